package ru.welrotro.fixiki.branch.google.free.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the billing stand-in (see IabHelper): the owned purchases the store answered.
 */
public class Inventory {

    final List<Purchase> purchases = new ArrayList<Purchase>();

    public List<Purchase> getAllPurchases() {
        return purchases;
    }

    /**
     * The store gives no prices here.
     */
    public SkuDetails getSkuDetails(String sku) {
        return null;
    }
}
