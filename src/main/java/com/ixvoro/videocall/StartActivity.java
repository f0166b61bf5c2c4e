/*
 * Start screen reached after the splash. When online it loads a native ad and a banner; it creates
 * an AppOpenManager when ad configuration exists, and one button opens a privacy page. The start
 * button runs the same counter-based interstitial gate as Recharge.checkAds, sharing
 * Splashscreen.increment with it. Each exit from the gate starts getStartActivity, and the no-ad
 * route also opens a custom tab to the configured link. Back finishes this activity together with
 * those below it in the task.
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

import com.ixvoro.videocall.Utils.AppOpenManager;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.CustomNativeAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class StartActivity extends AppCompatActivity {

    ImageView start,privacy;
    LoadingDialog loadingDialog;
    AppOpenManager appOpenManager;

    CustomNativeAds customNativeAds;
    NoInternetDialog noInternetDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        start = findViewById(R.id.start);
        privacy=findViewById(R.id.privacy);
        loadingDialog=new LoadingDialog(this);
        noInternetDialog = new NoInternetDialog(StartActivity.this);
        customNativeAds = new CustomNativeAds(this);


        // Both ad loads are skipped offline, and bannerad also adds nothing when res_ads is false.
        if (noInternetDialog.checkConnection())
        {
            customNativeAds.loadNativeAds();
            bannerad();


        }
        if(Splashscreen.res_ads) {
            // openads ends up false before AppOpenManager is constructed.
            Splashscreen.openads = true;
            Splashscreen.openads = false;
                appOpenManager = new AppOpenManager(StartActivity.this);
        }
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show();
                checkAds();
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                // red toolbar for the custom tab
                builder.setToolbarColor(ContextCompat.getColor(StartActivity.this, R.color.red));
                builder.addDefaultShareMenuItem();

                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");

                // The policy link is fixed, unlike the configured link that load_data opens.
                customTabsIntent.launchUrl(StartActivity.this, Uri.parse("https://docs.example/privacy-policy"));
            }
        });
    }


    /**
     * Uses the Audience Network 50dp banner with adsModel's fb key when addtype is "facebook" or
     * empty, and an AdMob standard banner with the banner key for "admob"; any other value adds
     * nothing. Both paths put the view into banner_container.
     */
    private void bannerad() {
        if (Splashscreen.res_ads) {
            if (Splashscreen.addtype.equals("facebook") || Splashscreen.addtype.equals("")) {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(StartActivity.this, Splashscreen.adsModel.getFbBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                RelativeLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();
            } else if (Splashscreen.addtype.equals("admob")) {
                AdView adView = new AdView(StartActivity.this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(Splashscreen.adsModel.getBannerKey());
                RelativeLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    /**
     * Same gate as Recharge.checkAds, but it ends on getStartActivity. Taps here and in Recharge
     * advance the same count: with a counter of 2 and addtype naming a network, a tap here
     * followed by one in Recharge shows the interstitial in Recharge.
     */
    private void checkAds() {
        if (Splashscreen.res_ads) {
            if (Splashscreen.adsModel.getCounter().intValue() == Splashscreen.increment) {
                if (Splashscreen.addtype.equals("facebook")) {
                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;

                        startActivity(new Intent(this,getStartActivity.class));
                        CustomInterstitialAds.fbinterstitialAd.show();
                    } else {
                        if (CustomInterstitialAds.ads)
                        {
                            // Re-polls once a second while CustomInterstitialAds.ads is true,
                            // leaving the loading dialog shown.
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

                        startActivity(new Intent(this,getStartActivity.class));
                        // The activity itself hosts the AdMob interstitial.
                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else {
                        if (CustomInterstitialAds.ads)
                        {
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
            } else {
                // A mismatched count is raised by one and the no-ad route is taken, which also
                // opens the configured custom tab.
                Splashscreen.increment++;


                loadingDialog.dismiss();
                load_data();
            }
        } else {

            // Without configuration there is no ad and no custom tab, because load_data would read
            // adsModel.
            loadingDialog.dismiss();
            startActivity(new Intent(this,getStartActivity.class));
        }
    }

    /**
     * Starts getStartActivity, and then, if getQureka returns a non-empty link, opens it in a
     * red-toolbar custom tab restricted to one browser package; the link must not be null.
     */
    private void load_data() {
        startActivity(new Intent(this,getStartActivity.class));
        if(!Splashscreen.adsModel.getQureka().equals("")){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // red toolbar for the custom tab
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.red));
        builder.addDefaultShareMenuItem();

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.launchUrl(this, Uri.parse(Splashscreen.adsModel.getQureka()));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity finishes this activity and those below it in the task, so earlier screens
        // such as the splash do not reappear after back.
        finishAffinity();

    }
}
