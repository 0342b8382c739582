/*
 * Gson model of the order list reply. It adds the "data" array of OrderDetails to the fields
 * inherited from ServerResponse.
 */
package com.meldadex.ISTApp.models.orderlistmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

/**
 * Reply of the order list endpoints.
 */
public class OrderListModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<OrderDetails> data;

    public List<OrderDetails> getData() {
        return data;
    }
}
