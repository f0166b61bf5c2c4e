/*
 * Shows eleven labelled image rows and optional native ads, the same way ListActivity does, but
 * places an ad every eighth slot. Back leads forward to ListActivity instead of closing this
 * screen. checkAds uses Splashscreen's static increment against adsModel's counter to show an
 * interstitial only on every Nth back press; the shared CustomInterstitialAds state decides which
 * ad is ready or whether to wait. When no interstitial is shown, load_data also opens the
 * getQureka address in a custom tab, if there is one.
 */
package com.ixvoro.videocall;

import static com.ixvoro.videocall.Splashscreen.addtype;
import static com.ixvoro.videocall.Splashscreen.adsModel;
import static com.ixvoro.videocall.Splashscreen.increment;
import static com.ixvoro.videocall.Splashscreen.res_ads;
import static com.ixvoro.videocall.Utils.CustomInterstitialAds.ginterstitialAd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;

public class ListActivity1 extends AppCompatActivity {
    /**
     * Static, index-aligned lists of Object: entry i is a name or an ad in the first list and the
     * matching drawable id or the same ad in the second. Both are passed to RecyclerViewAdapter1
     * by reference.
     */
    public static ArrayList<Object> list_name1 = new ArrayList<>();
    public static ArrayList<Object> list_image1 = new ArrayList<>();

    RecyclerView recyclerview;


    RecyclerViewAdapter1 adapter;
    NoInternetDialog noInternetDialog;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list1);
        recyclerview = findViewById(R.id.recyclerview);
        noInternetDialog = new NoInternetDialog(this);
        loadingDialog = new LoadingDialog(this);
        // These static lists outlive the activity, so they are cleared before being filled;
        // skipping this would double the rows each time the screen is created again.
        list_name1.clear();
        list_image1.clear();

        list_name1.add("1M+BHABHI");
        list_name1.add("18+FRIENDS");
        list_name1.add("DESHI BHABHI");
        list_name1.add("BUSINESS");
        list_name1.add("CONFERENCE");
        list_name1.add("DANCE");
        list_name1.add("BHABHI ONLY");
        list_name1.add("HOLLYWOOD");
        list_name1.add("REGIONAL");
        list_name1.add("ROMANCE");
        list_name1.add("STRANGER");




        // Eleven drawable ids, one for each of the eleven names above, in the same order; a count
        // mismatch would break the index pairing the adapter depends on.
        list_image1.add(R.drawable.imag8);
        list_image1.add(R.drawable.imag9);
        list_image1.add(R.drawable.imag10);
        list_image1.add(R.drawable.imag11);
        list_image1.add(R.drawable.imag12);
        list_image1.add(R.drawable.imag13);
        list_image1.add(R.drawable.imag14);
        list_image1.add(R.drawable.imag15);
        list_image1.add(R.drawable.imag16);
        list_image1.add(R.drawable.imag17);
        list_image1.add(R.drawable.imag18);


        adapter = new RecyclerViewAdapter1(ListActivity1.this, list_name1, list_image1);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // Offline, the list shows without any banner or native ad requests.
        if (noInternetDialog.checkConnection()){
            bannerad();
            //load native ad
            if (res_ads){
                native_ad();
            }

        }

    }

    private void native_ad() {

        // Facebook native first; its onError is the only route to gloadNativeAd and AdMob.
        NativeAd nativeAd = new NativeAd(this, adsModel.getFbNative());

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load, fall back to AdMob
                gloadNativeAd();


            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                loadingDialog.dismiss();
                // Inserting during the walk grows the list. With eleven rows, i=0 inserts (size
                // 12) and i=8 inserts (size 13), and the loop ends at i=13. The result is ad,
                // seven rows, ad, four rows.
                for (int i = 0; i < list_name1.size(); i++) {
                    if (i%8==0){
                        list_name1.add(i, ad);
                        list_image1.add(i, ad);
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }
    private void gloadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), adsModel.getNativeKey());

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {

            // OnLoadedListener implementation.
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                loadingDialog.dismiss();
                // Same every-eighth splice as the Facebook branch, so the layout does not depend
                // on which network served the ad.
                for (int i= 0;i< list_name1.size();i++){
                    if (i%8==0){
                        list_name1.add(i, nativeAd);
                        list_image1.add(i, nativeAd);
                    }
                }
                adapter.notifyDataSetChanged();
                // Clears the not-touchable flag so the window takes touches again after the list
                // changes.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            }
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed AdMob load only removes the loading dialog; no ad rows are added.
                loadingDialog.dismiss();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    private void bannerad(){
        if (res_ads){
            // An empty addtype falls into the Facebook banner branch; an unknown value loads no
            // banner.
            if (addtype.equals("facebook") ||addtype.equals("")){
                //load facebook banner ads
                com.facebook.ads.AdView adView1 = new com.facebook.ads.AdView(this, adsModel.getFbBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                RelativeLayout relativeLayout = findViewById(R.id.banner_container);
                relativeLayout.addView(adView1);
                adView1.loadAd();
            }else if (addtype.equals("admob")){
                //load admob banner ads
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adsModel.getBannerKey());
                RelativeLayout relativeLayout = findViewById(R.id.banner_container);
                relativeLayout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is shown before checkAds, because that method may poll for up to several
        // seconds before leaving, and every exit path dismisses it.
        loadingDialog.show();
        checkAds();


    }
    /**
     * Frequency cap: the interstitial is tried only when Splashscreen.increment equals adsModel's
     * counter. With a counter of 3 and increment 1, the first press raises increment to 2 and the
     * second to 3, and both go straight to load_data. The third press tries the ad, and a shown ad
     * resets increment to 1. If no ad is ready and none is pending, increment is left unchanged,
     * so the next press tries again. While CustomInterstitialAds.ads is true, the check repeats
     * every 1000 ms.
     */
    private void checkAds() {
        if (res_ads){

            if (adsModel.getCounter().intValue()==increment){
                //load facebook intertitial ads
                if (addtype.equals("facebook") ){

                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {

                        loadingDialog.dismiss();
                        increment=1;
                        // ListActivity is started before show(), so the move happens regardless of
                        // how the ad is closed; load_data and its custom tab are skipped on this
                        // path.
                        startActivity(new Intent(this, ListActivity.class));
                        CustomInterstitialAds.fbinterstitialAd.show();
                    } else if(CustomInterstitialAds.ads){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkAds();
                            }
                        }, 1000);
                    } else{
                        loadingDialog.dismiss();
                        load_data();
                    }

                }else if (addtype.equals("admob")){
                    //load admob intertitial ads
                    if (ginterstitialAd != null) {

                        // A non-null ginterstitialAd is taken as ready; increment is reset only
                        // when an ad is actually shown.
                        loadingDialog.dismiss();
                        increment=1;
                        startActivity(new Intent(this, ListActivity.class));
                        ginterstitialAd.show(this);
                    }else if(CustomInterstitialAds.ads){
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
                // Below the cap, each press just counts up and navigates without an interstitial.
                increment++;
                loadingDialog.dismiss();

                // directly pass data
                load_data();

            }
        }else {
            // With ads turned off, navigation skips both the interstitial and load_data's custom
            // tab.
            loadingDialog.dismiss();
            startActivity(new Intent(this, ListActivity.class));
        }


    }

    /**
     * Always opens ListActivity; then, only if getQureka is non-empty, it also opens that address
     * in a custom tab with a red toolbar and a share item, tied to a fixed browser package.
     */
    private void load_data() {
        startActivity(new Intent(this, ListActivity.class));
        if (!adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(ListActivity1.this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(ListActivity1.this, Uri.parse(adsModel.getQureka()));
        }
    }
}
