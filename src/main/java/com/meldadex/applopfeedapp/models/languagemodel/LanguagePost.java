/*
 * One language with its id and display name; the id is read as a string from language_id and the
 * name from languageName.
 */
package com.meldadex.applopfeedapp.models.languagemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguagePost {

    @SerializedName("language_id")
    @Expose
    private String language_id;

    @SerializedName("languageName")
    @Expose
    private String languageName;

    public String getLanguage_id() {
        return language_id;
    }

    public String getLanguageName() {
        return languageName;
    }
}
