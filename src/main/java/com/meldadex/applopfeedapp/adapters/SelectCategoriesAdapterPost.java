package com.meldadex.applopfeedapp.adapters;

/**
 * Category picker adapter. UpdateMeldadexAppIdFragment only declares a field of this type and
 * never creates or calls it, so it has no members.
 */
public class SelectCategoriesAdapterPost {
}
