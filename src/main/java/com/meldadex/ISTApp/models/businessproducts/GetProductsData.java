package com.meldadex.ISTApp.models.businessproducts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

/**
 * Reply of the get-product endpoint: the products grouped by category.
 */
public class GetProductsData extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<ProductsData> data;

    public List<ProductsData> getData() {
        return data;
    }
}
