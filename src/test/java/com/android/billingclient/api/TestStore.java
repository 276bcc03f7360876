/*
 * Reaches BillingClient's static purchase and query lists from within the same package. A test can
 * add an owned purchase before start, inspect the queried ids, and empty both lists between tests.
 */
package com.android.billingclient.api;

import java.util.Collections;

/**
 * The tests' own way to make the billing stand-in report a purchase.
 */
public final class TestStore {
    public static void givePurchase(String sku) {
        BillingClient.ownedPurchases.add(new Purchase(Collections.singletonList(sku), "token-" + sku, 1L));
    }

    public static java.util.List<String> queried() {
        return BillingClient.queriedSkus;
    }

    public static void clear() {
        BillingClient.ownedPurchases.clear();
        BillingClient.queriedSkus.clear();
    }
}
