package com.mideto;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzbi;

public abstract class BillingHelpers {
    /**
     * Adds the sizes to the value zzbi.zzx gives. The int sum wraps silently on overflow.
     */
    public static int addSizes(int value, int size, int size2) {
        return zzbi.zzx(value) + size + size2;
    }

    public static int addSizes(int value, int size, int size2, int size3) {
        return zzbi.zzx(value) + size + size2 + size3;
    }

    /**
     * Any fields not set here keep the builder's defaults.
     */
    public static BillingResult newBuilder(int i, String str) {
        BillingResult.Builder newBuilder = BillingResult.newBuilder();
        newBuilder.setResponseCode(i);
        newBuilder.setDebugMessage(str);
        return newBuilder.build();
    }
}
