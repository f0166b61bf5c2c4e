/*
 * Start screen with three actions: get-start runs the shared ad gate and leads to Login_Screen.
 * Share sends a fixed store link as plain text through ACTION_SEND. Rate opens a RatingDialog.
 * Native and banner ads are requested once in onCreate when the connection check passes. checkAds
 * and load_data read and advance the static counter and ad settings in Splashscreen, shared with
 * the other screens. The screen is not finished on navigation, and back calls finishAffinity.
 */
package com.ixvoro.videocall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.CustomNativeAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class getStartActivity extends AppCompatActivity {
    ImageView getstart,share,rate;
    LoadingDialog loadingDialog;
    NoInternetDialog noInternetDialog;
    CustomNativeAds  customNativeAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);

        loadingDialog = new LoadingDialog(this);
        noInternetDialog = new NoInternetDialog(this);
        customNativeAds = new CustomNativeAds(this);

        rate = findViewById(R.id.rate);
        share = findViewById(R.id.share);
        getstart = findViewById(R.id.getstart);
        // Ads are requested only if online at creation, with no later retry.
        if (noInternetDialog.checkConnection()){
            customNativeAds.loadNativeAds();
            bannerad();
        }

        getstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                checkAds();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingDialog();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text always carries this fixed package id, not one read at runtime.
                String app = "https://play.google.com/store/apps/details?id=com.example.chatapp";
                Intent it = new Intent();
                it.setAction(Intent.ACTION_SEND);
                it.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + app);
                it.setType("text/plain");
                // ACTION_SEND is started directly with no chooser, so the system decides how to
                // pick the receiving app.
                startActivity(it);
            }
        });
    }

    /**
     * It gates the move to Login_Screen. With ads off it opens directly. When the shared counter
     * equals increment, a loaded Facebook or AdMob interstitial resets increment to 1 and is shown
     * after navigation. A not-yet-loaded one is rechecked every 1000 ms while
     * CustomInterstitialAds.ads is true. Otherwise, or when the slot is not due, load_data runs. A
     * counter below increment never matches, so no ad appears.
     */
    private void checkAds() {
        if (Splashscreen.res_ads) {
            if (Splashscreen.adsModel.getCounter()==Splashscreen.increment){
                if (Splashscreen.addtype.equals("facebook")) {
                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;
                        startActivity(new Intent(getStartActivity.this,Login_Screen.class));
                        CustomInterstitialAds.fbinterstitialAd.show();


                    } else {
                        if (CustomInterstitialAds.ads) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkAds();
                                }
                            }, 1000);

                        } else {
                            loadingDialog.dismiss();
                            load_data();
                        }

                    }
                } else if (Splashscreen.addtype.equals("admob")) {
                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;
                        startActivity(new Intent(getStartActivity.this,Login_Screen.class));
                        CustomInterstitialAds.ginterstitialAd.show(getStartActivity.this);

                    } else {
                        if (CustomInterstitialAds.ads) {
                            // Loop of 1000 ms rechecks; the dialog shown by the click stays up
                            // until a branch dismisses it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkAds();
                                }
                            }, 1000);

                        } else {
                            loadingDialog.dismiss();
                            load_data();
                        }

                    }
                } else {
                    loadingDialog.dismiss();
                    load_data();
                }
            }else {
                // Not due yet: count this tap toward the shared interstitial slot and continue
                // without an ad.
                Splashscreen.increment++;
                loadingDialog.dismiss();
                load_data();
            }
        } else {
            loadingDialog.dismiss();
            startActivity(new Intent(getStartActivity.this,Login_Screen.class));
        }
    }

    /**
     * Opens Login_Screen, then the Qureka link in a Chrome-only Custom Tab when the link is
     * non-empty.
     */
    private void load_data() {
        startActivity(new Intent(getStartActivity.this,Login_Screen.class));
        // qureka
        if (!Splashscreen.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(getStartActivity.this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(getStartActivity.this, Uri.parse(Splashscreen.adsModel.getQureka()));

        }
    }

    /**
     * An empty addtype falls into the Facebook branch, like "facebook". "admob" selects AdMob, and
     * any other value adds no banner.
     */
    private void bannerad() {

        if (Splashscreen.res_ads) {
            if (Splashscreen.addtype.equals("facebook") || Splashscreen.addtype.equals("")) {
                //facebook banner
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this,
                        Splashscreen.adsModel.getFbBanner(),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                RelativeLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();

            } else if (Splashscreen.addtype.equals("admob")) {
                //admob banner
                AdView adView = new AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(Splashscreen.adsModel.getBannerKey());
                RelativeLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }
        }

    }
    private void showingDialog() {
        // The dialog uses session count 1 and a threshold of 4 rating stars. The Play Store id is
        // fixed, and the form-submit callback takes no action on the text.
        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .session(1)
                .threshold(4)
                .ratingBarColor(R.color.blue500)
                .playstoreUrl("com.example.chatapp")
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String s) {
                    }
                }).build();
        ratingDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Default handling followed by finishAffinity, which also finishes lower activities of the
        // same affinity in this task.
        super.onBackPressed();
        finishAffinity();
    }
}
