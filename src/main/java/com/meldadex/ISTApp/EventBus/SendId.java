package com.meldadex.ISTApp.EventBus;

/**
 * A list item picked for editing. id is the item itself (a product or a category); isEdit true
 * asks the receiver to open the editor for it.
 */
public class SendId {
    public Object id;
    public boolean isEdit;

    public SendId(Object id, boolean isEdit) {
        this.id = id;
        this.isEdit = isEdit;
    }
}
