/*
 * Gender-choice screen. Each of the three images bounces, shows the loading dialog and runs the
 * shared ad gate, and all three lead on to ageActivity. Which image was tapped is not passed on.
 * Native and banner ads are requested once at creation, only when a connection is present.
 * checkAds uses the static Splashscreen counter and ad settings, so taps here advance the same
 * interstitial count as the other screens. This activity is not finished when moving on, and back
 * from it calls finishAffinity.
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

public class genderActivity extends AppCompatActivity {
ImageView male,female,other;
LoadingDialog loadingDialog;
NoInternetDialog noInternetDialog;
CustomNativeAds customNativeAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        other = findViewById(R.id.other);

        loadingDialog = new LoadingDialog(this);
        noInternetDialog = new NoInternetDialog(this);
        customNativeAds = new CustomNativeAds(this);

        // Ad loading is tied to the connection state at creation only; no retry follows if it
        // fails.
        if (noInternetDialog.checkConnection()){
            customNativeAds.loadNativeAds();
            bannerad();
        }

        // Loaded once and reused by all three click handlers.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                male.startAnimation(myAnim);
                loadingDialog.show();
                checkAds();
            }
        });
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                female.startAnimation(myAnim);
                loadingDialog.show();
                checkAds();
            }
        });
        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                other.startAnimation(myAnim);
                loadingDialog.show();
                checkAds();
            }
        });  
        
    }

    /**
     * With res_ads true, addtype "facebook" or empty yields a Facebook banner and "admob" an AdMob
     * one. Other values add nothing. The ad view goes into banner_container.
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
     * It gates navigation to ageActivity on the shared counter. A match with a loaded interstitial
     * resets increment to 1 and shows the ad after starting ageActivity. An unready ad is polled
     * every 1000 ms while CustomInterstitialAds.ads holds. A mismatch increments the counter and
     * goes through load_data. With ads off, ageActivity opens directly without load_data.
     */
    private void checkAds() {
        if (Splashscreen.res_ads) {
            if (Splashscreen.adsModel.getCounter()==Splashscreen.increment){
                if (Splashscreen.addtype.equals("facebook")) {
                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;
                        startActivity(new Intent(genderActivity.this,ageActivity.class));
                        // show() comes after startActivity, so the next screen is already
                        // requested when the ad opens.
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
                        startActivity(new Intent(genderActivity.this,ageActivity.class));
                        CustomInterstitialAds.ginterstitialAd.show(genderActivity.this);

                    } else {
                        if (CustomInterstitialAds.ads) {
                            // Each retry re-enters checkAds from the top, so a change to res_ads
                            // or the counter in the meantime takes effect.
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
                // Example: with counter 2 and increment 1, this tap makes increment 2, so the next
                // gated tap on any screen shows the ad if one is loaded.
                Splashscreen.increment++;
                loadingDialog.dismiss();
                load_data();
            }
        } else {
            loadingDialog.dismiss();
            startActivity(new Intent(genderActivity.this,ageActivity.class));
        }
    }

    /**
     * Starts ageActivity first, then launches the Qureka link, if non-empty, in a Custom Tab
     * limited to the Chrome package.
     */
    private void load_data() {
        startActivity(new Intent(genderActivity.this,ageActivity.class));
        // qureka
        if (!Splashscreen.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(genderActivity.this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(genderActivity.this, Uri.parse(Splashscreen.adsModel.getQureka()));

        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity after the default back handling also closes earlier activities sharing
        // this task's affinity, so back exits rather than returning.
        super.onBackPressed();
        finishAffinity();
    }
}
