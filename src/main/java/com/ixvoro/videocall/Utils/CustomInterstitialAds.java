/*
 * Loads full-screen interstitial ads from Facebook Audience Network or Google AdMob and uses their
 * callbacks to move the app between screens. The network comes from the ad type in
 * Splashscreen.adsModel. Both paths share static flags on Splashscreen (splashAds, load_cat,
 * exit_int, custum_url, addtype) and on this class (ads, inters_ads), so every instance sees the
 * same state. A load failure on either network switches once to the other one. After that,
 * failures only toggle custum_url, and on the Facebook side they also open a link in a Chrome
 * custom tab. Dismissing an ad opens StartActivity or ExitActivity, or loads the next ad,
 * depending on those flags.
 */
package com.ixvoro.videocall.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.ixvoro.videocall.ExitActivity;
import com.ixvoro.videocall.R;
import com.ixvoro.videocall.Splashscreen;
import com.ixvoro.videocall.StartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CustomInterstitialAds {
    Context context;
    /**
     * Set true whenever either network finishes loading an ad, and false when a failure triggers
     * the switch to the other network.
     */
    public static boolean ads=true;
    /**
     * One-shot fallback guard. It starts true, and the first load failure on either network sets
     * it false. Nothing here sets it back, so the switch to the other network happens at most once
     * per process.
     */
    public static boolean inters_ads=true;
    /**
     * Static, so the most recently created Facebook ad outlives the instance that loaded it.
     */
    public static com.facebook.ads.InterstitialAd fbinterstitialAd;
    /**
     * Holds the last AdMob ad delivered to onAdLoaded; each reload overwrites it.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd ginterstitialAd;
    /**
     * Kept as a field so the dismiss handler can pass the same callback to the next load, which
     * gives every reloaded ad the same handling.
     */
    InterstitialAdLoadCallback interstitialAdLoadCallback;

    /**
     * The context is used to start activities, show toasts and launch custom tabs.
     */
    public CustomInterstitialAds(Context context) {
      this.context=context;
    }

    /**
     * Loads nothing while Splashscreen.res_ads is false. An empty ad type is treated as
     * "facebook", and any type other than "facebook" or "admob" loads nothing.
     */
    public void loadInterstitialAds() {
        if(Splashscreen.res_ads) {
            if (Splashscreen.adsModel.getAdtype().equals("") || Splashscreen.adsModel.getAdtype().equals("facebook")) {

                load_interstitialAd();

            } else if (Splashscreen.adsModel.getAdtype().equals("admob")) {

                load_GinterstitialAd();

            }
        }


    }

    private void load_interstitialAd() {

        // Each call creates a new ad object and replaces the static reference; the listener built
        // below is attached only to this object.
        fbinterstitialAd = new com.facebook.ads.InterstitialAd(context,Splashscreen.adsModel.getFbInterstitial() );

// Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if(Splashscreen.splashAds==1){
                    Splashscreen.splashAds=2;
                    context.startActivity(new Intent(context, StartActivity.class));
                }
                // The flag is cleared first so a later dismissal does not reopen the link. The tab
                // opens only when the Qureka URL is non-empty.
                if(Splashscreen.load_cat==1){
                     Splashscreen.load_cat=0;
                    if(!Splashscreen.adsModel.getQureka().equals("")){
                        chrome_Custom();
                    }
                }
                // Exit takes precedence over reloading: with exit_int set, ExitActivity opens and
                // no further ad is requested.
                if(Splashscreen.exit_int==1){
                             Splashscreen.exit_int=0;
                             context.startActivity(new Intent(context, ExitActivity.class));
                        }

                        else{
// Load a new interstitial ad here
                            fbinterstitialAd.loadAd();
                        }



            }

            // The first failure switches to AdMob. Once the fallback is spent, each further error
            // toggles custum_url between the two links and opens the one it names.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if(!inters_ads){
                    if(Splashscreen.custum_url){
                        Splashscreen.custum_url=false;
                        if(!Splashscreen.adsModel.getQureka().equals("")){
                            chrome_Custom();
                        }
                    }
                    else {
                        Splashscreen.custum_url=true;
                        if(!Splashscreen.adsModel.getQureka().equals("")){
                            chrome_Custom();
                        }
                    }
                }
                else {
                    // First failure: clears both flags and asks AdMob for an ad instead.
                    if(inters_ads){
                        inters_ads=false;
                        ads=false;
                        load_GinterstitialAd();
                    }
                }
            }

            // Records Facebook as the source of the ready ad. splashAds only moves from 0 to 1, so
            // later loads do not restart the splash flow; the splash ad shows as soon as it loads.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Splashscreen.addtype="facebook";
                ads=true;
                if(Splashscreen.splashAds==0){
                    Splashscreen.splashAds=1;
                    fbinterstitialAd.show();
                }


            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        fbinterstitialAd.loadAd(
                fbinterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


    }



    private void load_GinterstitialAd(){
        // Set before the load result is known, unlike the Facebook path, which records its type
        // only in onAdLoaded.
        Splashscreen.addtype="admob";
        interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                ads=true;

                ginterstitialAd = interstitialAd;
                if (ginterstitialAd != null) {
                    // Unlike the Facebook path, the splash ad is not shown here. splashAds goes
                    // from 0 to 1 and StartActivity opens directly.
                    if(Splashscreen.splashAds==0){
                        Splashscreen.splashAds=1;
                        context.startActivity(new Intent(context, StartActivity.class));
                    }

                } else {
                    Toast.makeText(context, "Ad did not load", Toast.LENGTH_SHORT).show();
                }

                // Attaches the dismiss and show handlers to the ad that was just delivered.
                ginterstitialAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Only clears the flag; unlike the Facebook dismiss handler, no
                                // custom tab is opened here.
                                if(Splashscreen.load_cat==1){
                                    Splashscreen.load_cat=0;
                                }


                                if(Splashscreen.exit_int==1){
                          Splashscreen.exit_int=0;
                        context.startActivity(new Intent(context, ExitActivity.class));
                        }

                        else{
                    // Requests the next ad with the stored callback, so the new ad is handled the
                    // same way when it arrives.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Splashscreen.adsModel.getInterstitialKey(),
                            new AdRequest.Builder().build(), interstitialAdLoadCallback);
                }
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // Called when ad fails to show.
                                Log.d("TAG", "The ad failed to show.");
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                if(Splashscreen.splashAds==0){
                    // A failure during the splash jumps straight to 2 and opens StartActivity, so
                    // the splash flow moves on without an ad.
                    Splashscreen.splashAds=2;
                    context.startActivity(new Intent(context, StartActivity.class));
                }
                // Like the Facebook error path, the first failure falls back to Facebook; later
                // ones here only toggle custum_url.
                if(!inters_ads){
                    // Unlike the Facebook error path, this flip opens no link; it only decides
                    // which URL the next chrome_Custom call will use.
                    if(Splashscreen.custum_url){
                        Splashscreen.custum_url=false;
                }
                    else {
                    Splashscreen.custum_url=true;
                }
                }
                else {
                    if(inters_ads){
                        inters_ads=false;
                        ads=false;
                        load_interstitialAd();
                    }
                }



            }
        };
        // Starts the asynchronous load; the result arrives at onAdLoaded or onAdFailedToLoad
        // above.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Splashscreen.adsModel.getInterstitialKey(),
                new AdRequest.Builder().build(), interstitialAdLoadCallback);
    }


    /**
     * Opens one of two links from adsModel in a Chrome custom tab: the Gamezop URL when custum_url
     * is true, otherwise the Qureka URL. Callers only check that the Qureka URL is non-empty, even
     * when the Gamezop one is chosen.
     */
    private void chrome_Custom() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.purple_200));
        CustomTabsIntent customTabsIntent = builder.build();

        // Pins the tab intent to the Chrome package, so the link opens in Chrome rather than
        // through the default browser chooser.
        customTabsIntent.intent.setPackage("com.android.chrome");

        if(Splashscreen.custum_url){
            customTabsIntent.launchUrl(context, Uri.parse(Splashscreen.adsModel.getGamezop()));
        }
        else{
            customTabsIntent.launchUrl(context, Uri.parse(Splashscreen.adsModel.getQureka()));
        }




        builder.setToolbarColor(Color.parseColor("#FF0000"));
    }



}
