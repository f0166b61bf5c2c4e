/*
 * Shows a non-cancelable recharge dialog that lets the user go on from a list position in one of
 * two ways: spending 50 wallet coins or passing an ad gate. pay() builds the dialog, fetches the
 * wallet balance with the logged-in token and puts it in the dialog. The use-coin button parses
 * that balance and either posts a 50-coin spend before opening VideopActivity or opens
 * User_activity with a popup flag. The recharge button runs checkAds, which reads ad configuration
 * and a tap counter held statically in Splashscreen and CustomInterstitialAds to decide whether an
 * interstitial is shown before User_activity opens, with load_data as the no-ad route.
 */
package com.ixvoro.videocall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.ixvoro.videocall.Paydata.PayApiManager;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.ixvoro.videocall.apimanager.ApiManager;
import com.ixvoro.videocall.interfacess.Paydata;
import com.ixvoro.videocall.pojo.BalanceModel;
import com.ixvoro.videocall.pojo.wallet.CoinModel;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

public class Recharge {


    Context context;
    ImageView close,button,use_coin;
    TextView coin_check;
    AlertDialog dialog;
    LoadingDialog loadingDialog;
    /**
     * Static, so every Recharge shares it and it outlives the dialog; each balance response
     * overwrites it, with null when the response has no body, and the use-coin handler reads
     * whatever value is current.
     */
    public static  BalanceModel balanceModel;

    CoinModel coinModel;
    /**
     * Keeps its last value when parsing fails or no balance has arrived, so a bad balance string
     * reuses the previous count (0 on first use).
     */
    int coins;

    NoInternetDialog noInternetDialog;

    /**
     * The context is used for inflation, dialogs, toasts and starting activities; the AdMob branch
     * of checkAds casts it to Activity, so it must be one on that path.
     */
    public Recharge(Context con){

        context=con;
    }

    /**
     * position is passed on unchanged as the "position", "posss" and "value" extras of whichever
     * screen opens next.
     */
    public void pay(Integer position){

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root is passed because the AlertDialog supplies the parent for this view.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.recharge, null);
        close = view.findViewById(R.id.close);
        button = view.findViewById(R.id.btn_recharge);
        use_coin = view.findViewById(R.id.use_coin);
        coin_check = view.findViewById(R.id.coin_check);
        loadingDialog = new LoadingDialog(context);
        noInternetDialog = new NoInternetDialog(context);


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // A transparent window background leaves only the inflated layout visible as the dialog's
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Back presses and outside touches no longer dismiss the dialog; the close and use-coin
        // buttons do, while the recharge button leaves it open.
        dialog.setCancelable(false);

        // Balance reads go through ApiManager's Retrofit instance, while the spend call below uses
        // PayApiManager's.
        Paydata paydata = ApiManager.getRetrofitInstance().create(Paydata.class);


        new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder()
                                .header("Authorization", Login_Screen.model_paid.getData().getToken())
                                .method(request.method(), request.body());
                        request = builder.build();
                        return chain.proceed(request);

                    }
                });





        // Login_Screen.model_paid must already hold login data here, because its token is read for
        // this call and again for the spend call.
        final Call<BalanceModel> balance = paydata.getBalance(Login_Screen.model_paid.getData().getToken());
        balance.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(@NotNull Call<BalanceModel> call, @NotNull retrofit2.Response<BalanceModel> response) {
                loadingDialog.dismiss();

                // The field is assigned before the null check, so an empty response clears any
                // earlier balance while the dialog text stays as it was.
                balanceModel = response.body();
                if (response.body() != null) {
                    coin_check.setText(balanceModel.getWalletCoins());

                }
            }

            @Override
            public void onFailure(@NotNull Call<BalanceModel> call, @NotNull Throwable t) {
                loadingDialog.dismiss();

                // On failure only a toast appears; the balance field and the dialog text are left
                // unchanged.
                Toast.makeText(context, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        use_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first, so it is gone on both the spend branch and the
                // not-enough-coins branch.
                dialog.dismiss();


                try {

                    if (balanceModel != null) {
                        // For example, a balance of "120" parses to 120 and takes the spend
                        // branch, "30" gives 30 and opens User_activity, and a non-numeric value
                        // throws and leaves coins unchanged.
                        coins=Integer.parseInt(balanceModel.getWalletCoins());
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }



                // The 50-coin threshold matches the amount sent in the form below, so a spend is
                // only requested when the parsed balance covers it.
                if(coins>=50){

                    //coin use api



                    Paydata paydata = PayApiManager.getRetrofitInstance().create(Paydata.class);

                    // The amount goes as a multipart form field, and the token goes as a separate
                    // call argument.
                    MultipartBody requestBody = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("wallet_coins", "50")
                            .build();

                    final Call<CoinModel> spend = paydata.spendCoins(requestBody,Login_Screen.model_paid.getData().getToken());
                    spend.enqueue(new Callback<CoinModel>() {
                        @Override
                        public void onResponse(@NotNull Call<CoinModel> call, @NotNull retrofit2.Response<CoinModel> response) {

                            // VideopActivity and the toast come only when the server returns a
                            // body.
                            if (response.body() != null) {
                                coinModel = response.body();

                                Intent intent = new Intent(context, VideopActivity.class);
                                intent.putExtra("position",position);
                                context.startActivity(intent);

                                Toast.makeText(context, "sucess", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(@NotNull Call<CoinModel> call, @NotNull Throwable t) {

                            // A failed spend gives the user only a toast, since the dialog was
                            // already dismissed.
                            Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show();
                        }
                    });




                }else {



                    Intent intent = new Intent(context, User_activity.class);
                    // The popup extra of 1 marks this branch; the ad-gate routes open
                    // User_activity without it.
                    intent.putExtra("popup", 1);
                    intent.putExtra("posss",position);
                    intent.putExtra("value",position);
                    context.startActivity(intent);
                }

            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every route out of checkAds dismisses this loading dialog, except while it keeps
                // re-polling for an ad.
                loadingDialog.show();
                checkAds(position);

            }
        });



    }

    /**
     * Gates User_activity behind an interstitial on every Counter-th tap, with
     * Splashscreen.increment as the running count shared with StartActivity. Take a counter of 3
     * with increment at 1: the first tap raises it to 2 and the second to 3, and both go through
     * load_data. The third tap matches, shows an interstitial and resets increment to 1. While
     * res_ads is true, Splashscreen.adsModel must be non-null.
     */
    private void checkAds(int position) {
        // Without ad configuration the user goes straight to User_activity, skipping both the
        // counter and the custom tab in load_data.
        if (Splashscreen.res_ads) {
            if (Splashscreen.adsModel.getCounter().intValue() == Splashscreen.increment) {
                if (Splashscreen.addtype.equals("facebook")) {
                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        // Resetting to 1 starts the next count after an interstitial is shown.
                        Splashscreen.increment = 1;

                        Intent intent = new Intent(context, User_activity.class);
                        intent.putExtra("posss",position);
                        intent.putExtra("value",position);
                        context.startActivity(intent);
                        CustomInterstitialAds.fbinterstitialAd.show();
                    } else {
                        // While CustomInterstitialAds.ads is true, the check repeats every second
                        // through a Handler and keeps the loading dialog up; once it is false, the
                        // no-ad route is taken.
                        if (CustomInterstitialAds.ads)
                        {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkAds(position);
                                }
                            }, 1000);
                        } else {

                            loadingDialog.dismiss();
                            load_data(position);
                        }
                    }
                } else if (Splashscreen.addtype.equals("admob")) {
                    if (CustomInterstitialAds.ginterstitialAd != null) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;

                        Intent intent = new Intent(context, User_activity.class);
                        intent.putExtra("posss",position);
                        intent.putExtra("value",position);
                        context.startActivity(intent);
                        // This show call needs an Activity, which is why context is cast here.
                        CustomInterstitialAds.ginterstitialAd.show((Activity) context);
                    } else {
                        if (CustomInterstitialAds.ads)
                        {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkAds(position);
                                }
                            }, 1000);
                        } else {

                            loadingDialog.dismiss();
                            load_data(position);
                        }
                    }
                } else {
                    // An addtype other than facebook or admob, including the empty value set by
                    // Splashscreen, gets no interstitial and leaves increment equal to the
                    // counter, so later taps take this branch again.
                    loadingDialog.dismiss();
                    load_data(position);
                }
            } else {
                // When the count does not match, it is raised by one and the no-ad route is used.
                Splashscreen.increment++;


                loadingDialog.dismiss();
                load_data(position);
            }
        } else {

            loadingDialog.dismiss();
            Intent intent = new Intent(context, User_activity.class);
            intent.putExtra("posss",position);
            intent.putExtra("value",position);
            context.startActivity(intent);
        }
    }

    /**
     * Opens User_activity, and then, when the link from getQureka is non-empty, launches that link
     * in a custom tab; getQureka must not return null here.
     */
    private void load_data(int position) {

        Intent intent = new Intent(context, User_activity.class);
        intent.putExtra("posss",position);
        intent.putExtra("value",position);
        context.startActivity(intent);

        if(!Splashscreen.adsModel.getQureka().equals("")){
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // red toolbar for the custom tab
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.red));
        builder.addDefaultShareMenuItem();

        CustomTabsIntent customTabsIntent = builder.build();
        // Restricting the intent to one browser package means the tab opens only in that browser.
        customTabsIntent.intent.setPackage("com.android.chrome");

        customTabsIntent.launchUrl(context, Uri.parse(Splashscreen.adsModel.getQureka()));
        }
    }
}
