/*
 * Shows a non-cancelable dialog built from R.layout.popup with a transparent window background,
 * which only its ok image closes.
 */
package com.ixvoro.videocall;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

public class popup {

    AlertDialog dialog;
    Context context;
    ImageView ok;

    public popup(Context context) {
        this.context = context;
    }

    public void success() {
        LayoutInflater factory = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View view = factory.inflate(R.layout.popup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // getWindow is reached after create, so the transparent background replaces the default
        // dialog frame before show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Back presses and outside taps cannot close it, so the ok click is the only way out.
        dialog.setCancelable(false);
        ok=view.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }


}
