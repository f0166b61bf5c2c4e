/*
 * Hands out the same Retrofit setup as ApiManager, so the ads config is fetched from
 * ApiManager.BASE_URL.
 */
package com.ixvoro.videocall.Utils;

import com.ixvoro.videocall.apimanager.ApiManager;

import java.io.UnsupportedEncodingException;

import retrofit2.Retrofit;

/**
 * Retrofit for the ads-config server, at ApiManager.BASE_URL.
 */
public class ApiClient {

    public static Retrofit getClient() throws UnsupportedEncodingException {
        return ApiManager.getRetrofitInstance();
    }
}
