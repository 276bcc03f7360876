/*
 * Builds a Play Billing BillingResult holding a given response code and debug message, using the
 * library's builder.
 */
package com.mideto;

import com.android.billingclient.api.BillingResult;

public abstract class BillingHelpers {
    public static BillingResult newBuilder(int i, String str) {
        BillingResult.Builder newBuilder = BillingResult.newBuilder();
        newBuilder.setResponseCode(i);
        newBuilder.setDebugMessage(str);
        return newBuilder.build();
    }
}
