/*
 * Gson builds server tiles through the empty constructor and sets fields from their keys. Local
 * tiles come from the thirteen-argument constructor, whose parameters follow the field order. The
 * setters let a tile be changed after either path.
 */
package com.meldadex.applopfeedapp.models.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app setting (value-added service) tile: from the server's app settings, or built locally
 * for the fixed tiles.
 */
public class DatumPost {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("receivingName")
    @Expose
    private String receivingName;

    @SerializedName("receive")
    @Expose
    private String receive;

    /**
     * Price is text exactly as the server sends it, and this class does no number parsing.
     */
    @SerializedName("price")
    @Expose
    private String price;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("dateCreated")
    @Expose
    private String dateCreated;

    @SerializedName("dateUpdated")
    @Expose
    private String dateUpdated;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("banner")
    @Expose
    private String banner;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * id and active are primitives, so a missing id reads as 0 and a missing active as false; an
     * absent value cannot be told apart from a real 0 or false.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("active")
    @Expose
    private boolean active;

    /**
     * Gson uses a no-argument constructor when one exists; the fields then keep their Java
     * defaults until they are set from JSON.
     */
    public DatumPost() {
    }

    /**
     * Copies each argument straight into the field of the same name, with no checks. For example,
     * a tile built with id 3 returns 3 from getId.
     */
    public DatumPost(String title, String receivingName, String receive, String price, String description,
                     String status, String dateCreated, String dateUpdated, String icon, String banner,
                     String type, int id, boolean active) {
        this.title = title;
        this.receivingName = receivingName;
        this.receive = receive;
        this.price = price;
        this.description = description;
        this.status = status;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.icon = icon;
        this.banner = banner;
        this.type = type;
        this.id = id;
        this.active = active;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public void setReceivingName(String receivingName) {
        this.receivingName = receivingName;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
