/*
 * Exit confirmation screen: it loads a native ad when online, sends the no choice to ListActivity,
 * and on the yes choice shows the loading dialog and runs refresh_exit. refresh_exit reads the
 * interstitial for Splashscreen.addtype from the static fields of CustomInterstitialAds, shows it
 * once ready, keeps polling while CustomInterstitialAds.ads is true, and otherwise dismisses the
 * dialog and opens ExitActivity.
 */
package com.ixvoro.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.CustomNativeAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;

public class popActivity extends AppCompatActivity {

    LoadingDialog loadingDialog;
    NoInternetDialog noInternetDialog;
    CustomNativeAds customNativeAds;
    RelativeLayout relativeLayout,relativeLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);
        noInternetDialog = new NoInternetDialog(this);
        loadingDialog = new LoadingDialog(this);
        customNativeAds = new CustomNativeAds(this);
        relativeLayout = findViewById(R.id.rlyes);
        relativeLayout2 = findViewById(R.id.rlno);

        // Without a connection no native ad request is made.
        if (noInternetDialog.checkConnection()) {
            customNativeAds.loadNativeAds();
        }
        relativeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(popActivity.this, ListActivity.class));
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                refresh_exit();
            }
        });
    }
    /**
     * Polls until the interstitial for the current addtype is ready or CustomInterstitialAds.ads
     * turns false. Facebook retries every 1s, AdMob every 2s. Any other addtype goes straight to
     * the exit screen.
     */
    private void refresh_exit() {
        if (Splashscreen.addtype.equals("facebook")) {
            if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                // Sets the shared Splashscreen.exit_int to 1 before showing; this branch starts no
                // activity itself and does not dismiss the loading dialog.
                Splashscreen.exit_int = 1;
                CustomInterstitialAds.fbinterstitialAd.show();
            } else if (CustomInterstitialAds.ads) {
                // Handler() binds to the looper of the thread running this click, so the retry
                // runs on the UI thread one second later and repeats until the ad loads or ads
                // turns false.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_exit();
                    }
                }, 1000);
            } else {
                loadingDialog.dismiss();
                startActivity(new Intent(this, ExitActivity.class));
            }
        } else if (Splashscreen.addtype.equals("admob")) {
            // For AdMob, readiness means a non-null ginterstitialAd rather than a loaded flag.
            if (CustomInterstitialAds.ginterstitialAd != null) {
                Splashscreen.exit_int = 1;
                CustomInterstitialAds.ginterstitialAd.show(this);
            } else if (CustomInterstitialAds.ads) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_exit();
                    }
                }, 2000);
            } else {
                loadingDialog.dismiss();
                startActivity(new Intent(this, ExitActivity.class));
            }
        } else {
            loadingDialog.dismiss();
            startActivity(new Intent(this, ExitActivity.class));
        }
    }
}
