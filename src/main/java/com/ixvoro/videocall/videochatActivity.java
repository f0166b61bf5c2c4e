/*
 * Screen with a blinking video-call animation and a chat icon, both of which show the loading
 * dialog and run checkAds, which leads to NamelistActivity. When online it loads a native ad and a
 * banner chosen by Splashscreen.addtype. checkAds takes the interstitial path only when the click
 * count in Splashscreen.increment reaches adsModel's counter, and polls once a second while that
 * network's ad is still loading. Paths that skip the ad end in load_data, which also opens the
 * configured qureka address in a Chrome custom tab.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.CustomNativeAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class videochatActivity extends AppCompatActivity {

    int position;
    Recharge recharge;
    LoadingDialog loadingDialog;
    NoInternetDialog noInternetDialog;
    CustomNativeAds customNativeAds;
    LottieAnimationView img_videocall;
    ImageView chat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videochat);

        chat=findViewById(R.id.chat);
        img_videocall = findViewById(R.id.img_videocall);
        recharge=new Recharge(this);
        loadingDialog=new LoadingDialog(this);
        noInternetDialog=new NoInternetDialog(this);
        customNativeAds=new CustomNativeAds(this);
        if (noInternetDialog.checkConnection()){
            customNativeAds.loadNativeAds();
            bannerad();
        }

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        img_videocall.startAnimation(animation);

        img_videocall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show();
                checkAds();
            }
        });

        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show();
                checkAds();
            }
        });
    }

    private void bannerad() {
        // No banner is added when res_ads is false.
        if (Splashscreen.res_ads){
            // An empty addtype falls back to the Facebook banner, while checkAds treats it as no
            // network and skips the interstitial.
            if (Splashscreen.addtype.equals("facebook") || Splashscreen.addtype.equals(""))
            {
                RelativeLayout container = findViewById(R.id.banner_container);
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Splashscreen.adsModel.getFbBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                container.addView(adView);
                adView.loadAd();

            }
            else if (Splashscreen.addtype.equals("admob"))
            {
                AdView mAdView = new AdView(this);
                // Size and unit id are set before loadAd; the AdMob view goes into the same
                // container the Facebook banner would use.
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(Splashscreen.adsModel.getBannerKey());
                RelativeLayout adContainerView = findViewById(R.id.banner_container);
                adContainerView.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }
    }


    private void checkAds() {
        if (Splashscreen.res_ads){
            // With counter 3 and increment at 1, the first two clicks take the else branch
            // (increment becomes 2, then 3) and the third reaches the ad path.
            if (Splashscreen.adsModel.getCounter() == Splashscreen.increment){
                if (Splashscreen.addtype.equals("facebook")) {
                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        // The count restarts at 1 only when an ad is shown; the fallback branches
                        // below leave increment equal to counter, so the next click tries the ad
                        // path again.
                        Splashscreen.increment = 1;
                        // NamelistActivity is started before the interstitial is shown, so the ad
                        // opens over it; load_data is not called here, so no qureka tab opens on
                        // this path.
                        Intent intent=new Intent(this,NamelistActivity.class);
                        startActivity(intent);
                        CustomInterstitialAds.fbinterstitialAd.show();
                    } else if (CustomInterstitialAds.ads) {
                        // While CustomInterstitialAds.ads is true, the same check reruns on the UI
                        // thread every second until the ad is ready, with the loading dialog still
                        // showing.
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
                } else if (Splashscreen.addtype.equals("admob")) {
                    // For AdMob, readiness means a non-null ginterstitialAd; the retry interval
                    // here is also one second.
                    if (CustomInterstitialAds.ginterstitialAd!= null) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;
                        Intent intent=new Intent(this,NamelistActivity.class);
                        startActivity(intent);
                        CustomInterstitialAds.ginterstitialAd.show(this);
                    } else if (CustomInterstitialAds.ads) {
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
                } else {
                    loadingDialog.dismiss();
                    load_data();
                }
            }else {
                Splashscreen.increment += 1;
                loadingDialog.dismiss();
                load_data();
            }
        }else {
            // With res_ads false, neither an interstitial nor the qureka tab is used.
            loadingDialog.dismiss();
            Intent intent=new Intent(this,NamelistActivity.class);
            startActivity(intent);

        }

    }
    private void load_data() {
        Intent intent=new Intent(videochatActivity.this,NamelistActivity.class);
        startActivity(intent);
        // equals is called on the value directly, so getQureka must be non-null here; an empty
        // string means no tab.
        if (!Splashscreen.adsModel.getQureka().equals("")){
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(
                    this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();
            // setPackage ties the tab to the Chrome package, so launchUrl depends on that browser
            // being installed.
            customTabsIntent.intent.setPackage("com.android.chrome");

            customTabsIntent.launchUrl(this,
                    Uri.parse(Splashscreen.adsModel.getQureka()));

        }
    }
}
