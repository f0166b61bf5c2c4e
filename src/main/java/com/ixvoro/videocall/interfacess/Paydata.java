/*
 * Retrofit declarations for wallet endpoints: recharge, spend coins, check a recharge and read the
 * balance. Each call sends the caller's Authorization header value as given. The POST calls take a
 * prebuilt OkHttp RequestBody, so the caller encodes the body.
 */
package com.ixvoro.videocall.interfacess;

import com.ixvoro.videocall.pojo.BalanceModel;
import com.ixvoro.videocall.pojo.PaymentModel;
import com.ixvoro.videocall.pojo.Paymodel;
import com.ixvoro.videocall.pojo.wallet.CoinModel;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface Paydata
{



    @POST("api/recharge")
    Call<Paymodel> recharge(@Body RequestBody requestBody, @Header("Authorization") String authorization);


    @POST("api/spend")
    Call<CoinModel> spendCoins(@Body RequestBody requestBody,@Header("Authorization") String authorization);



    @POST("api/checkrecharge")
    Call<PaymentModel> checkRecharge(@Body RequestBody requestBody,@Header("Authorization") String authorization);


    /**
     * Sends no body; the Authorization header is its only input.
     */
    @GET("api/balance")
    Call<BalanceModel> getBalance(@Header("Authorization") String authorization);


}
