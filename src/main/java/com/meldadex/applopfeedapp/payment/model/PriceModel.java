/*
 * Holds a price list read by Gson from JSON (a list of entries under "data" plus a "success"
 * flag), along with one lazily created shared instance. getPrice reads only that shared instance,
 * so it can find prices only after getInstance has created it and setData has filled its list.
 */
package com.meldadex.applopfeedapp.payment.model;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hugo.weaving.DebugLog;

import java.util.Iterator;
import java.util.List;

public class PriceModel {
    public static final String TAG = "PriceModel";
    private static PriceModel priceModel = null;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public PriceModel() {
    }

    public static PriceModel getInstance(){
        if (priceModel == null)
            priceModel = new PriceModel();

        return priceModel;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @DebugLog
    public static int getPrice(String code) throws NullPointerException{
        // The result stays 0 when there is no shared instance or no entry's code matches. The
        // break means only the first matching entry counts.
        int price = 0;
        if (priceModel != null){
            // A null data list, a null entry or an entry with a null product code makes this loop
            // throw. That is rethrown as a new NullPointerException with a fixed message.
            try{
                for (Datum data :priceModel.getData()){
                    if (data.getProductCode().equals(code)){
                        price = data.getPrice();
                        break;
                    }
                }
            }
            catch (NullPointerException ex){
                ex.printStackTrace();
                throw new NullPointerException("Cannot fetch data model");
            }
        } else {
            Log.e(TAG, "product list is null");
        }
        return price;
    }
}
