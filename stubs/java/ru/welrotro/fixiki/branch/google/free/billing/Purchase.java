package ru.welrotro.fixiki.branch.google.free.billing;

/**
 * Part of the billing stand-in (see IabHelper): an item the store has sold.
 */
public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + ")";
    }
}
