/*
 * Checks how the full-version purchase seen at start drives FlashController.enabled, the
 * activity's ready flag and the visibility of the firmware views.
 */
package com.mideto.stm32utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.billingclient.api.TestStore;
import com.mideto.FlashController;
import com.mideto.MainFragment;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppHarness {

    @Test
    public void unpaidKeepsTheFullVersionOffAndBuyingOpensNothing() {
        MainActivity activity = start();
        assertFalse(FlashController.enabled);
        assertFalse(activity.ready);
        assertEquals(View.GONE, MainFragment.instance.binding.firmwareLayout.getVisibility());

        // With nothing owned, the click only queries the id packageName + "_fv". No activity or
        // dialog opens, and the full version stays off.
        activity.binding.button9.performClick();
        idle();
        assertEquals(Collections.singletonList(activity.getPackageName() + "_fv"), TestStore.queried());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(FlashController.enabled);
    }

    @Test
    public void theFullVersionPurchaseUnlocksTheJobsAndShowsItsViews() {
        // The purchase is added before start, so it is already owned when the app checks at
        // startup.
        TestStore.givePurchase("com.mideto.stm32utils_fv");
        MainActivity activity = start();
        assertTrue(FlashController.enabled);
        assertTrue(activity.ready);
        assertEquals(View.VISIBLE, MainFragment.instance.binding.firmwareLayout.getVisibility());
        assertEquals(View.VISIBLE, MainFragment.instance.binding.firmwareButton.getVisibility());
    }
}
