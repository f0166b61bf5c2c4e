/*
 * Shows the picture and name at the "position" extra from NamelistActivity's static lists, and
 * closes on the close button.
 */
package com.ixvoro.videocall;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The video call with the profile at extra "position"; its button ends the call.
 */
public class VideopActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videop);
        // Defaults to 0 when absent; the index must fit NamelistActivity.array_image, whose
        // entries are image resource ids read as Integer.
        int position = getIntent().getIntExtra("position", 0);
        ((ImageView) findViewById(R.id.imgview)).setImageResource((Integer) NamelistActivity.array_image.get(position));
        ((TextView) findViewById(R.id.textview)).setText(NamelistActivity.array_name.get(position).toString());
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
