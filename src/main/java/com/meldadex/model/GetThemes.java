package com.meldadex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the event banner themes list.
 */
public class GetThemes {

    @SerializedName("data")
    @Expose
    private List<Themes> data;

    public List<Themes> getData() {
        return data;
    }
}
