package com.ixvoro.videocall.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the api/checkrecharge reply: success is the order's status, "0" unpaid, "1" paid,
 * "2" failed.
 */
public class PaymentModel {

    @SerializedName("success")
    private String success;

    /**
     * A string, so compare it with "1" and not with the number 1.
     */
    public String getSuccess() {
        return success;
    }
}
