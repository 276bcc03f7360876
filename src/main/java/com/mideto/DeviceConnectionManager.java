/*
 * Acts as the session's listener and routes its events: some open a USB or handler link, one
 * reports the link as up, two tear it down, and the rest go to the activity. Opening a link builds
 * the FlashController first, attaches a SerialReceiver, and only then publishes the link in ready.
 * Because ready is written last, a thread that sees a non-null ready also sees the matching
 * reader. resetConnection clears both fields.
 */
package com.mideto;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.mideto.stm32utils.MainActivity;

/**
 * Joins the scan, the serial link and the bootloader jobs. The scan (session) reports a found
 * device; the link is opened over the matching driver and a FlashController built on it. Protocol
 * events go on to MainActivity, which shows them.
 */
public final class DeviceConnectionManager implements AppStateListener {
    public final MainActivity activity;
    public final BluetoothUsbManager session;
    /**
     * The open link, null when none.
     */
    public volatile Transport ready;
    /**
     * The jobs over the open link, null when none.
     */
    public volatile FlashController reader;

    public DeviceConnectionManager(MainActivity activity) {
        this.activity = activity;
        // The session registers itself with App, so the scan starts on resume and stops on pause.
        session = new BluetoothUsbManager();
        session.listener = this;
    }

    @Override
    public final void onStateChanged(int event) {
        switch (event) {
            case 20:
                openUsb(session.usbDevice);
                break;
            case 22:
                ConnectionHandler handler = new ConnectionHandler(session);
                // When open() returns false nothing is stored, so ready and reader keep their
                // previous values.
                if (handler.open()) {
                    openLink(handler);
                }
                break;
            case 25:
                linkUp();
                break;
            case 23:
            // The link is closed before the activity is told state 0, and the session gets the
            // original event last, so both see the link already gone.
            case 24:
                resetConnection();
                activity.onStateChanged(0);
                session.onStateChanged(event);
                break;
            default:
                activity.onStateChanged(event);
                break;
        }
    }

    public final void resetConnection() {
        Transport link = ready;
        // The link is read into a local first, so it can still be closed after both fields are
        // cleared; anything reading ready during close already sees null.
        ready = null;
        reader = null;
        if (link != null) {
            link.close();
        }
    }

    /**
     * Starts the connect job: the 0x7F sync, then Get, version, chip id and the option bytes. A
     * chip that does not answer within 1 s is reported by the no-reply timeout.
     */
    public final void connectChip() {
        // Requires an open link: reader is used directly, and only openLink sets it.
        FlashController flash = reader;
        BootloaderResponseHandler check = flash.connectTask;
        flash.state = 4;
        check.enabled = true;
        check.state = 1;
        // The check task is posted to the UI thread with argument 1 before the sync is queued on
        // the transport.
        activity.runOnUiThread(new DelayedAction(check, 1));
        flash.transport.enqueueSync();
    }

    public final void openUsb(UsbDevice device) {
        UsbManager manager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        UsbDeviceConnection connection = manager.openDevice(device);
        // openDevice returns null when the device cannot be opened, and a device in none of the
        // four tables also gives null; both cases return with nothing stored.
        UsbSerialDevice driver = connection == null ? null : driverFor(device, connection);
        if (driver == null) {
            return;
        }
        // Connection and interface 0 are stored on the session before the driver is opened, so
        // they stay set even when open() fails.
        session.usbConnection = connection;
        session.usbInterface = device.getInterface(0);
        if (!driver.open()) {
            return;
        }
        driver.setBaudRate(PreferenceStore.getPrefs().getInt("SS", 57600));
        // These are the same two steps that events 22 and 25 take for a handler link.
        openLink(driver);
        linkUp();
    }

    public final void openLink(Transport link) {
        reader = new FlashController(this, link);
        link.read(new SerialReceiver(this));
        ready = link;
    }

    public final void linkUp() {
        activity.onStateChanged(1);
        // "AO": connect to the chip as soon as the link is open.
        if (PreferenceStore.getBoolean2("AO", false)) {
            connectChip();
        }
    }

    /**
     * The driver of the table that lists the device: FTDI, CP210x, PL2303 or CH34x.
     */
    public static UsbSerialDevice driverFor(UsbDevice device, UsbDeviceConnection connection) {
        // The tables are tried in a fixed order, so a vendor and product pair listed in both the
        // FTDI and CP210x tables gets a BulkUsbDriver; a pair in none gives null.
        int vendorId = device.getVendorId();
        int productId = device.getProductId();
        if (listed(KnownDeviceTable.ftdiDevices, vendorId, productId)) {
            return new BulkUsbDriver(device, connection);
        }
        if (listed(DeviceIdTable.cp210xDevices, vendorId, productId)) {
            return new ControlUsbDriver(device, connection);
        }
        if (listed(KnownDeviceTable.pl2303Devices, vendorId, productId)) {
            return new Pl2303Driver(device, connection);
        }
        if (listed(KnownDeviceTable.ch34xDevices, vendorId, productId)) {
            return new VendorUsbDriver(device, connection);
        }
        return null;
    }

    public static boolean listed(UsbDeviceId[] table, int vendorId, int productId) {
        // Linear scan comparing both ids; an empty table always gives false.
        for (UsbDeviceId id : table) {
            if (id.vendorId == vendorId && id.productId == productId) {
                return true;
            }
        }
        return false;
    }
}
