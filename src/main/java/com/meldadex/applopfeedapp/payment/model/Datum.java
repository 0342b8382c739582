package com.meldadex.applopfeedapp.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the price list reply: a product code and its price in whole rupees.
 */
public class Datum {

    @SerializedName("product_code")
    @Expose
    private String productCode;

    @SerializedName("price")
    @Expose
    private int price;

    public String getProductCode() {
        return productCode;
    }

    public int getPrice() {
        return price;
    }
}
