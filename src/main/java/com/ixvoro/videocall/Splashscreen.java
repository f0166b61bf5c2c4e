/*
 * Splash activity that initializes the Audience Network and OneSignal SDKs, resets the static ad
 * state that Recharge and StartActivity read, and posts this app's package name to fetch the ad
 * configuration. If the request fails or returns no body, res_ads is set to false and
 * StartActivity opens. If a body arrives, it is stored in adsModel and interstitial loading
 * starts, and this class does not navigate on that path. Without a connection the request is never
 * sent.
 */
package com.ixvoro.videocall;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.videocall.Utils.AdsModel;
import com.ixvoro.videocall.Utils.ApiClient;
import com.ixvoro.videocall.Utils.ApiInterface;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;

import org.jetbrains.annotations.NotNull;

import java.io.UnsupportedEncodingException;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splashscreen extends AppCompatActivity {

    /**
     * Other screens check this before touching adsModel, so it must be false whenever adsModel is
     * null.
     */
    public static boolean res_ads=true;
    public static AdsModel adsModel;
    //extra variable for controlling ads

    public static int load_cat,exit_int, increment,splashAds;
    /**
     * Selects the ad network with the values "facebook" or "admob"; the empty value set below
     * means no interstitial in checkAds but a Facebook banner in StartActivity.bannerad.
     */
    public static String addtype;
    public static boolean openads,custum_url;
    public static int openads1,data;
    ApiInterface apiInterface;
   LoadingDialog loadingDialog;

    CustomInterstitialAds customInterstitialAds;
    NoInternetDialog noInternetDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashscreen);
        loadingDialog=new LoadingDialog(this);

        AudienceNetworkAds.initialize(this);



        //initailization variable
        custum_url = true;

        load_cat = 0;
        exit_int = 0;
        // Starting at 1 means a counter of 1 shows an interstitial on the very first tap.
        increment = 1;
        splashAds = 0;

        addtype = "";
        openads = true;

        openads1 = 1;


        noInternetDialog = new NoInternetDialog(Splashscreen.this);
        customInterstitialAds = new CustomInterstitialAds(this);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        try {

            apiInterface = ApiClient.getClient().create(ApiInterface.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (noInternetDialog.checkConnection())
        {

           callAds();


        }



    }

    private void callAds() {

        //api calling for ads
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("package_name", getApplicationContext().getPackageName())
                .build();

        final Call<AdsModel> adsCall = apiInterface.getAds(requestBody);
        adsCall.enqueue(new Callback<AdsModel>() {
            @Override
            public void onResponse(@NotNull Call<AdsModel> call, @NotNull Response<AdsModel> response) {
                adsModel = response.body();
                if (adsModel == null) {
                    res_ads = false;
                    startActivity(new Intent(Splashscreen.this,StartActivity.class));
                } else {
                    res_ads = true;
                    customInterstitialAds.loadInterstitialAds();

                }
            }

            @Override
            public void onFailure(@NotNull Call<AdsModel> call, @NotNull Throwable t) {
                res_ads = false;
                startActivity(new Intent(Splashscreen.this,StartActivity.class));
            }
        });
    }
}
