/*
 * Starts the purchase screen on the given activity once product details come back, using the first
 * SkuDetails returned.
 */
package com.mideto;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final Activity activity;
    public final BillingManager owner;

    public SkuDetailsListener(final BillingManager o, final Activity activity) {
        owner = o;
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(final BillingResult billingResult, final List<SkuDetails> list) {
        // A failed response, a null list or an empty one ends here with no flow and nothing
        // reported; entries past the first are ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && list.size() > 0
        ) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(list.get(0))
                    .build();

            owner.billingClient.launchBillingFlow(activity, flowParams);
        }
    }
}
