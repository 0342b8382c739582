/*
 * Get-tags reply: the ServerResponse fields plus data, one TagModel per tag, which is null when
 * the reply has no data key.
 */
package com.meldadex.applopfeedapp.models.getTags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class GetTagsResponse extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<TagModel> data;

    public List<TagModel> getData() {
        return data;
    }
}
