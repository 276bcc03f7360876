package com.mideto.stm32utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.TestStore;
import com.mideto.FirmwareAdapter;
import com.mideto.FirmwareManager;
import com.mideto.MainFragment;
import com.mideto.PreferenceStore;
import com.mideto.ProjectsResponseHandler;
import com.mideto.standin.FirmwareServer;
import com.mideto.standin.ShadowStandInUsbDeviceConnection;
import com.mideto.standin.ShadowStandInUsbRequest;
import com.mideto.standin.StandInUsb;
import com.mideto.standin.Stm32Peer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStandInUsbDeviceConnection.class, ShadowStandInUsbRequest.class})
public class FirmwareListTest extends AppHarness {
    // Nine bytes served as blink.bin; after flashing they are read back from the peer starting at
    // address 0 and must match exactly.
    static final byte[] BLINK = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    final FirmwareServer server;

    public FirmwareListTest() throws Exception {
        server = new FirmwareServer();
    }

    @After
    public void stopServer() {
        server.close();
        StandInUsb.reset();
    }

    // Builds a list with one real entry whose v1 points at the served blink.bin, one entry with an
    // empty title and no versions, and a bare 5. Below, the test expects two items per category
    // and four firmwares across both lists.
    String list(String date, String title) {
        return "{\"date\":\"" + date + "\",\"list\":[{\"title\":\"" + title + "\",\"subtitle\":\"F103\","
                + "\"description\":\"Blinks PC13\",\"versions\":[{\"name\":\"v1\",\"url\":\""
                + server.url("/fw/blink.bin") + "\"}]},{\"title\":\"\",\"versions\":[]},5]}";
    }

    @Test
    public void fetchesTheListsShowsThemByCategoryAndFlashesADownload() {
        server.put("/generic.json", list("2024-02-01T00:00:00", "Blink"));
        server.put("/additional.json", list("2024-02-01T00:00:00", "Morse"));
        server.put("/fw/blink.bin", BLINK);
        // Written before start() so the URLs are already in place when the activity is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Generic_url", server.url("/generic.json"))
                .putString("Additional_url", server.url("/additional.json")).commit();
        TestStore.givePurchase("com.mideto.stm32utils_fv");
        MainActivity activity = start();
        Stm32Peer peer = new Stm32Peer(0x410, false);
        // 0x0403/0x6001 is the FTDI pair from StartApp's table. The final true attaches it with
        // permission already held, so no permission round is needed, unlike UsbAdapterTest's
        // false.
        StandInUsb.attach(activity, 0x0403, 0x6001, peer, true);
        waitFor("the link", () -> MainActivity.deviceManager.ready != null);
        MainFragment.instance.binding.connectButton.performClick();
        waitForMessage(R.string.cs);

        FirmwareAdapter adapter = MainFragment.instance.adapter;
        // Also waits on the firmware count, so the title checks below run only once both lists are
        // in.
        waitFor("the generic list", () -> adapter.items.length == 2 && FirmwareManager.instance.firmwares.size() == 4);
        assertEquals("Blink", adapter.items[0].title);
        assertEquals("NA (Generic)", adapter.items[1].title);

        MainFragment.instance.binding.portSpinner.performClick();
        MainFragment.instance.binding.portSpinner.listView.performItemClick(null, 1, 1);
        waitFor("the additional list", () -> adapter.items.length == 2 && adapter.items[0].title.equals("Morse"));

        // Only a newer list replaces the one loaded.
        new ProjectsResponseHandler(FirmwareManager.instance.sources.get(1)).onResponse(list("2024-01-01T00:00:00", "Old"));
        // The list just given is a month older than the loaded one, so the count stays 4 and the
        // JSON saved under "Additional" is still the Morse text.
        assertEquals(4, FirmwareManager.instance.firmwares.size());
        assertEquals(list("2024-02-01T00:00:00", "Morse"), PreferenceStore.getPrefs().getString("Additional", ""));

        MainFragment.instance.binding.firmwareButton.performClick();
        waitForMessage(R.string.fr);
        // The first item's v1 download reached the peer from address 0, and actionPanel ends
        // hidden once flashing is done.
        assertArrayEquals(BLINK, peer.flash(0, BLINK.length));
        assertEquals(View.GONE, MainFragment.instance.binding.actionPanel.getVisibility());
    }
}
