package ru.welrotro.fixiki.branch.google.free.billing;

/**
 * Part of the billing stand-in (see IabHelper): an item's price in the store. The store gives no
 * prices here, so none is ever made.
 */
public class SkuDetails {

    private String sku;
    private String price;

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
