package com.ixvoro.videocall.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the api/login reply: the token sits in data.token.
 */
public class Model_Paid {

    @SerializedName("data")
    private Data data;

    /**
     * Null when the reply has no data object, and getData().getToken() then throws.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
