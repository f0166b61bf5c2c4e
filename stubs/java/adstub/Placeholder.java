// Shared helper for the ad SDK stand-ins (Facebook Audience Network and Google Mobile Ads): placeholder views and main-looper posting, see stubs/README.md.
package adstub;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class Placeholder {

    /** Tag set on the "Ad" TextView of the full-screen placeholder; clicking that view closes it. */
    public static final String TAG = "adstub.placeholder";

    private static final int BACKGROUND = 0xFF37474F;

    private Placeholder() {
    }

    /** True when a placement / unit id is usable, i.e. non-null and non-empty. */
    public static boolean hasId(String id) {
        return id != null && !id.isEmpty();
    }

    /** Runs the task later on the main looper, never synchronously. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Shows a full-screen dialog with the word "Ad". A tap on it dismisses it and then runs onClose;
     * the back key also closes it (onClose runs once either way).
     */
    public static Dialog showFullScreen(Context context, final Runnable onClose) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final boolean[] closed = {false};
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                if (closed[0]) {
                    return;
                }
                closed[0] = true;
                if (onClose != null) {
                    onClose.run();
                }
            }
        };
        TextView text = new TextView(context);
        text.setTag(TAG);
        text.setText("Ad");
        text.setTextSize(48);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(BACKGROUND);
        text.setGravity(Gravity.CENTER);
        text.setClickable(true);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                close.run();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                close.run();
            }
        });
        dialog.setContentView(text, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }

    /** Banner look: gone while not loaded, a 50dp bar with the word "Ad" once loaded. */
    public static void banner(TextView view, boolean loaded) {
        if (!loaded) {
            view.setText("");
            view.setVisibility(View.GONE);
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(BACKGROUND);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (50 * density));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        }
        view.setVisibility(View.VISIBLE);
    }
}
