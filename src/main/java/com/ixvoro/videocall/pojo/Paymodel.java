package com.ixvoro.videocall.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the api/recharge reply: the new order and the link of its payment page.
 */
public class Paymodel {

    @SerializedName("success")
    private String success;
    @SerializedName("order_id")
    private Integer orderId;
    @SerializedName("link")
    private String link;

    public String getSuccess() {
        return success;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getLink() {
        return link;
    }
}
