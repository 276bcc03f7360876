/*
 * Acknowledges completed purchases through the Play Billing client; each acknowledgement is sent
 * asynchronously, and its result goes to a new PurchaseAckListener.
 */
package com.mideto;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

public abstract class BillingPurchaseHandler {
    /**
     * The constructor leaves this unset, so it has to be assigned before acknowledgePurchases
     * runs, or the first unacknowledged purchase throws NullPointerException.
     */
    public BillingClient billingClient;


    public BillingPurchaseHandler(Context context) {

    }

    /**
     * Acknowledges every purchased item that has not been acknowledged yet.
     * Pending and other purchases are skipped.
     *
     * @param purchases The list of purchases to check.
     */
    public final void acknowledgePurchases(List<Purchase> purchases) {
        // An empty list does nothing; a null list throws NullPointerException.
        for (final Purchase purchase : purchases) {
            switch (purchase.getPurchaseState()) {
                case Purchase.PurchaseState.PURCHASED:
                    if (!purchase.isAcknowledged()) {
                        final AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        // The call returns at once; success or failure is reported only to the
                        // listener, so this method gives no result.
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new PurchaseAckListener());
                    }
                    break;
                case Purchase.PurchaseState.PENDING:
                    break;
                case Purchase.PurchaseState.UNSPECIFIED_STATE:
                    break;
            }
        }
    }
}
