/*
 * Shows a payment page in a WebView, loaded from the link in User_activity.paymodel, and polls a
 * recharge-status endpoint for that order until a final status arrives. Response_Call sends one
 * request. Its callback stores the body in the static paymentModel and calls handle_status.
 * handle_status either schedules the next poll after 5000 ms or returns to User_activity with a
 * "done" code. The cancel button instead runs checkAds, which uses the shared Splashscreen counter
 * to decide whether an interstitial comes before going back to User_activity.
 */
package com.ixvoro.videocall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.ixvoro.videocall.Paydata.PayApiManager;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.ixvoro.videocall.interfacess.Paydata;
import com.ixvoro.videocall.pojo.PaymentModel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Web_view extends AppCompatActivity {
    private WebView webView;
    private ImageView cancle;
   LoadingDialog loadingDialog;
   NoInternetDialog noInternetDialog;
   /**
    * Screen index taken from the "value" extra, or 0 when absent; it is passed back unchanged to
    * User_activity on status 1 or 2.
    */
   int position;

   /**
    * Latest status response, static. It is written only in the Retrofit callback and read right
    * after by handle_status.
    */
   public static PaymentModel paymentModel;
   /**
    * Starts true and is set false only by handle_status on status 1 or 2; nothing here sets it
    * back, so being static it stays false for later instances in the same process.
    */
   public  static boolean noPaymentResult = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        loadingDialog = new LoadingDialog(this);
        noInternetDialog = new NoInternetDialog(this);

        position = getIntent().getIntExtra("value",0);

        webView = findViewById(R.id.webView);
        cancle = findViewById(R.id.cancle);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Polling below does not wait for this page to load; both start together.
        webView.loadUrl(User_activity.paymodel.getLink());


        // Starts the first poll; each later poll is scheduled from the callback of the previous
        // one, so this chain keeps a single request in flight at a time.
        Response_Call();


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //on by one ads show
                loadingDialog.show();
                // The loading dialog stays up while checkAds waits for an ad; each branch that
                // leaves checkAds dismisses it.
                checkAds();
            }
        });

    }

    /**
     * If ads are off, it goes straight back. If Splashscreen.adsModel's counter equals
     * Splashscreen.increment, an interstitial is due: a loaded ad resets increment to 1 and shows
     * after navigating. An unready ad is rechecked every 1000 ms while CustomInterstitialAds.ads
     * is true. Otherwise load_data runs. Example: with counter 3 and increment 1, the first two
     * taps raise it to 2 and 3, and the third shows the ad. If counter is below increment,
     * equality is never reached and no ad shows.
     */
    private void checkAds() {
        if (Splashscreen.res_ads) {
            if (Splashscreen.adsModel.getCounter()==Splashscreen.increment){
                if (Splashscreen.addtype.equals("facebook")) {
                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {
                        loadingDialog.dismiss();
                        Splashscreen.increment = 1;
                        // Navigation and finish come before show(), so the ad is requested after
                        // User_activity is already started.
                        startActivity(new Intent(Web_view.this,User_activity.class));
                        finish();
                        CustomInterstitialAds.fbinterstitialAd.show();

                    } else {
                        if (CustomInterstitialAds.ads) {
                            // Rechecks the same branch after 1000 ms; this repeats for as long as
                            // the ad stays unloaded and CustomInterstitialAds.ads stays true.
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
                        startActivity(new Intent(Web_view.this,User_activity.class));
                        finish();
                        CustomInterstitialAds.ginterstitialAd.show(Web_view.this);

                    } else {
                        if (CustomInterstitialAds.ads) {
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
            }else {
                // Not yet due: this tap counts toward the next interstitial, and the counter is
                // shared with the other screens that call checkAds.
                Splashscreen.increment++;
                loadingDialog.dismiss();
                load_data();
            }
        } else {
            loadingDialog.dismiss();
            startActivity(new Intent(Web_view.this,User_activity.class));
            finish();
        }
    }

    /**
     * Returns to User_activity and finishes, then opens the Qureka link from adsModel when it is
     * non-empty. The link opens as a Custom Tab with a red toolbar and the default share item.
     */
    private void load_data() {
        startActivity(new Intent(Web_view.this,User_activity.class));
        finish();
        // qureka
        if (!Splashscreen.adsModel.getQureka().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();
            // Pins the Custom Tab intent to the Chrome package rather than letting the system pick
            // a browser.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(Web_view.this, Uri.parse(Splashscreen.adsModel.getQureka()));

        }
    }

    /**
     * Integer.parseInt throws NumberFormatException if success is not a decimal integer. Any
     * status other than 0, 1 or 2 ends polling with no navigation and leaves noPaymentResult
     * unchanged.
     */
    private void handle_status() {
        int status = Integer.parseInt(paymentModel.getSuccess());
        if(status==0){
            // Status 0 means still pending. The delayed poll runs even if the screen is closed in
            // the meantime; its reply is then ignored by the isFinishing check.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Response_Call();
                }
            }, 5000);

        }else if(status==1){
            // Statuses 1 and 2 are handled alike and differ only in the "done" extra, which tells
            // User_activity which outcome occurred.
            noPaymentResult=false;
            Intent intent = new Intent(Web_view.this, User_activity.class);
            intent.putExtra("done",1);
            intent.putExtra("value",position);
            startActivity(intent);
            finish();
        }else if(status==2){
            noPaymentResult=false;
            Intent intent = new Intent(Web_view.this, User_activity.class);
            intent.putExtra("done",2);
            intent.putExtra("value",position);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes this screen; any delayed poll still fires, but its reply
        // is ignored once the screen is finishing.
        super.onBackPressed();
    }

    /**
     * Sends order_id as a multipart form field plus the login token from Login_Screen.model_paid.
     * Retrofit's enqueue runs the call in the background and delivers the callbacks on the Android
     * main thread.
     */
    private void Response_Call() {
        PayApiManager.getRetrofitInstance().create(Paydata.class)
                .checkRecharge(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("order_id",User_activity.paymodel.getOrderId().toString()).build(), Login_Screen.model_paid.getData().getToken()).enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                // A null body, such as from a non-2xx reply, ends polling without notice; so does
                // leaving this screen.
                if (response.body()!=null && !isFinishing()){
                    // Stored before handle_status, which reads the static field rather than taking
                    // a parameter.
                    paymentModel = response.body();
                    handle_status();
                }
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                // A network failure shows the error text; while this screen is open the next poll
                // follows after 5000 ms, as for status 0.
                Toast.makeText(Web_view.this, t.toString(), Toast.LENGTH_SHORT).show();
                if (!isFinishing()) {
                    new Handler().postDelayed(Web_view.this::Response_Call, 5000);
                }
            }
        });
    }
}
