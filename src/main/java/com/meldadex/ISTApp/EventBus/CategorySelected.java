package com.meldadex.ISTApp.EventBus;

/**
 * Tells the product list that a category was chosen. It carries no data.
 */
public class CategorySelected {
}
