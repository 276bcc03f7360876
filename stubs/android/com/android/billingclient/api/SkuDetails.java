// Stand-in for the Google Play Billing client (com.android.billingclient:billing is not served here);
// not the real library.
package com.android.billingclient.api;

/** Opaque; this store never returns any. */
public class SkuDetails {
    SkuDetails() {
    }
}
