/*
 * Shows a fixed list of seven labelled images in a RecyclerView and routes the back button to
 * popActivity, with ads added where they are enabled. onCreate fills the two static lists in step
 * and hands them to RecyclerViewAdapter. When NoInternetDialog reports a connection, it loads a
 * banner and tries a Facebook native ad, falling back to an AdMob native ad if that fails. The
 * shared Splashscreen values addtype, res_ads and adsModel pick the ad network and unit ids. On
 * back, the code checks the shared interstitial state in CustomInterstitialAds, and may wait on
 * it, before leaving.
 */
package com.ixvoro.videocall;

import static com.ixvoro.videocall.Splashscreen.addtype;
import static com.ixvoro.videocall.Splashscreen.adsModel;
import static com.ixvoro.videocall.Splashscreen.res_ads;
import static com.ixvoro.videocall.Utils.CustomInterstitialAds.ginterstitialAd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.CustomNativeAds;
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

public class ListActivity extends AppCompatActivity {

    /**
     * The name and image lists stay index-aligned: entry i of one describes entry i of the other,
     * and each ad is inserted at the same index in both. They hold Object so that text, drawable
     * ids and loaded ad objects can share one list.
     */
    public static ArrayList<Object> list_name = new ArrayList<>();
    public static ArrayList<Object> list_image = new ArrayList<>();

    RecyclerView recyclerview;


    RecyclerViewAdapter adapter;
    NoInternetDialog noInternetDialog;
    LoadingDialog loadingDialog;
    CustomNativeAds customNativeAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        recyclerview = findViewById(R.id.recyclerview);
        noInternetDialog = new NoInternetDialog(this);
        loadingDialog = new LoadingDialog(this);
        customNativeAds = new CustomNativeAds(this);
        // The lists are static and outlive this activity, so they are emptied first; otherwise
        // each re-creation of the screen would append another seven entries.
        list_name.clear();
        list_image.clear();

        list_name.add("Desi Bhabhi");
        list_name.add("Indian Bhabhi");
        list_name.add("English Bhabhi");
        list_name.add("Hot Bhabhi");
        list_name.add("Bangali Bhabhi");
        list_name.add("Collage Girls");
        list_name.add("Bhojpuri Bhabhi");


        // Drawable ids are stored as boxed Integers, in the same order as the names above, so that
        // index i pairs a name with its picture.
        list_image.add(R.drawable.imag1);
        list_image.add(R.drawable.imag2);
        list_image.add(R.drawable.imag3);
        list_image.add(R.drawable.imag4);
        list_image.add(R.drawable.imag5);
        list_image.add(R.drawable.imag6);
        list_image.add(R.drawable.imag7);

        // The adapter gets these same list instances, so ad rows inserted later appear after
        // notifyDataSetChanged without building a new adapter.
        adapter = new RecyclerViewAdapter(ListActivity.this, list_name, list_image);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // When offline, no ad of any kind is requested, but the list is still shown.
        if (noInternetDialog.checkConnection()){
            bannerad();
            //load native ad
            if (res_ads){
                native_ad();
            }

        }

    }

    private void bannerad(){
        if (res_ads){
            // An empty addtype counts as Facebook here; any value other than "facebook", "" or
            // "admob" leaves the banner container empty.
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

    private void native_ad() {

            // The Facebook native unit is always tried first; its onError callback is the only
            // path that reaches the AdMob loader below.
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
                    // The ad is inserted while the list is being walked, so each insertion shifts
                    // the later rows. With seven rows, i=0 inserts an ad (size 8) and i=5 inserts
                    // another (size 9), and the loop then stops at 9. The result is ad, four rows,
                    // ad, three rows.
                    for (int i = 0; i < list_name.size(); i++) {
                        if (i%5==0){
                            list_name.add(i, ad);
                            list_image.add(i, ad);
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
        // The AdMob native unit id comes from adsModel, so this runs only after Splashscreen has
        // filled it in.
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), adsModel.getNativeKey());

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {

            // OnLoadedListener implementation.
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                loadingDialog.dismiss();
                // Same splice as the Facebook path, every fifth index, so whichever network
                // answers, the list gets the same layout.
                for (int i= 0;i< list_name.size();i++){
                    if (i%5==0){
                        list_name.add(i, nativeAd);
                        list_image.add(i, nativeAd);
                    }
                }
                adapter.notifyDataSetChanged();
                // Clears the not-touchable window flag so that the window accepts touch input once
                // the ad rows are in place.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            }
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On failure the dialog is only dismissed; the list stays as it is, with no ad
                // rows.
                loadingDialog.dismiss();
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never just closes this screen; it always goes through
        // refresh_exit, which ends by opening popActivity.
        refresh_exit();
    }

    /**
     * Picks the interstitial by addtype. When an ad is ready, popActivity is started first and the
     * ad is shown after, so navigation happens whether or not the ad is closed. While
     * CustomInterstitialAds.ads is still true and no ad is ready, the method reposts itself every
     * 1000 ms and checks the same branches again. Otherwise it goes straight to popActivity.
     */
    private void refresh_exit() {
        if (addtype.equals("facebook")){
            //load facebook intertitial ads

            if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                startActivity(new Intent(this, popActivity.class));
                CustomInterstitialAds.fbinterstitialAd.show();
            }else if(CustomInterstitialAds.ads){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_exit();
                    }
                }, 1000);
            } else {
                loadingDialog.dismiss();
                startActivity(new Intent(this, popActivity.class));
            }

        }else if (addtype.equals("admob")){
            //load admob intertitial ads
            if (ginterstitialAd != null) {
                // For AdMob, a non-null ginterstitialAd is treated as loaded and ready to show.
                startActivity(new Intent(this, popActivity.class));
                ginterstitialAd.show(this);
            }else if(CustomInterstitialAds.ads){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_exit();
                    }
                }, 1000);
            } else {
                loadingDialog.dismiss();
                startActivity(new Intent(this, popActivity.class));
            }
        } else {
            // Any other addtype, including "", skips interstitials and opens popActivity at once.
            loadingDialog.dismiss();
            startActivity(new Intent(this, popActivity.class));
        }
    }
}
