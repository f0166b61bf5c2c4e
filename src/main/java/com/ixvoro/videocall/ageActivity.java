/*
 * Age-choice screen: each of the three images bounces, shows the loading dialog and runs the same
 * ad gate. Every path from any of the three images ends in ListActivity, and which image was
 * tapped is not passed on or stored. Native and banner ads are requested once, in onCreate, only
 * if the connection check passes then. checkAds and load_data read and update the static ad
 * settings and the counter in Splashscreen, which other screens also advance. This screen stays on
 * the back stack when moving on, and back from it calls finishAffinity.
 */
package com.ixvoro.videocall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.CustomNativeAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ageActivity extends AppCompatActivity {
ImageView img18,img26,img36;
LoadingDialog loadingDialog;
NoInternetDialog noInternetDialog;
CustomNativeAds customNativeAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);

        loadingDialog = new LoadingDialog(this);
        noInternetDialog = new NoInternetDialog(this);
        customNativeAds = new CustomNativeAds(this);

        img18 = findViewById(R.id.img18);
        img26 = findViewById(R.id.img26);
        img36 = findViewById(R.id.img36);
        // Ads are requested only when a connection is present at creation; there is no later retry
        // here.
        if (noInternetDialog.checkConnection()){

            customNativeAds.loadNativeAds();
            bannerad();

        }

        // One animation instance is shared by all three images.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        img18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img18.startAnimation(myAnim);
                loadingDialog.show();
                checkAds();
            }
        });
        img26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img26.startAnimation(myAnim);
                loadingDialog.show();
                checkAds();

            }
        });
        img36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img36.startAnimation(myAnim);
                loadingDialog.show();
                checkAds();

            }
        });

    }

    /**
     * A Facebook banner is used when addtype is "facebook" or empty, and an AdMob banner when it
     * is "admob". Any other value, or res_ads false, adds no banner. Either view is added to
     * banner_container before loading.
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

    /**
     * It follows the same gate as the other screens. If ads are off, ListActivity opens directly.
     * When the shared counter matches increment, a loaded interstitial resets increment to 1. An
     * unready ad is rechecked every 1000 ms while CustomInterstitialAds.ads is true. Otherwise
     * load_data runs. Unlike the payment screen, nothing here calls finish.
     */
    private void checkAds() {
        if (Splashscreen.res_ads) {
            if (Splashscreen.adsModel.getCounter()==Splashscreen.increment){
                if (Splashscreen.addtype.equals("facebook")) {
                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;
                        startActivity(new Intent(ageActivity.this,ListActivity.class));
                        // The ad is shown after ListActivity has been started, so show() follows
                        // navigation.
                        CustomInterstitialAds.fbinterstitialAd.show();


                    } else {
                        if (CustomInterstitialAds.ads) {
                            // Retries after 1000 ms; the loading dialog stays up across retries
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
                } else if (Splashscreen.addtype.equals("admob")) {
                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;
                        startActivity(new Intent(ageActivity.this,ListActivity.class));
                        CustomInterstitialAds.ginterstitialAd.show(ageActivity.this);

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
                } else {
                    loadingDialog.dismiss();
                    load_data();
                }
            }else {
                // Slot not due: advance the shared counter, e.g. from 1 to 2 when counter is 3,
                // and move on without an ad.
                Splashscreen.increment++;
                loadingDialog.dismiss();
                load_data();
            }
        } else {
            loadingDialog.dismiss();
            startActivity(new Intent(ageActivity.this,ListActivity.class));
        }
    }

    /**
     * Opens ListActivity, then, if the Qureka link is non-empty, launches it in a Chrome-pinned
     * Custom Tab after that activity start.
     */
    private void load_data() {
        startActivity(new Intent(ageActivity.this,ListActivity.class));
        // qureka
        if (!Splashscreen.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(ageActivity.this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(ageActivity.this, Uri.parse(Splashscreen.adsModel.getQureka()));

        }
    }
/**
 * finishAffinity after the default handling closes this activity and those below it in the task
 * with the same affinity, so back does not return to the previous screen.
 */
@Override
public void onBackPressed() {
    super.onBackPressed();
    finishAffinity();
}

}
