/*
 * Groups products under one category name. Each Product in the list starts with quantity 0 unless
 * the JSON sets it, and products is null when its key is absent.
 */
package com.meldadex.ISTApp.models.businessproducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category with its products.
 */
public class ProductsData {

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    @SerializedName("products")
    @Expose
    private List<Product> products;

    public String getCategoryName() {
        return categoryName;
    }

    public List<Product> getProducts() {
        return products;
    }
}
