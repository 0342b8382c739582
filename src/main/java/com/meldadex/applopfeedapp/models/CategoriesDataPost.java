/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.meldadex.applopfeedapp.models;

public class CategoriesDataPost {
}
