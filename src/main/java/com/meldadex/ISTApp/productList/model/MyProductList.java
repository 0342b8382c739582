/*
 * Gson fills this from a reply's "products" array and "hasNext" flag; the getters return them
 * unchanged.
 */
package com.meldadex.ISTApp.productList.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of products, with whether another page follows.
 */
public class MyProductList {

    /**
     * Stays null when the reply has no "products" key.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products;

    /**
     * A primitive, so a reply without "hasNext" reads as false.
     */
    @SerializedName("hasNext")
    @Expose
    private boolean hasNext;

    public List<Product> getProducts() {
        return products;
    }

    public boolean getHasNext() {
        return hasNext;
    }
}
