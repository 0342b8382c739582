package com.meldadex.ISTApp.EventBus;

import java.util.HashMap;

/**
 * The cart state after a quantity change. hasItems is true while the cart holds items; false
 * hides the checkout bar. quantity is the item count, total_items maps product id to a one-entry
 * map of price to quantity, total is the sum and hashMap maps product id to quantity.
 */
public class ShowCheckout {
    public boolean hasItems;
    public Integer quantity;
    public HashMap<Integer, HashMap<Integer, Integer>> total_items;
    public Integer total;
    public HashMap<Integer, Integer> hashMap;

    public ShowCheckout(boolean hasItems, Integer quantity, HashMap<Integer, HashMap<Integer, Integer>> total_items, Integer total, HashMap<Integer, Integer> hashMap) {
        this.hasItems = hasItems;
        this.quantity = quantity;
        this.total_items = total_items;
        this.total = total;
        this.hashMap = hashMap;
    }
}
