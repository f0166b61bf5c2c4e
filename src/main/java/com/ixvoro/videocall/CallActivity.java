package com.ixvoro.videocall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvoro.videocall.Utils.CustomInterstitialAds;
import com.ixvoro.videocall.Utils.NoInternetDialog;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CallActivity extends AppCompatActivity {
    public static ArrayList<Object> array_mesaage_send = new ArrayList<>();
    public static ArrayList<Object> array_mesaage_rp = new ArrayList<>();
    TextView textView;
    ImageView img_back, img_call, send;
    LottieAnimationView img_videocall;
    CircleImageView img_prof;
    NoInternetDialog noInternetDialog;
    LoadingDialog loadingDialog;
    String send_message;
    EditText message_edit;
    RecyclerView recyclerView_mg;
    GetMessageadapter adapter;
    int back, position, done;
    Pay_done pay_done;
    Recharge recharge;
    public static int vid_call;
    public static boolean user_bk = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
         vid_call = 0;
        pay_done = new Pay_done(this);
        recharge = new Recharge(this);
        loadingDialog = new LoadingDialog(this);

        noInternetDialog = new NoInternetDialog(this);

        done = getIntent().getIntExtra("done", 0);
        back = getIntent().getIntExtra("get_poss", 0);


        if (!Web_view.noPaymentResult) {
            User_activity.next = true;

            position = getIntent().getIntExtra("value", 0);

            if (done == 1) {
                pay_done.success();
            } else if (done == 2) {
                pay_done.fail();
            }

        } else {
            if (!User_activity.next) {
                position = getIntent().getIntExtra("position", 0);
            } else {
                User_activity.next = false;
                position = getIntent().getIntExtra("posss", 0);
            }
        }

        img_videocall = findViewById(R.id.img_videocall);
        img_prof = findViewById(R.id.img_prof);
        img_call = findViewById(R.id.img_call);
        textView = findViewById(R.id.txt_textView);
        img_back = findViewById(R.id.img_back);
        send = findViewById(R.id.send);
        message_edit = findViewById(R.id.message_edit);
        recyclerView_mg = findViewById(R.id.recyclerView_mg);

        if (noInternetDialog.checkConnection()) {
            banner_ads();
        }


        if (position == 0) {

            try {
                img_prof.setImageResource((Integer) NamelistActivity.array_image.get(MyRecyclerViewAdapter.tappedPosition));
                textView.setText(NamelistActivity.array_name.get(MyRecyclerViewAdapter.tappedPosition).toString());
                position = MyRecyclerViewAdapter.tappedPosition;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            try {
                img_prof.setImageResource((Integer) NamelistActivity.array_image.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            textView.setText(NamelistActivity.array_name.get(position).toString());

        }

        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        img_videocall.startAnimation(myAnim);


        array_mesaage_send.clear();
        array_mesaage_rp.clear();

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CallActivity.this, ProfileActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });

        img_prof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(CallActivity.this, ProfileActivity.class);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });

        if (position == 1 || position == 4 || position == 8 || position == 11 || position == 19 || position == 23) {
            array_mesaage_rp.add("Hello");
            array_mesaage_rp.add("Kese ho?");
            array_mesaage_rp.add("Kese ho?");
            array_mesaage_rp.add("Video Call Me..");
            array_mesaage_rp.add("Hi, i am single I am look forward to chat with u");
            array_mesaage_rp.add("I want to meet you. Can you call me");
            array_mesaage_rp.add("Call me baby.I'm having a bath");
            array_mesaage_rp.add("talk something if u want");
            array_mesaage_rp.add("Call me, i am make new friends");
            array_mesaage_rp.add("You are leving i not far place");
            array_mesaage_rp.add("We can be close friends here");
            array_mesaage_rp.add("i will show u my world do u interest");
            array_mesaage_rp.add("call me baby, im willing to make fantasy with u");
            array_mesaage_rp.add("I wanner be your sunshine");
        }

        if (position == 16 || position == 5 || position == 9 || position == 14 || position == 20) {

            array_mesaage_rp.add("Hiii");
            array_mesaage_rp.add("Video Call Me..");
            array_mesaage_rp.add("Please call me..");
            array_mesaage_rp.add("Hey boy whats u doing now??");
            array_mesaage_rp.add("Hi baby, i will show you watever you want.");
            array_mesaage_rp.add("Dear do you want to see me?");
            array_mesaage_rp.add("wanna see something special? i really apreciate it.");
            array_mesaage_rp.add("wanna see something special? i really apreciate it.");
            array_mesaage_rp.add("we can be good friends");
            array_mesaage_rp.add("I want to meet you. Can you call me");
            array_mesaage_rp.add("Call me baby.I'm having a bath");
            array_mesaage_rp.add("talk something if u want");
            array_mesaage_rp.add("i wont as anything just your time baby");
            array_mesaage_rp.add("Follow me");
            array_mesaage_rp.add("can we become friends?");

        }

        if (position == 3 || position == 15 || position == 10 || position == 8 || position == 21) {
            array_mesaage_rp.add("Heyy baby");
            array_mesaage_rp.add("Video Call Me..");
            array_mesaage_rp.add("Can u chat with me for while?");
            array_mesaage_rp.add("where are from?");
            array_mesaage_rp.add("Call me, i am make new friends");
            array_mesaage_rp.add("You are leving i not far place");
            array_mesaage_rp.add("We can be close friends here");
            array_mesaage_rp.add("i will show u my world do u interest");
            array_mesaage_rp.add("Talk with me baby");
            array_mesaage_rp.add("We can meet offline");
            array_mesaage_rp.add("Call me for your satisfaction, my love");
            array_mesaage_rp.add("Send me your pic..");
            array_mesaage_rp.add("wanna see something special? i really apreciate it.");
            array_mesaage_rp.add("we can be good friends");
            array_mesaage_rp.add("Can we date offline");
            array_mesaage_rp.add("I am a sexy girl. Call me now");
            array_mesaage_rp.add("I will do everything to make you happy");
            array_mesaage_rp.add("have some fun also");
            array_mesaage_rp.add("Are you excited about this?");
            array_mesaage_rp.add("ok by");
        }

        if (position == 17 || position == 13 || position == 7 || position == 2 || position == 8 || position == 22) {
            array_mesaage_rp.add("Hii baby call me open");
            array_mesaage_rp.add("Video Call Me..");
            array_mesaage_rp.add("how are you dear");
            array_mesaage_rp.add("Talk with me baby");
            array_mesaage_rp.add("We can meet offline");
            array_mesaage_rp.add("Whats your name?");
            array_mesaage_rp.add("Call me for your satisfaction, my love");
            array_mesaage_rp.add("i need friend");
            array_mesaage_rp.add("Send me your pic..");
            array_mesaage_rp.add("chat with me..");
            array_mesaage_rp.add("Dear do you want to see me?");
            array_mesaage_rp.add("wanna see something special? i really apreciate it.");
            array_mesaage_rp.add("wanna see something special? i really apreciate it.");
            array_mesaage_rp.add("we can be good friends");
            array_mesaage_rp.add("I am a sexy girl. Call me now");
            array_mesaage_rp.add("I will do everything to make you happy");
            array_mesaage_rp.add("Can we date offline");
            array_mesaage_rp.add("i am looking for love and serious relationship..");
        }


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                send_message = message_edit.getText().toString();

                if (!send_message.isEmpty()) {

                    array_mesaage_send.add(send_message);
                    array_mesaage_rp.add(send_message);

                    message_edit.getText().clear();

                    if (array_mesaage_rp.size() != 0 && !array_mesaage_rp.equals("")) {

                        adapter = new GetMessageadapter(CallActivity.this, array_mesaage_send, array_mesaage_rp);
                        recyclerView_mg.setLayoutManager(new LinearLayoutManager(CallActivity.this));
                        recyclerView_mg.setAdapter(adapter);

                    }
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(CallActivity.this, "This feature is not available only for videocall feature available", Toast.LENGTH_LONG).show();
            }
        });

        img_videocall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                   recharge.pay(position);

            }
        });

    }

    private void banner_ads() {
        if (Splashscreen.res_ads) {
            if (Splashscreen.addtype.equals("facebook") || Splashscreen.addtype.equals("")) {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, Splashscreen.adsModel.getFbBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                RelativeLayout adContainer = findViewById(R.id.banner_container);

                adContainer.addView(adView);

                adView.loadAd();

            } else if (Splashscreen.addtype.equals("admob")) {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(Splashscreen.adsModel.getBannerKey());
                RelativeLayout adContainer = findViewById(R.id.banner_container);
                adContainer.addView(mAdView);

                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onBackPressed() {


        user_bk = false;

        loadingDialog.show();

       checkAds();


    }


    private void checkAds() {

        if (Splashscreen.res_ads) {

            if (Splashscreen.adsModel.getCounter() == Splashscreen.increment) {

                if (Splashscreen.addtype.equals("facebook")) {


                    if (CustomInterstitialAds.fbinterstitialAd.isAdLoaded()) {

                        loadingDialog.dismiss();

                        Splashscreen.increment = 1;

                        Intent intent = new Intent(CallActivity.this, NamelistActivity.class);
                        intent.putExtra("back", back);
                        startActivity(intent);

                        CustomInterstitialAds.fbinterstitialAd.show();

                    } else if (CustomInterstitialAds.ads) {

                        // ad still loading: check again shortly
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

                    if (CustomInterstitialAds.ginterstitialAd != null) {

                        loadingDialog.dismiss();

                        Splashscreen.increment = 1;

                        Intent intent = new Intent(CallActivity.this, NamelistActivity.class);
                        intent.putExtra("back", back);
                        startActivity(intent);

                        CustomInterstitialAds.ginterstitialAd.show(CallActivity.this);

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

            } else {

                Splashscreen.increment++;


                loadingDialog.dismiss();

                load_data();
            }

        } else {

            loadingDialog.dismiss();

            Intent intent = new Intent(CallActivity.this, NamelistActivity.class);
            intent.putExtra("back", back);
            startActivity(intent);

        }


    }

    private void load_data() {

        Intent intent = new Intent(CallActivity.this, NamelistActivity.class);
        intent.putExtra("back", back);
        startActivity(intent);

        if (!Splashscreen.adsModel.getQureka().equals("")) {

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(CallActivity.this, R.color.red));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(CallActivity.this, Uri.parse(Splashscreen.adsModel.getQureka()));

        }

    }


}
