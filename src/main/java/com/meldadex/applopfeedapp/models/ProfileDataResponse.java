/*
 * Profile reply: the ServerResponse fields plus one ProfileDataModel under data, which is null
 * when the key is absent.
 */
package com.meldadex.applopfeedapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

public class ProfileDataResponse extends ServerResponse {

    @SerializedName("data")
    @Expose
    private ProfileDataModel data;

    public ProfileDataModel getData() {
        return data;
    }
}
