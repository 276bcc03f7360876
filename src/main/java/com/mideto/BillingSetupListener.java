/*
 * Reacts to the billing client's connection: once setup reports OK, it empties the owner's
 * purchase cache and asks for in-app purchases again, with the answer going to a TaskDispatcher.
 */
package com.mideto;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

public final class BillingSetupListener implements BillingClientStateListener {
    public final BillingManager owner;

    public BillingSetupListener(final BillingManager o) {
        owner = o;
    }

    @Override
    public final void onBillingSetupFinished(final BillingResult billingResult) {
        // Any other response code leaves the cache and the client untouched.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready; reload the purchases.
            if (!owner.purchaseCache.purchasesBySku.isEmpty()) {
                owner.purchaseCache.purchasesBySku.clear();
            }
            owner.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                    new TaskDispatcher(this, 2));
        }
    }

    /**
     * A lost connection is not retried here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
