/*
 * Displays one profile's image and name, looked up by the "position" intent extra in
 * NamelistActivity's static lists. Those lists must already be filled when this screen opens.
 */
package com.ixvoro.videocall;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.facebook.ads.NativeAdLayout;

public class ProfileActivity extends AppCompatActivity {
    ImageView imgview;
    TextView textview;
    int position;
    LoadingDialog loadingDialog;
    private NativeAdLayout nativeAdLayout;
    private ConstraintLayout adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // A missing extra defaults to 0. The index must point to a drawable-id entry, because an
        // inserted native ad object there would fail the Integer cast below.
        position = getIntent().getIntExtra("position",0);

        imgview = findViewById(R.id.imgview);
        imgview.setImageResource((Integer) NamelistActivity.array_image.get(position));

        textview = findViewById(R.id.textview);
        textview.setText(NamelistActivity.array_name.get(position).toString());
    }

}
