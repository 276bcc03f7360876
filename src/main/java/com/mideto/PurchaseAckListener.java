/*
 * Billing callback for a purchase acknowledgement: it reads the result's response code and returns
 * without acting on it.
 */
package com.mideto;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class PurchaseAckListener implements AcknowledgePurchaseResponseListener {
    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        result.getResponseCode();
    }
}
