/*
 * Wallet history reply: data lists one Wallet per entry, and is null when the reply has no data
 * key.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletHistoryModel {

    @SerializedName("data")
    @Expose
    private List<Wallet> data;

    public List<Wallet> getData() {
        return data;
    }
}
