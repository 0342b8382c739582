/*
 * Gson reply shared by the post endpoints, including posts, language, subscribed, user, video and
 * single post. data holds the posts of one page, hasNext tells whether a later page exists, and
 * totalCount carries the overall count as text.
 */
package com.meldadex.applopfeedapp.models.posts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

import java.util.List;

public class PostResponsePost extends ServerResponse {

    @SerializedName("data")
    @Expose
    private List<PostModelPost> data;

    @SerializedName("hasNext")
    @Expose
    private boolean hasNext;

    @SerializedName("totalCount")
    @Expose
    private String totalCount;

    public List<PostModelPost> getData() {
        return data;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
