package com.meldadex.ISTApp.EventBus;

/**
 * A list item picked for editing: item is a product or a category; isEdit true
 * asks the receiver to open the editor for it.
 */
public class SendId {
    public Object item;
    public boolean isEdit;

    public SendId(Object item, boolean isEdit) {
        this.item = item;
        this.isEdit = isEdit;
    }
}
