package com.meldadex.ISTApp.EventBus;

import java.util.HashMap;

/**
 * The checkout's running total and its product id to quantity map.
 */
public class SendAmount {
    public Integer total;
    public HashMap<Integer, Integer> hashMap;

    public SendAmount(Integer total, HashMap<Integer, Integer> hashMap) {
        this.total = total;
        this.hashMap = hashMap;
    }
}
