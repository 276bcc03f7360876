// Stand-in for the Google Play Billing client (com.android.billingclient:billing is not served here);
// not the real library.
// It plays a store that answers "unpaid": setup succeeds, no product details come back, so no
// purchase flow opens. Every callback is posted to the main looper, never run inside the call.
// Owned purchases live in the package-private static list ownedPurchases; only test code in
// this package adds to it (through Purchase's package-private constructor).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** Purchases the store reports as owned; empty unless a test in this package adds one. */
    static final List<Purchase> ownedPurchases = Collections.synchronizedList(new ArrayList<Purchase>());

    /** The products asked for, in order, so that a test can see what the app asked the store. */
    static final List<String> queriedSkus = Collections.synchronizedList(new ArrayList<String>());

    /** Kept as the real client keeps it; never called, since no purchase flow opens. */
    final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final List<Purchase> owned;
        // Every owned purchase comes back whatever product type params names, unlike the real
        // client, which returns only purchases of that type.
        synchronized (ownedPurchases) {
            owned = new ArrayList<Purchase>(ownedPurchases);
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned);
            }
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        queriedSkus.addAll(params.skusList);
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), new ArrayList<SkuDetails>());
            }
        });
    }

    /** Opens nothing and answers as if the user closed the purchase screen. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.USER_CANCELED);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            final AcknowledgePurchaseResponseListener responseListener) {
        synchronized (ownedPurchases) {
            for (Purchase purchase : ownedPurchases) {
                if (params.purchaseToken != null && params.purchaseToken.equals(purchase.getPurchaseToken())) {
                    purchase.acknowledged = true;
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
            }
        });
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        /** Pending purchases are always allowed here. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // No check is made here, unlike the real build, which throws IllegalArgumentException
            // when the context, the listener or enablePendingPurchases is missing.
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }
}
