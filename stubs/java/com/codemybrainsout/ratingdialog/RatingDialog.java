// Stand-in for the codemybrainsout RatingDialog library (the served one needs the old support library): a small working rating dialog, see stubs/README.md.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Title and a 5-star RatingBar. A rating at or above the threshold opens the store page and closes;
 * a lower one reveals a feedback field and a submit button that hands the text to the listener.
 */
public class RatingDialog extends Dialog {

    private final Builder builder;
    private final RatingBar ratingBar;
    private final EditText feedback;
    private final Button submit;

    RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("How was your experience with us?");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);

        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (builder.ratingBarColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(context, builder.ratingBarColor)));
        }
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        feedback = new EditText(context);
        feedback.setHint("Tell us what to improve");
        feedback.setVisibility(View.GONE);
        layout.addView(feedback, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        submit = new Button(context);
        submit.setText("Submit");
        submit.setVisibility(View.GONE);
        layout.addView(submit);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                // Programmatic setRating() counts too, so a test can drive it.
                if (rating >= RatingDialog.this.builder.threshold) {
                    openStore();
                    dismiss();
                } else {
                    feedback.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RatingDialog.this.builder.formListener != null) {
                    RatingDialog.this.builder.formListener.onFormSubmitted(feedback.getText().toString());
                }
                dismiss();
            }
        });
        setContentView(layout);
    }

    private void openStore() {
        Context context = builder.context;
        // Builds the market link from a package name, whereas the library's playstoreUrl takes the
        // whole store URL and opens it as given.
        String pkg = builder.packageName != null ? builder.packageName : context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: nothing to open.
        }
    }

    public static class Builder {

        private final Context context;
        private int session;
        private float threshold = 4;
        private int ratingBarColor;
        private String packageName;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Stored only; the dialog shows whenever show() is called. */
        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder threshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder ratingBarColor(int colorRes) {
            this.ratingBarColor = colorRes;
            return this;
        }

        /** Takes the package name whose store page opens on a high rating. */
        public Builder playstoreUrl(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            this.formListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }

        public interface RatingDialogFormListener {

            void onFormSubmitted(String feedback);
        }
    }
}
