package com.meldadex.ISTApp.models.orderlistmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One line item of an order. The item list travels in a Bundle, so it is Serializable. The keys
 * are the ones the app posts for each item when it places an order, and the product's name, which
 * the server adds.
 */
public class Order implements Serializable {

    @SerializedName("order_product_id")
    @Expose
    private String orderProductId;

    @SerializedName("order_qty")
    @Expose
    private String orderQty;

    @SerializedName("order_subtotal")
    @Expose
    private String orderSubtotal;

    @SerializedName("product_name")
    @Expose
    private String productName;

    public String getOrderProductId() {
        return orderProductId;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public String getOrderSubtotal() {
        return orderSubtotal;
    }

    public String getProductName() {
        return productName;
    }
}
