package com.meldadex.ISTApp.models.checkoutmodel;

/**
 * Reply of the merchant order status endpoint.
 */
public class OrderDataList {
}
