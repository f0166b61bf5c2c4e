/*
 * Entry screen that asks for a phone number and posts it to the login API through Retrofit. On a
 * non-null reply it stores the result in the static model_paid and goes on to genderActivity
 * through the same counter-capped interstitial logic used elsewhere. It also asks for camera
 * permission, loads a banner and native ads when online, and offers two image buttons that open
 * adsModel's getGamezop and getQureka addresses in a custom tab. Back closes the whole task stack
 * below this screen.
 */
package com.ixvoro.videocall;

import static com.ixvoro.videocall.Splashscreen.addtype;
import static com.ixvoro.videocall.Splashscreen.adsModel;
import static com.ixvoro.videocall.Splashscreen.increment;
import static com.ixvoro.videocall.Splashscreen.res_ads;
import static com.ixvoro.videocall.Utils.CustomInterstitialAds.ginterstitialAd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.CustomNativeAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.ixvoro.videocall.apimanager.ApiManager;
import com.ixvoro.videocall.interfacess.IUsersApi;
import com.ixvoro.videocall.pojo.Model_Paid;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lib.customedittext.CustomEditText;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Screen extends AppCompatActivity {


    CustomEditText edit_no;
    ImageView play_game,play_earn;
    ImageView login;
        /**
         * Static so that screens opened after login can read the login reply; it stays null until
         * a response with a body arrives.
         */
        public static Model_Paid model_paid;
    CustomNativeAds customNativeAds;

        public static boolean nativ_bools = false;

    LoadingDialog loadingDialog;
    NoInternetDialog noInternetDialog;
    /**
     * Request code passed with the camera permission request to identify its result.
     */
    int MY_PERMISSIONS_REQUEST_CAMERA = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);

        loadingDialog = new LoadingDialog(this);
        noInternetDialog = new NoInternetDialog(this);
        customNativeAds = new CustomNativeAds(this);

        edit_no = findViewById(R.id.edit_no);
        login = findViewById(R.id.login);

        play_game = findViewById(R.id.play_game);
        play_earn = findViewById(R.id.play_earn);

        // Native and banner ads are requested only when NoInternetDialog reports a connection.
        if (noInternetDialog.checkConnection()){
            customNativeAds.loadNativeAds();
            bannerad();
        }

        // Ask for the camera permission unless a rationale should be shown first
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // The request is made only when permission is missing and no rationale is due; if the
            // system says a rationale should be shown, nothing is requested on this launch.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_PERMISSIONS_REQUEST_CAMERA);
            }
        }

        play_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button does nothing unless ads are enabled and its address from adsModel is
                // non-empty, so chrome_Custom never gets an empty URL from these paths.
                if (res_ads){
                    if (!adsModel.getGamezop().equals("")){
                        chrome_Custom(1);
                    }
                }

            }
        });
        play_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res_ads){
                    if (!adsModel.getQureka().equals("")){
                        chrome_Custom(0);
                    }
                }
            }
        });

            login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginmethod();
            }
        });


    }

    private void bannerad() {
        if (res_ads){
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

    /**
     * pos chooses the address: 0 opens getQureka and 1 opens getGamezop. Any other value builds
     * the intent but launches nothing. The tab is tied to a fixed browser package.
     */
    private void chrome_Custom(int pos) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_20));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        if (pos==0){
            customTabsIntent.launchUrl(this, Uri.parse(adsModel.getQureka()));
        }else if (pos==1) {
            customTabsIntent.launchUrl(this, Uri.parse(adsModel.getGamezop()));
        }

        builder.setToolbarColor(Color.parseColor("#FF0000"));
    }

    private void loginmethod() {

        // The check uses the trimmed length, but the untrimmed text is sent. For example, "  12345
        // " trims to 5 characters and is rejected, while ten digits with spaces around them pass
        // and are sent with the spaces.
        if (edit_no.getText().toString().trim().length()<10){
            edit_no.setError("Please enter valid number");
        }else {
            loadingDialog.show();

                IUsersApi apiService = ApiManager.getRetrofitInstance().create(IUsersApi.class);

                RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("phone_no", edit_no.getText().toString())
                        .build();

                // The call is enqueued, so the reply arrives later on Retrofit's callback thread,
                // which is the main thread on Android; that is why checkAds can post to a new
                // Handler there.
                Call<Model_Paid> call = apiService.login(requestBody);
                call.enqueue(new Callback<Model_Paid>() {

                    @Override
                    public void onResponse(@NonNull Call<Model_Paid> call, @NonNull Response<Model_Paid> response) {
                        // Only a non-null body counts as success. An error response with no body
                        // just closes the dialog and shows no message.
                        if (response.body() != null) {
                            model_paid = response.body();

                            // checkAds dismisses the loading dialog on every branch except the
                            // polling one, which dismisses it on a later retry.
                            checkAds();

                            Toast.makeText(Login_Screen.this, "success", Toast.LENGTH_SHORT).show();
                        } else {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<Model_Paid> call, Throwable t) {
                        loadingDialog.dismiss();
                        Toast.makeText(Login_Screen.this, t.toString(), Toast.LENGTH_SHORT).show();

                    }
                });
            }

    }

    /**
     * Same cap as ListActivity1: the interstitial is tried only when increment equals adsModel's
     * counter. A shown ad resets increment to 1, and a press below the cap adds 1. For example,
     * with a counter of 2, the first login goes straight on with increment 2, and the next one
     * tries the ad. While CustomInterstitialAds.ads is true and nothing is ready, the method
     * retries every 1000 ms.
     */
    private void checkAds() {
        if (res_ads){

            if (adsModel.getCounter().intValue()==increment){
                //load facebook intertitial ads
                if (addtype.equals("facebook") ){

                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {

                        loadingDialog.dismiss();
                        increment=1;
                        // genderActivity is started before the ad is shown, and load_data's custom
                        // tab is not opened on this path.
                        startActivity(new Intent(this, genderActivity.class));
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

                        // For AdMob, any non-null ginterstitialAd is treated as ready to show.
                        loadingDialog.dismiss();
                        increment=1;
                        startActivity(new Intent(this, genderActivity.class));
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

                increment++;
                loadingDialog.dismiss();

                // directly pass data
                load_data();

            }
        }else {
            // With ads turned off, login leads straight to genderActivity with no interstitial and
            // no custom tab.
            loadingDialog.dismiss();
            startActivity(new Intent(this, genderActivity.class));
        }


    }

    /**
     * Always starts genderActivity; the getQureka custom tab opens on top only when that address
     * is non-empty.
     */
    private void load_data() {
        startActivity(new Intent(this, genderActivity.class));
        if (!adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(Login_Screen.this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(Login_Screen.this, Uri.parse(adsModel.getQureka()));
        }
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, finishAffinity also finishes the activities below this
        // one in the task, so the app leaves rather than returning to an earlier screen.
        super.onBackPressed();
        finishAffinity();
    }
}
