/*
 * Retrofit call posting a raw body to the ad admin script, parsed as AdsModel.
 */
package com.ixvoro.videocall.Utils;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {

    @POST("addmob_admin/api.php")
    Call<AdsModel> getAds(@Body RequestBody requestBody);

}
