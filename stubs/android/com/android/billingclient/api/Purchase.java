// Stand-in for the Google Play Billing client (com.android.billingclient:billing is not served here);
// not the real library.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final ArrayList<String> skus;
    private final String purchaseToken;
    private final long purchaseTime;
    /** Set by BillingClient.acknowledgePurchase. */
    volatile boolean acknowledged;

    /** A PURCHASED, not yet acknowledged purchase; only code in this package (a test) makes one. */
    Purchase(List<String> skus, String purchaseToken, long purchaseTime) {
        this.skus = new ArrayList<String>(skus);
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<String>(skus);
    }

    public int getPurchaseState() {
        // Always PURCHASED here, unlike the real class, which reads the state from the purchase
        // data and can report PENDING.
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
