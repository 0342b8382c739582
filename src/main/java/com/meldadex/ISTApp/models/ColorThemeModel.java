/*
 * Holds the theme colours under "data"; Gson also fills any fields inherited from ServerResponse
 * from the same JSON object.
 */
package com.meldadex.ISTApp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldadex.model.ServerResponse;

/**
 * Reply of the colortheme endpoint.
 */
public class ColorThemeModel extends ServerResponse {

    @SerializedName("data")
    @Expose
    private ColorThemeData data;

    public ColorThemeData getData() {
        return data;
    }
}
