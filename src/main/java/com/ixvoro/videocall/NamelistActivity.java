/*
 * Shows a shuffled list of hard-coded profiles built from three parallel static lists: names,
 * messages and drawable ids. The adapter and ProfileActivity read these lists by the same index.
 * When online with ads enabled, one native ad object is spliced into the same positions of all
 * three lists. A Facebook native ad is tried first, with AdMob used if it fails. Back press runs
 * the same counter-based interstitial gate as MainActivity, always heading to MainActivity and
 * sharing its static increment.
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

import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.Collections;

public class NamelistActivity extends AppCompatActivity {
    NoInternetDialog noInternetDialog;
    /**
     * Static so other screens can read entries by position. The element type is Object so native
     * ad objects can sit in the same lists as strings and drawable ids.
     */
    public static ArrayList<Object> array_name = new ArrayList<>();
    public static ArrayList<Object> array_name_new = new ArrayList<>();
    public static ArrayList<Object> array_msg = new ArrayList<>();
    public static ArrayList<Object> array_image = new ArrayList<>();
    RecyclerView recyclerView;
    MyRecyclerViewAdapter adapter;
    LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namelist);

        noInternetDialog=new NoInternetDialog(this);
        loadingDialog=new LoadingDialog(NamelistActivity.this);
        recyclerView = findViewById(R.id.recyclerView);
        // The static lists outlive the activity, so they are emptied before refilling. This keeps
        // each one at 20 entries when the screen is recreated.
        array_image.clear();
        array_name.clear();
        array_msg.clear();

        array_name.add("Nikita");
        array_name.add("Asha");
        array_name.add("Ishani");
        array_name.add("Shraddha");
        array_name.add("Krishma");
        array_name.add("Tina");
        array_name.add("Priya");
        array_name.add("Monika");
        array_name.add("Hina");
        array_name.add("Princy");
        array_name.add("Ishita");
        array_name.add("Sonal");
        array_name.add("Twinkal");
        array_name.add("Nisha");
        array_name.add("Avni");
        array_name.add("Divya");
        array_name.add("Hiral");
        array_name.add("Jonsi");
        array_name.add("Jhanvi");
        array_name.add("Shreya");

        array_msg.add("How Are You..?");
        array_msg.add("hello");
        array_msg.add("ok");
        array_msg.add("image");
        array_msg.add("nice");
        array_msg.add("welcome");
        array_msg.add("no");
        array_msg.add("ok by");
        array_msg.add("where are from?");
        array_msg.add("yup");
        array_msg.add("wait");
        array_msg.add("song");
        array_msg.add("oops");
        array_msg.add("what?");
        array_msg.add("sticker");
        array_msg.add(".");
        array_msg.add("video call");
        array_msg.add("thank you");
        array_msg.add("call me");
        array_msg.add("byby");

        array_image.add(R.drawable.profile1);
        array_image.add(R.drawable.profile2);
        array_image.add(R.drawable.profile3);
        array_image.add(R.drawable.profile4);
        array_image.add(R.drawable.profile5);
        array_image.add(R.drawable.profile6);
        array_image.add(R.drawable.profile7);
        array_image.add(R.drawable.profile8);
        array_image.add(R.drawable.profile9);
        array_image.add(R.drawable.profile10);
        array_image.add(R.drawable.profile11);
        array_image.add(R.drawable.profile12);
        array_image.add(R.drawable.profile13);
        array_image.add(R.drawable.profile14);
        array_image.add(R.drawable.profile15);
        array_image.add(R.drawable.profile16);
        array_image.add(R.drawable.profile17);
        array_image.add(R.drawable.profile18);
        array_image.add(R.drawable.profile19);
        array_image.add(R.drawable.profile20);


        // Each list is shuffled on its own, so row i pairs the i-th name, image and message with
        // no fixed link between them. All three lists must stay the same length because they are
        // indexed together.
        Collections.shuffle(array_name);
        Collections.shuffle(array_image);
        Collections.shuffle(array_msg);

        adapter = new MyRecyclerViewAdapter(NamelistActivity.this, array_name, array_image, array_msg);
        recyclerView.setLayoutManager(new LinearLayoutManager(NamelistActivity.this));
        recyclerView.setAdapter(adapter);

        // The banner needs only a connection, since bannerad checks res_ads itself. The native ad
        // also needs res_ads.
        if(noInternetDialog.checkConnection())
        {

            bannerad();
            if(res_ads)
            {
                native_ad();
            }
        }
    }

    /**
     * Same choice as the home screen: a Facebook banner for "facebook" or empty addtype, AdMob for
     * "admob", and nothing otherwise or when res_ads is false.
     */
    private void bannerad() {
        if(res_ads) {
            if(addtype.equals("facebook")||(addtype.equals("")))
            {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(NamelistActivity.this,adsModel.getFbBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
     * Requests a Facebook native ad with getFbNative. Any load error falls back to the AdMob
     * loader, and success splices the ad into the lists.
     */
    private void native_ad() {
        NativeAd nativeAd = new NativeAd(NamelistActivity.this,adsModel.getFbNative());
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                gloadNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingDialog.dismiss();
                // Interleave the ad into the lists every 11 positions
                for(int a=0; a<array_name.size();a++)
                {
                    // The loop re-reads size after each insert. With 20 entries: a=0 inserts (size
                    // 21), then a=11 inserts (size 22), then the loop stops at a=22. The result is
                    // ads at indexes 0 and 11. The same object goes into all three lists so they
                    // stay aligned.
                    if(a%11==0)
                    {
                        array_name.add(a,ad);
                        array_image.add(a,ad);
                        array_msg.add(a,ad);
                    }
                }

                // Every list changed shape, so the whole adapter is refreshed rather than single
                // rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * AdMob fallback using getNativeKey and the application context. On success it performs the
     * same insertion at every eleventh index as the Facebook path.
     */
    private void gloadNativeAd() {
        AdLoader.Builder builder=new AdLoader.Builder(getApplicationContext(),adsModel.getNativeKey());
        builder.forNativeAd(nativeAd -> {
            loadingDialog.dismiss();
            for(int a=0; a<array_name.size();a++)
            {
                if(a%11==0)
                {
                    array_name.add(a,nativeAd);
                    array_image.add(a,nativeAd);
                    array_msg.add(a,nativeAd);
                }
            }

            adapter.notifyDataSetChanged();

            // FLAG_NOT_TOUCHABLE is cleared only on this AdMob success path, not on failure or on
            // the Facebook path.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        });
        AdLoader adLoader = builder.
                withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the dialog is dismissed and the lists keep no ad entries.
                        loadingDialog.dismiss();

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Back does not call super, so leaving goes only through checkAds, which always heads to
     * MainActivity.
     */
    @Override
    public void onBackPressed() {
        loadingDialog.show();
        checkAds();
    }

    /**
     * Same counter gate as MainActivity.checkAds. Because increment is static, calls from both
     * screens count toward the same getCounter() threshold. A loaded interstitial resets increment
     * to 1; a mismatch advances it and goes through load_data.
     */
    private void checkAds() {
        if(res_ads)
        {
            if (adsModel.getCounter().intValue() == increment) {
                if (addtype.equals("facebook")) {
                    if (fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        increment = 1;
                        startActivity(new Intent(NamelistActivity.this, MainActivity.class));
                        fbinterstitialAd.show();
                    } else if (ads) {
                        // While the ad is still loading and ads is true, this retries after 1000
                        // ms with the loading dialog left showing.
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
                } else if (addtype.equals("admob")) {
                    if (ginterstitialAd != null) {
                        loadingDialog.dismiss();
                        increment = 1;
                        startActivity(new Intent(NamelistActivity.this, MainActivity.class));
                        ginterstitialAd.show(NamelistActivity.this);
                    } else if (ads) {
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
            } else {
                increment++;
                loadingDialog.dismiss();
                load_data();
            }
        }
        else {
            // With ads off, this goes straight to MainActivity, with no interstitial and no custom
            // tab.
            loadingDialog.dismiss();
            startActivity(new Intent(NamelistActivity.this, MainActivity.class));
        }

    }

    /**
     * Starts MainActivity, then opens the getQureka URL in a Chrome custom tab when one is set.
     */
    private void load_data() {
        startActivity(new Intent(NamelistActivity.this, MainActivity.class));
        if(!adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(NamelistActivity.this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();

            // Pinning the intent to the Chrome package means launchUrl needs that package
            // installed to find a handler.
            customTabsIntent.intent.setPackage("com.android.chrome");

            customTabsIntent.launchUrl(NamelistActivity.this, Uri.parse(adsModel.getQureka()));
        }
    }

}
