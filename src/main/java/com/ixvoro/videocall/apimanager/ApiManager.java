package com.ixvoro.videocall.apimanager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's server. BASE_URL is the one setting for every server the app calls
 * (this one, the wallet calls and the ads config).
 */
public class ApiManager {
    /**
     * Public and mutable. It is read each time an instance is built, so a change applies to the
     * next instance only.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static Retrofit getRetrofitInstance() {
        // Retrofit rejects a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
