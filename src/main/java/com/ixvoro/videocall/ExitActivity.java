package com.ixvoro.videocall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after the exit ad; its button closes the app.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // finishAffinity closes every activity of this task under this one as well, not only this
        // screen.
        findViewById(R.id.close).setOnClickListener(v -> finishAffinity());
    }
}
