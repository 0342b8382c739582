/*
 * Gson reply of api/app-user. The data array maps to a list of OwnersAppUserModel entries, which
 * is null if the key is missing.
 */
package com.meldadex.applopfeedapp.models.newhomeui.appUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class OwnersAppUserResponse extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<OwnersAppUserModel> data;

    public List<OwnersAppUserModel> getData() {
        return data;
    }
}
