/*
 * Connects to Google Play Billing and turns purchase callbacks into PurchaseCache entries and
 * numbered listener events. The constructor builds the client with this object as its purchase
 * listener and starts the connection. onPurchasesUpdated acknowledges and caches the purchases it
 * receives; on an already-owned answer it fetches the owned in-app purchases instead.
 * querySkuDetails looks up one product, and getPurchasedSkus reads back the cached SKUs.
 */
package com.mideto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.mideto.stm32utils.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class BillingManager extends BillingPurchaseHandler implements PurchasesUpdatedListener {

    /**
     * Cleared before the connection starts; querySkuDetails does nothing while it is false.
     */
    public volatile boolean ready;
    /**
     * Must be the MainActivity when set, since purchase updates cast it to that type.
     */
    @Nullable
    public volatile StatusListener listener;
    @NonNull
    public volatile PurchaseCache purchaseCache;

    /*
    Handle a callback that purchases were updated from the Billing library
    */

    @Override
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List list) {
        /* If items are purchased */
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // The whole batch is acknowledged before any purchase is cached or reported.
            acknowledgePurchases(list);
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                final Purchase purchase = (Purchase) iterator.next();
                purchaseCache.addPurchase(purchase);
                if (listener != null) {
                    final StatusListener statusListener = listener;
                    // Only the first SKU counts: for package name p the special id is p + "_fv".
                    final String id = (String) purchase.getSkus().get(0);
                    final MainActivity activity = (MainActivity) statusListener;
                    // A match sends event 560 first; event 500 follows for every purchase either
                    // way.
                    if (id.equals(activity.getPackageName() + "_fv")) {
                        activity.onStateChanged(560);
                    }
                    activity.onStateChanged(500);
                }
            }
        }
        /* Acknowledge a purchase */
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            acknowledgePurchases(list);
        /* Item on purchase has been already owned */
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            final QueryPurchasesParams query = QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build();
            // Owned in-app purchases are fetched asynchronously, and TaskDispatcher kind 1
            // receives the answer.
            billingClient.queryPurchasesAsync(query, new TaskDispatcher(this, 1));

        } else {
            billingResult.getResponseCode();
        }
    }

    public final void querySkuDetails(@NonNull Activity activity, final String str) {
        // Without a ready client and a non-empty SKU, nothing is queried and no callback runs.
        if (this.ready && !TextUtils.isEmpty(str) && !TextUtils.isEmpty(BillingClient.SkuType.INAPP)) {
            List list = new ArrayList<>();
            list.add(str);
            SkuDetailsParams.Builder newBuilder = SkuDetailsParams.newBuilder();
            newBuilder.setSkusList(list).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(newBuilder.build(), new SkuDetailsListener(this, activity));
        }
    }

    @NonNull
    public final ArrayList<String> getPurchasedSkus() {
        if (this.purchaseCache == null) {
            return new ArrayList();
        }
        PurchaseCache purchaseCache = this.purchaseCache;
        // Returns a fresh copy of the keys, so callers can change it freely; it is empty when the
        // cache or its map is null.
        return purchaseCache.purchasesBySku == null ? new ArrayList() :
                new ArrayList(purchaseCache.purchasesBySku.keySet());
    }

    public BillingManager(@NonNull Context context, @Nullable StatusListener listener) {
        this(context, listener, true);
    }

    public BillingManager(@NonNull Context context, @Nullable StatusListener listener, boolean connect) {
        // Only the application context is kept, so a passed activity is not held.
        super(context.getApplicationContext());
        context = context.getApplicationContext();
        this.listener = listener;
        this.purchaseCache = new PurchaseCache();
        new HashMap();
        // With connect false, no client is built here and ready keeps its default false.
        if (connect) {
            this.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
            this.ready = false;
            this.billingClient.startConnection(new BillingSetupListener(this));
        }
    }
}
