package com.meldadex.ISTApp.models;

/**
 * One tile of the home screen, named after the section it opens.
 */
public class HomeFeaturesIstModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
