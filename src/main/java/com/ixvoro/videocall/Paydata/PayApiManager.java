package com.ixvoro.videocall.Paydata;

import com.ixvoro.videocall.apimanager.ApiManager;

import retrofit2.Retrofit;

/**
 * Retrofit for the wallet calls, on the same server as ApiManager.
 */
public class PayApiManager {

    public static Retrofit getRetrofitInstance() {
        // Each call builds a new Retrofit from ApiManager.BASE_URL as it is at that moment.
        return ApiManager.getRetrofitInstance();
    }
}
