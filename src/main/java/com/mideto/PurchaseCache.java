/*
 * Keeps completed purchases keyed by their first SKU, together with the newest purchase time seen;
 * purchases in other states are ignored.
 */
package com.mideto;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.HashMap;

/** @noinspection unused*/
public final class PurchaseCache {
    public volatile HashMap<String, Purchase> purchasesBySku = new HashMap<>();
    public volatile long latestPurchaseTime = 0L;

    public final void addPurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // A later purchase with the same first SKU replaces the earlier one.
            purchasesBySku.put(purchase.getSkus().get(0), purchase);
            // Only a larger time moves the mark: times 100 then 50 leave it at 100.
            if (purchase.getPurchaseTime() > latestPurchaseTime) {
                latestPurchaseTime = purchase.getPurchaseTime();
            }
        }
    }

    @Override
    public final String toString() {
        // Follows HashMap iteration order, so the order of the SKUs is not fixed.
        return TextUtils.join(", ", purchasesBySku.keySet());
    }
}
