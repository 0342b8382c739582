package com.meldadex.ISTApp.models.businessproducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product of a category. The review screen gets the cart in its fragment arguments, so it
 * is Serializable.
 */
public class Product implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("productName")
    @Expose
    private String productName;

    @SerializedName("productPrice")
    @Expose
    private Integer productPrice;

    /**
     * The number in the cart. It is not in the reply, so it starts at 0.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity = 0;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getProductPrice() {
        return productPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
