/*
 * Languages reply: the ServerResponse fields plus data, one LanguagePost per language, which is
 * null when the reply lacks data.
 */
package com.meldadex.applopfeedapp.models.languagemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class LanguageModelPost extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<LanguagePost> data;

    public List<LanguagePost> getData() {
        return data;
    }
}
