// Stand-in for the Google Play Billing client (com.android.billingclient:billing is not served here);
// not the real library.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
