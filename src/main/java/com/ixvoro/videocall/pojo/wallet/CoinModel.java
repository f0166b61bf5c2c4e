package com.ixvoro.videocall.pojo.wallet;

/**
 * Gson model of the api/spend reply; the app only checks that one arrived.
 */
public class CoinModel {
}
