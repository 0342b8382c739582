/*
 * Serializable holder for one RSS item's title, link, description and two image strings, all set
 * once by the constructor and exposed as public fields.
 */
package com.meldadex.model.rssreader;

import java.io.Serializable;

public class RssFeedModel implements Serializable {

    public String title;
    public String link;
    public String description;
    public String image,imagedata;

    public RssFeedModel(String title, String link, String description, String image,String imagedata) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.image = image;
        this.imagedata=imagedata;
    }
}
