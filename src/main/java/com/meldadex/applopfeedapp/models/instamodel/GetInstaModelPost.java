/*
 * data holds one DataInstaPost per media item, and pagination holds the cursor for the next page,
 * read from next_max_id.
 */
package com.meldadex.applopfeedapp.models.instamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instagram recent-media reply (keys as the Instagram API sends them).
 */
public class GetInstaModelPost {

    @SerializedName("data")
    @Expose
    private List<DataInstaPost> data;

    @SerializedName("pagination")
    @Expose
    private Pagination pagination;

    /**
     * Null when the reply carries no pagination object; next_max_id is null when its key is
     * missing.
     */
    public static class Pagination {

        @SerializedName("next_max_id")
        @Expose
        private String next_max_id;

        public String getNext_max_id() {
            return next_max_id;
        }
    }

    public List<DataInstaPost> getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
