/*
 * Shows a payment result dialog: success() or fail() each inflates its own layout and shows it at
 * once. Each then asks the Paydata API for the wallet balance, passing the token from
 * Login_Screen.model_paid. The async response is stored in Recharge.balanceModel and its wallet
 * coins are written into the dialog. The fail dialog also offers a recharge button that opens
 * User_activity.
 */
package com.ixvoro.videocall;

import static com.ixvoro.videocall.Login_Screen.model_paid;
import static com.ixvoro.videocall.Recharge.balanceModel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ixvoro.videocall.apimanager.ApiManager;
import com.ixvoro.videocall.interfacess.Paydata;
import com.ixvoro.videocall.pojo.BalanceModel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The dialog field is replaced on each success() or fail() call, so the close and recharge
 * handlers dismiss whichever dialog was created last.
 */
public class Pay_done {
    Context context;
    ImageView recharge,close;
    TextView check_coin,fail_coin;
    AlertDialog dialog;

    public Pay_done(Context context) {
        this.context=context;
    }

    public void success(){
        @SuppressLint("InflateParams") View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pay_done, null);

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setView(view);
        Pay_done.this.dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog is shown before the balance request so it appears immediately. check_coin is
        // filled in later by the callback.
        dialog.show();
        check_coin=view.findViewById(R.id.check_coin);
        close=view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Paydata paydata = ApiManager.getRetrofitInstance().create(Paydata.class);

        new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder()
                                .header("Authorization", model_paid.getData().getToken())
                                .method(request.method(), request.body())
                                .build());
                    }

                });
        // The token from Login_Screen.model_paid is passed as an argument to getBalance, so
        // model_paid and its data must be set before either dialog is shown.
        paydata.getBalance(model_paid.getData().getToken()).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, retrofit2.Response<BalanceModel> response) {
                // balanceModel is assigned even when the body is null, so a non-success response
                // leaves Recharge.balanceModel null. The text is updated only when a body arrives.
                balanceModel=response.body();
                if(response.body()!=null) {
                    check_coin.setText(balanceModel.getWalletCoins());
                }

            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // Network or parsing failures only show the exception text as a toast. The dialog
                // stays open with its inflated default text.
                Toast.makeText(context, t.toString(),
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void fail(){

        @SuppressLint("InflateParams") View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pay_fail, null);
        // close is looked up before the dialog is created. The listener is attached after show()
        // and works the same way.
        close = view.findViewById(R.id.close);

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setView(view);
        Pay_done.this.dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        fail_coin=view.findViewById(R.id.fail_coin);
        recharge=view.findViewById(R.id.recharge);
        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before starting User_activity so the dialog does not stay attached to
                // the screen being left.
                dialog.dismiss();
                context.startActivity(new Intent(context, User_activity.class));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Paydata paydata = ApiManager.getRetrofitInstance().create(Paydata.class);

        new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder()
                                .header("Authorization", model_paid.getData().getToken())
                                .method(request.method(), request.body())
                                .build());
                    }

                });
        paydata.getBalance(model_paid.getData().getToken()).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, retrofit2.Response<BalanceModel> response) {
                // Same handling as success(): the shared balanceModel is replaced, and fail_coin
                // and the toast are updated only when a body is present.
                balanceModel=response.body();
                if(response.body()!=null) {
                    fail_coin.setText(balanceModel.getWalletCoins());
                    Toast.makeText(context, "Success!",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                Toast.makeText(context, t.toString(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
