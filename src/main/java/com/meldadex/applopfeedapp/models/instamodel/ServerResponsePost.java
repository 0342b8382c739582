/*
 * A ServerResponse that also carries a mobile number and an order id, both strings read from the
 * keys mobile and order_id.
 */
package com.meldadex.applopfeedapp.models.instamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

public class ServerResponsePost extends ServerResponse {

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("order_id")
    @Expose
    private String order_id;

    public String getMobile() {
        return mobile;
    }

    public String getOrder_id() {
        return order_id;
    }
}
