package com.ixvoro.videocall.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the api/balance reply.
 */
public class BalanceModel {

    @SerializedName("wallet_coins")
    private String walletCoins;

    public String getWalletCoins() {
        return walletCoins;
    }
}
