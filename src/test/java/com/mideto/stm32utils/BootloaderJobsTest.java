/*
 * Runs each bootloader job through the real UI against an Stm32Peer attached through StandInUsb,
 * with the USB connection and request classes shadowed. link() starts the app, optionally with the
 * full version bought, and waits for the serial link. connect() also clicks connect and waits for
 * the cs message. Each test then clicks a control, waits for the job's log message, and checks the
 * peer's flash, its read protection, or the command bytes it received after a recorded position.
 */
package com.mideto.stm32utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import com.android.billingclient.api.TestStore;
import com.mideto.BootloaderResponseHandler;
import com.mideto.MainFragment;
import com.mideto.MainFragmentBinding;
import com.mideto.PreferenceStore;
import com.mideto.standin.ShadowStandInUsbDeviceConnection;
import com.mideto.standin.ShadowStandInUsbRequest;
import com.mideto.standin.StandInUsb;
import com.mideto.standin.Stm32Peer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The two shadows take the place of the platform USB connection and request, so transfers reach
 * the attached peer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStandInUsbDeviceConnection.class, ShadowStandInUsbRequest.class})
public class BootloaderJobsTest extends AppHarness {
    // The same text as in HexFileParserTest; it parses to IMAGE, the bytes 0 to 15.
    static final String HEX = ":020000040800F2\n:10000000000102030405060708090A0B0C0D0E0F78\n:00000001FF\n";
    static final byte[] IMAGE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    MainActivity activity;
    MainFragmentBinding view;
    Stm32Peer peer;

    @After
    public void unplug() {
        // Detaches the peer, so the next test starts with nothing plugged in.
        StandInUsb.reset();
    }

    /** Starts the app with the stand-in adapter and chip attached, and waits for the link. */
    void link(int chipId, boolean paid) {
        // The purchase must exist before start, when the app checks it.
        if (paid) TestStore.givePurchase("com.mideto.stm32utils_fv");
        activity = start();
        peer = new Stm32Peer(chipId, false);
        // Attaches the peer as a USB device with vendor id 0x0403 and product id 0x6001.
        StandInUsb.attach(activity, 0x0403, 0x6001, peer, true);
        waitFor("the link", () -> MainActivity.deviceManager.ready != null);
        view = MainFragment.instance.binding;
    }

    void connect(int chipId, boolean paid) {
        link(chipId, paid);
        view.connectButton.performClick();
        waitForMessage(R.string.cs);
    }

    /** Picks a document as the user would, through the picker the Open file button starts. */
    void pick(String name, byte[] data) {
        view.scanButton.performClick();
        // The Open file button must have started ACTION_OPEN_DOCUMENT for a result. receiveResult
        // then answers that same intent with the document's uri and a read grant.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri uri = TestDocuments.put(activity, name, data);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    List<Integer> commandsSince(int from) {
        // peer.commands() lists every command byte in the order received; the sublist from a
        // recorded size holds only what the job under test sent.
        List<Integer> all = peer.commands();
        return all.subList(from, all.size());
    }

    @Test
    public void connectReportsTheChipAndItsOptionBytes() {
        // 0x417 is reported as family L0 with 64KB of flash. Because L0 has an option-byte
        // formatter, the log also shows its nBOOT1 field.
        connect(0x417, false);
        assertTrue(activity.console.html.contains("Chip ID: 0x417"));
        assertTrue(activity.console.html.contains("L0"));
        assertTrue(activity.console.html.contains("Flash up to: 64KB"));
        assertTrue(activity.console.html.contains("nBOOT1"));
    }

    @Test
    public void reportsTheFlashOfAChipTheDeviceTableNames() {
        // The flash size for 0x441, 1024KB, comes from the device table.
        connect(0x441, false);
        assertTrue(activity.console.html.contains("Flash up to: 1024KB"));
    }

    @Test
    public void shortRepliesToGetAndGetIdWaitForTheRest() {
        // Only enabled and state are set on the handler. In state 2, the bytes 0x1F 0x79 are
        // accepted without a state change; in state 4, the bytes 0x79 0x01 0x79 are too. Neither
        // reply is complete, so the handler keeps waiting.
        BootloaderResponseHandler check = new BootloaderResponseHandler(null, null, null, null);
        check.enabled = true;
        check.state = 2;
        assertTrue(check.handleResponse(new byte[]{0x1F, 0x79}));
        assertEquals(2, check.state);
        check.state = 4;
        assertTrue(check.handleResponse(new byte[]{0x79, 0x01, 0x79}));
        assertEquals(4, check.state);
    }

    @Test
    public void aConnectRetriedAfterASilentChipReachesIt() {
        link(0x417, false);
        // The silent peer ignores the connect. Advancing the main looper's clock by one second
        // lets the app's timeout run and log "No reply received".
        peer.silent = true;
        view.connectButton.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        waitFor("the no-reply message", () -> activity.console.html.contains("No reply received"));
        // The second connect must reach the chip and read its option bytes despite the failed
        // first one.
        peer.silent = false;
        view.connectButton.performClick();
        waitForMessage(R.string.cs);
        // The option bytes were read: the L0 formatter shows them.
        assertTrue(activity.console.html.contains("nBOOT1"));
    }

    @Test
    public void picksAHexFileIntoTheImage() {
        connect(0x410, false);
        pick("blink.hex", HEX.getBytes(StandardCharsets.US_ASCII));
        // The file name shows as fileInfoView's right text, and the parsed image fills the link's
        // buffer.
        assertEquals("blink.hex", view.fileInfoView.rightText);
        assertArrayEquals(IMAGE, MainActivity.deviceManager.reader.firmwareBuffer.data);
    }

    @Test
    public void flashesTheImageAndRunsItWithVerifyAndProtectRefusedUnpaid() {
        connect(0x410, false);
        pick("blink.bin", IMAGE);
        // Both switches are set directly rather than clicked, so their listeners do not fire and
        // only flash() reads them.
        view.debugSwitch.setChecked(true);
        view.enableSwitch.setChecked(true);
        int before = peer.commands().size();
        view.sendButton.performClick();
        waitForMessage(R.string.fr);
        assertArrayEquals(IMAGE, peer.flash(0, 16));
        List<Integer> sent = commandsSince(before);
        // Unpaid, the flash sends 0x43, 0x31 and 0x21, but neither 0x11 nor the read-protect
        // command 0x82, whatever the switches say.
        assertTrue(sent.contains(0x43) && sent.contains(0x31) && sent.contains(0x21));
        assertFalse(sent.contains(0x11) || sent.contains(0x82));

        // Clicking the switch while unpaid sends no 0x82 either.
        view.enableSwitch.performClick();
        idle();
        assertFalse(peer.commands().contains(0x82));
    }

    @Test
    public void paidFlashVerifiesAndReadProtects() {
        connect(0x410, true);
        pick("blink.bin", IMAGE);
        view.debugSwitch.setChecked(true);
        view.enableSwitch.setChecked(true);
        view.sendButton.performClick();
        // Paid, the same flash also logs wmvf and reaches rdpok, leaving the peer read-protected.
        waitForMessage(R.string.rdpok);
        assertTrue(activity.console.html.contains(activity.getString(R.string.wmvf)));
        assertTrue(peer.readProtected());
    }

    @Test
    public void paidProtectAndUnprotect() {
        connect(0x410, true);
        // Each click toggles the switch, so the first click calls protect(true) and the second
        // protect(false).
        view.enableSwitch.performClick();
        waitForMessage(R.string.rdpok);
        assertTrue(peer.readProtected());
        view.enableSwitch.performClick();
        waitForMessage(R.string.urdpok);
        assertFalse(peer.readProtected());
    }

    @Test
    public void readsMemoryToASharedFile() throws Exception {
        connect(0x410, false);
        // "16" parses as 16 and is saved under RL, and that many bytes are read. The result is
        // shared through a chooser whose inner ACTION_SEND carries a content uri with the provider
        // authority, naming a file in the cache directory.
        view.readLengthInput.setText("16");
        view.readLengthInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForMessage(R.string.rmf);
        assertEquals(16, PreferenceStore.getPrefs().getInt("RL", 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.stm32utils.provider", stream.getAuthority());
        File file = new File(activity.getCacheDir(), stream.getLastPathSegment());
        // The shared file must hold exactly the first 16 bytes of the peer's flash.
        assertArrayEquals(peer.flash(0, 16), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void erasesAnL0ChipThroughReadoutProtection() {
        connect(0x417, false);
        int before = peer.commands().size();
        // retryButton runs erase(). On the L0 chip 0x417, the erase sends both 0x82 and 0x92 and
        // leaves the peer unprotected.
        view.retryButton.performClick();
        waitForMessage(R.string.emf);
        List<Integer> sent = commandsSince(before);
        assertTrue(sent.contains(0x82) && sent.contains(0x92));
        assertFalse(peer.readProtected());
    }

    @Test
    public void writeUnprotects() {
        connect(0x410, false);
        // enableButton runs writeUnprotect(), which queues 0x73; the uwrpok message shows that the
        // reply was handled.
        view.enableButton.performClick();
        waitForMessage(R.string.uwrpok);
        assertTrue(peer.commands().contains(0x73));
    }

    @Test
    public void disconnectsAndClearsTheLog() {
        connect(0x410, false);
        // Disconnect clears the ready handler, and Clear log then leaves statusText empty.
        view.disconnectButton.performClick();
        idle();
        assertNull(MainActivity.deviceManager.ready);
        view.clearButton.performClick();
        assertEquals("", view.statusText.getText().toString());
    }
}
