/*
 * Runs the home screen, where the four main buttons and the back key all go through checkAds
 * before leaving. checkAds uses static state shared with Splashscreen and CustomInterstitialAds
 * (res_ads, addtype, adsModel, increment, ads and the interstitial objects) to decide whether this
 * navigation shows an interstitial. When the remote counter equals increment, it waits for a
 * loaded interstitial, starts the target screen and shows the ad. Otherwise it advances increment
 * and goes through load_data, which starts the target screen and may also open the getQureka URL
 * in a Chrome custom tab. Banner and native ads are requested only when a connection is present.
 */
package com.ixvoro.videocall;

import static com.ixvoro.videocall.Splashscreen.addtype;
import static com.ixvoro.videocall.Splashscreen.adsModel;
import static com.ixvoro.videocall.Splashscreen.increment;
import static com.ixvoro.videocall.Splashscreen.res_ads;
import static com.ixvoro.videocall.Utils.CustomInterstitialAds.ads;
import static com.ixvoro.videocall.Utils.CustomInterstitialAds.fbinterstitialAd;
import static com.ixvoro.videocall.Utils.CustomInterstitialAds.ginterstitialAd;

import android.content.Intent;
import android.graphics.Color;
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
import com.ixvoro.videocall.Utils.CustomNativeAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {
    ImageView button1,button2,button3,button4,button_1,button_2;
    LoadingDialog loadingDialog;
    AppOpenManager appOpenManager;
    NoInternetDialog noInternetDialog;
    ImageView animation;
    CustomNativeAds customNativeAds;
    RelativeLayout pr_ads;
    /**
     * Views and helpers are created first because the click listeners and checkAds use
     * loadingDialog without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button_1 = findViewById(R.id.button_1);
        button_2 = findViewById(R.id.button_2);
        animation = findViewById(R.id.animation);
        pr_ads = findViewById(R.id.pr_ads);

        loadingDialog = new LoadingDialog(MainActivity.this);
        noInternetDialog=new NoInternetDialog(this);
        customNativeAds=new CustomNativeAds(MainActivity.this);

        // Native and banner ads are requested only when checkConnection reports a network. The
        // buttons below are wired in either case.
        if(noInternetDialog.checkConnection())
        {

            customNativeAds.loadNativeAds();

            bannerad();
        }
        // Opens the getGamezop URL only when res_ads is true and the URL is non-empty; otherwise
        // the tap does nothing. adsModel is read only after res_ads passes.
        button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res_ads) {
                    if(!adsModel.getGamezop().equals("")) {
                        chrome_Custom(1);
                    }
                }
            }
        });
        // Same rule as button_1, but for the getQureka URL (chrome_Custom position 0).
        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res_ads) {
                    if(!adsModel.getQureka().equals("")) {
                        chrome_Custom(0);
                    }
                }
            }
        });
        // All four main buttons show the loading dialog and then call checkAds(0), so every one of
        // them leads to videochatActivity. The dialog stays up while checkAds polls for an
        // interstitial.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                checkAds(0);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                checkAds(0);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                checkAds(0);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                checkAds(0);
            }
        });

    }
    /**
     * Adds one banner to banner_container. A Facebook banner is used when addtype is "facebook" or
     * empty, and an AdMob banner when it is "admob". Any other addtype, or res_ads false, adds
     * nothing.
     */
    private void bannerad() {
        if(res_ads) {
            if(addtype.equals("facebook")||(addtype.equals("")))
            {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(MainActivity.this,adsModel.getFbBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                RelativeLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);
                adView.loadAd();
            }
            else if(addtype.equals("admob"))
            {
                AdView adView = new AdView(this);
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView.setAdUnitId(adsModel.getBannerKey());
                RelativeLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(adView);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    /**
     * Position 0 opens getQureka and 1 opens getGamezop. Any other value builds the tab but
     * launches nothing. setPackage pins the intent to Chrome.
     */
    private void chrome_Custom(int pos) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.purple_20));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        if(pos==0)
        {
            customTabsIntent.launchUrl(MainActivity.this, Uri.parse(adsModel.getQureka()));
        }
        else if(pos==1)
        {
            customTabsIntent.launchUrl(MainActivity.this, Uri.parse(adsModel.getGamezop()));
        }
        builder.setToolbarColor(Color.parseColor("#FF0000"));
    }

    /**
     * Gates one navigation on the shared counter: pos 0 leads to videochatActivity and pos 1 to
     * ListActivity1. Example with getCounter() 3 and increment 1: the first call makes increment 2
     * and goes through load_data, and the second makes it 3. The third matches, so if an
     * interstitial is ready, increment resets to 1, the target starts and the ad shows. In short,
     * every third call shows an ad. If addtype is neither network on a match, increment is left
     * unchanged.
     */
    private void checkAds(int pos) {
        if(res_ads)
        {
            if (adsModel.getCounter().intValue() == increment) {
                if (addtype.equals("facebook")) {
                    // On this path increment is reset only when an ad is actually shown. The
                    // target activity is started before show() is called.
                    if (fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        increment = 1;
                        if(pos==0)
                            startActivity(new Intent(MainActivity.this, videochatActivity.class));
                        else if(pos==1)
                            startActivity(new Intent(MainActivity.this, ListActivity1.class));

                        fbinterstitialAd.show();
                    } else if (ads) {
                        // The ad is not ready yet but ads is still true, so the same pos is
                        // retried after 1000 ms while the loading dialog stays shown. This repeats
                        // until the ad loads or ads turns false.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkAds(pos);
                            }
                        }, 1000);
                    } else {
                        loadingDialog.dismiss();
                        load_data(pos);
                    }
                } else if (addtype.equals("admob")) {
                    // For AdMob, a non-null ginterstitialAd is treated as ready to show.
                    if (ginterstitialAd != null) {
                        loadingDialog.dismiss();
                        increment = 1;
                        if(pos==0)
                            startActivity(new Intent(MainActivity.this, videochatActivity.class));
                        else if(pos==1)
                            startActivity(new Intent(MainActivity.this, ListActivity1.class));

                        ginterstitialAd.show(MainActivity.this);
                    } else if (ads) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkAds(pos);
                            }
                        }, 1000);
                    } else {
                        loadingDialog.dismiss();
                        load_data(pos);
                    }
                } else {
                    loadingDialog.dismiss();
                    load_data(pos);
                }
            } else {
                increment++;
                loadingDialog.dismiss();
                load_data(pos);
            }
        }
        else {
            loadingDialog.dismiss();
            if(pos==0)
                startActivity(new Intent(MainActivity.this, videochatActivity.class));
            else if(pos==1)
                startActivity(new Intent(MainActivity.this, ListActivity1.class));
        }

    }

    /**
     * Starts the same target as checkAds for pos 0 or 1. Then, if getQureka is non-empty, it opens
     * that URL in a Chrome custom tab with a share item and a red toolbar, launched after the
     * activity so it appears over it.
     */
    private void load_data(int pos) {
        if(pos==0)
            startActivity(new Intent(MainActivity.this, videochatActivity.class));
        else if(pos==1)
            startActivity(new Intent(MainActivity.this, ListActivity1.class));

        if(!adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();

            customTabsIntent.intent.setPackage("com.android.chrome");

            customTabsIntent.launchUrl(MainActivity.this, Uri.parse(adsModel.getQureka()));
        }
    }

    /**
     * Back does not call super, so this activity is not finished here. Instead it runs the ad gate
     * with pos 1, which leads to ListActivity1.
     */
    @Override
    public void onBackPressed() {
        loadingDialog.show();
        checkAds(1);
    }


}
