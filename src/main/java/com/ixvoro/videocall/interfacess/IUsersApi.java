/*
 * Retrofit interface with one call that POSTs a raw body to api/login and parses a Model_Paid.
 */
package com.ixvoro.videocall.interfacess;

import com.ixvoro.videocall.pojo.Model_Paid;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IUsersApi {
    @POST("api/login")
    Call<Model_Paid> login(@Body RequestBody requestBody);
}
