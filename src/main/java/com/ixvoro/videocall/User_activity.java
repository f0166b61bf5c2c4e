/*
 * Sells coin packs. A pack tap posts its amount to the recharge endpoint with the login token,
 * keeps the reply in the static paymodel and opens Web_view, which reads it. Web_view later starts
 * this screen again with "done"; it then only forwards "done" and "value" to CallActivity and
 * finishes without showing its layout. Back also returns to CallActivity, raising next so that
 * screen takes its profile from "posss", and "value" carries the profile position through every
 * step.
 */
package com.ixvoro.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvoro.videocall.Paydata.PayApiManager;
import com.ixvoro.videocall.Utils.Widget.LoadingDialog;
import com.ixvoro.videocall.interfacess.Paydata;
import com.ixvoro.videocall.pojo.Paymodel;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Coin packs. A pack makes an order (api/recharge) and opens its payment page in Web_view. Opened
 * again by Web_view with "done", it hands the result on to CallActivity.
 */
public class User_activity extends AppCompatActivity {
    /**
     * Tells CallActivity to read its profile from the "posss" extra.
     */
    public static boolean next;
    /**
     * Static so that Web_view can read the order and its payment link after this screen starts it.
     */
    public static Paymodel paymodel;
    /**
     * The profile index from extra "value", 0 when absent, passed on to each screen opened from
     * here.
     */
    int position;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getIntent().getIntExtra("value", 0);
        // This check comes before setContentView, so a return from the payment page never inflates
        // the packs or creates the dialog.
        if (getIntent().hasExtra("done")) {
            Intent intent = new Intent(this, CallActivity.class);
            intent.putExtra("done", getIntent().getIntExtra("done", 0));
            intent.putExtra("value", position);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_user);
        loadingDialog = new LoadingDialog(this);
        // Extra "popup" equal to 1 shows the success popup over the packs.
        if (getIntent().getIntExtra("popup", 0) == 1) {
            new popup(this).success();
        }
        findViewById(R.id.pack100).setOnClickListener(v -> recharge("100"));
        findViewById(R.id.pack500).setOnClickListener(v -> recharge("500"));
        findViewById(R.id.pack1000).setOnClickListener(v -> recharge("1000"));
    }

    /**
     * Needs Login_Screen.model_paid to hold a login reply, because its token goes with the
     * request; the amount is sent as form field "amount", for example "500" for the middle pack.
     */
    private void recharge(String amount) {
        loadingDialog.show();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("amount", amount)
                .build();
        PayApiManager.getRetrofitInstance().create(Paydata.class)
                .recharge(requestBody, Login_Screen.model_paid.getData().getToken())
                .enqueue(new Callback<Paymodel>() {
                    @Override
                    public void onResponse(@NonNull Call<Paymodel> call, @NonNull Response<Paymodel> response) {
                        // Dismissed on both outcomes so the non-cancellable spinner does not stay
                        // up; a reply without a body closes it and opens nothing.
                        loadingDialog.dismiss();
                        if (response.body() != null) {
                            paymodel = response.body();
                            Intent intent = new Intent(User_activity.this, Web_view.class);
                            intent.putExtra("value", position);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Paymodel> call, @NonNull Throwable t) {
                        loadingDialog.dismiss();
                        // On a network or conversion failure, the throwable's text is shown and
                        // the user stays on the packs.
                        Toast.makeText(User_activity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Set before CallActivity starts, so that screen reads "posss" rather than its usual
        // position.
        next = true;
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra("posss", position);
        startActivity(intent);
        finish();
    }
}
