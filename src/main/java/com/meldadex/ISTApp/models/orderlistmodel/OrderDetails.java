/*
 * Gson model of one order as the server lists it, with the delivery address flattened into
 * separate top-level keys. Every scalar, the total and the id included, is a String, so a caller
 * that sums or compares totals must parse them first. The line items come as a nested "orders"
 * array of Order. Only getters exist, so Gson alone fills an instance.
 */
package com.meldadex.ISTApp.models.orderlistmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order: its total, status, delivery address and line items. The keys follow the ones the
 * app posts when it places an order (order_total, deliver_address_id, orders) and sets its status
 * (order_status), with the address fields under deliver_address_ plus the address form's keys.
 */
public class OrderDetails {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Text such as "250" rather than a number; Integer.parseInt throws on null or on a decimal
     * such as "250.50".
     */
    @SerializedName("order_total")
    @Expose
    private String orderTotal;

    /**
     * Holds whatever status text the server sends; this class checks it against no set of values.
     */
    @SerializedName("order_status")
    @Expose
    private String orderStatus;

    /**
     * The seven deliver_address_ fields are flat keys on the order object, not a nested address
     * object, so each maps to its own field and each may be null on its own.
     */
    @SerializedName("deliver_address_full_name")
    @Expose
    private String deliverAddressFullName;

    @SerializedName("deliver_address_mobile_no")
    @Expose
    private String deliverAddressMobileNo;

    @SerializedName("deliver_address_address1")
    @Expose
    private String deliverAddressAddress1;

    @SerializedName("deliver_address_address2")
    @Expose
    private String deliverAddressAddress2;

    @SerializedName("deliver_address_landmark")
    @Expose
    private String deliverAddressLandmark;

    @SerializedName("deliver_address_city")
    @Expose
    private String deliverAddressCity;

    @SerializedName("deliver_address_state")
    @Expose
    private String deliverAddressState;

    /**
     * A String, so leading zeros in the pin are kept.
     */
    @SerializedName("deliver_address_pin")
    @Expose
    private String deliverAddressPin;

    /**
     * Null when the key is absent and empty for an empty array, so a caller that iterates it must
     * check for null.
     */
    @SerializedName("orders")
    @Expose
    private List<Order> orders;

    public String getId() {
        return id;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getDeliverAddressFullName() {
        return deliverAddressFullName;
    }

    public String getDeliverAddressMobileNo() {
        return deliverAddressMobileNo;
    }

    public String getDeliverAddressAddress1() {
        return deliverAddressAddress1;
    }

    public String getDeliverAddressAddress2() {
        return deliverAddressAddress2;
    }

    public String getDeliverAddressLandmark() {
        return deliverAddressLandmark;
    }

    public String getDeliverAddressCity() {
        return deliverAddressCity;
    }

    public String getDeliverAddressState() {
        return deliverAddressState;
    }

    public String getDeliverAddressPin() {
        return deliverAddressPin;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
