/*
 * Checks the main screen with no USB adapter attached. It covers the first status message, a
 * single MainFragment after recreation, the contact mail, the warning box's timer after the
 * activity is destroyed, the saved speed, the PayPal link and the offline guard. Each test starts
 * the activity and reads state through its binding and the static MainFragment.instance.
 */
package com.mideto.stm32utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.mideto.MainFragment;
import com.mideto.PreferenceStore;
import com.mideto.views.WarningViewProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppHarness {

    @Test
    public void startsToTheMainScreenWithTheFirstMessage() {
        MainActivity activity = start();
        assertTrue(MainFragment.instance.created);
        assertEquals("V1.0", activity.binding.versionText.getText().toString());
        assertTrue(activity.console.html.contains(activity.getString(R.string.nc)));
        assertTrue(MainFragment.instance.binding.statusText.getText().toString().contains(activity.getString(R.string.nc)));
    }

    @Test
    public void aRecreatedScreenKeepsOneMainFragment() {
        start();
        MainActivity activity = controller.recreate().get();
        // Exactly one fragment after recreate means the rebuilt activity does not add a second
        // MainFragment beside the restored one.
        assertEquals(1, activity.getFragmentManager().getFragments().size());
    }

    @Test
    public void contactWritesAMailToTheSupportAddress() {
        MainActivity activity = start();
        activity.binding.button10.performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does, so the
        // scheme and recipients are read from the inner intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertArrayEquals(new String[]{"support@vendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void aWarningBoxShownWhenTheScreenClosesStopsItsTimer() throws InterruptedException {
        MainActivity activity = start();
        WarningViewProgress box = activity.binding.progressView;
        box.update(0, Color.RED, 0, "Erasing");
        controller.pause().stop().destroy();
        controller = null;
        // The first wait lets any tick already under way finish. After that, lastUpdateTime must
        // hold still for 100 ms, which a timer still running past destroy would break.
        Thread.sleep(60);
        long last = box.lastUpdateTime;
        Thread.sleep(100);
        assertEquals(last, box.lastUpdateTime);
    }

    @Test
    public void speedSpinnerSavesTheSpeed() {
        MainActivity activity = start();
        String[] speeds = activity.getResources().getStringArray(R.array.array_speed);
        int last = speeds.length - 1;
        // Picks the last entry of array_speed. Once the looper idles, "SS" must hold that entry
        // parsed as an int, and the latest toast must ask to reconnect.
        activity.binding.speedSpinner.setSelection(last);
        idle();
        assertEquals(Integer.parseInt(speeds[last]), PreferenceStore.getPrefs().getInt("SS", 0));
        assertEquals(activity.getString(R.string.reconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterConnectThePayPalButtonOpensThePayPalPage() {
        MainActivity activity = start();
        // The PayPal button is tried after a connect click made with no adapter attached; the page
        // opened must be the started activity's data string.
        MainFragment.instance.binding.connectButton.performClick();
        MainFragment.instance.binding.paypalButton.performClick();
        idle();
        assertEquals("https://www.paypal.me/exampleuser", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anOfflineLinkShowsConnectInternet() {
        MainActivity activity = start();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The click must then only toast
        // connect_internet and start no activity.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.binding.textView3.performClick();
        idle();
        assertEquals(activity.getString(R.string.connect_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
