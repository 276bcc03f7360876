// Stand-in for a USB-serial adapter (FTDI, CP210x, PL2303 or CH34x) wired to a Stm32Peer, for the
// tests and the start runner under Robolectric; not a real device.
// attach() lists a UsbDevice with Robolectric's ShadowUsbManager; the connection that
// UsbManager.openDevice returns finds its StandInUsb by device name once the test runs with
// @Config(shadows = {ShadowStandInUsbDeviceConnection.class, ShadowStandInUsbRequest.class}).
package com.mideto.standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.IBinder;

import org.robolectric.shadows.ShadowUsbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lists a fake USB-serial adapter with Robolectric's ShadowUsbManager and keeps it in a static map
 * by device name, so the shadow connection can find the matching Stm32Peer. Call reset() between
 * tests to clear both that map and the shadow manager.
 */
public final class StandInUsb {
    public static final int FTDI_VENDOR = 0x0403;
    private static final int PL2303_VENDOR = 0x067B;
    private static final Map<String, StandInUsb> devices = new ConcurrentHashMap<>();
    private static int count;

    public final UsbDevice device;
    public final Stm32Peer peer;
    public final int vendorId;
    /** Every controlTransfer call as {requestType, request, value, index}, in order. */
    public final List<int[]> controlTransfers = Collections.synchronizedList(new ArrayList<int[]>());
    private final Context context;
    volatile boolean attached = true;
    /** The connection that last claimed an interface; only it gets the replies. */
    volatile UsbDeviceConnection connection;

    private StandInUsb(Context context, UsbDevice device, Stm32Peer peer) {
        this.context = context.getApplicationContext();
        this.device = device;
        this.peer = peer;
        this.vendorId = device.getVendorId();
    }

    /**
     * Lists a device with one interface: bulk IN 0x81 and bulk OUT 0x02, or for PL2303 (vendor
     * 0x067B) interrupt IN 0x81, bulk OUT 0x02 and bulk IN 0x83.
     */
    public static StandInUsb attach(Context context, int vendorId, int productId, Stm32Peer peer, boolean permitted) {
        UsbEndpoint[] endpoints = vendorId == PL2303_VENDOR
                ? new UsbEndpoint[]{new UsbEndpoint(0x81, 3, 10, 1), new UsbEndpoint(0x02, 2, 64, 0), new UsbEndpoint(0x83, 2, 64, 0)}
                : new UsbEndpoint[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x02, 2, 64, 0)};
        UsbInterface usbInterface = new UsbInterface(0, 0, null, 255, 0, 0);
        usbInterface.setEndpoints(endpoints);
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 50);
        configuration.setInterfaces(new UsbInterface[]{usbInterface});
        int n;
        synchronized (StandInUsb.class) {
            n = ++count;
        }
        IUsbSerialReader serialReader = new IUsbSerialReader() {
            @Override
            public String getSerial(String packageName) {
                return "SN" + n;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
        UsbDevice device = new UsbDevice.Builder(String.format("/dev/bus/usb/001/%03d", n), vendorId, productId,
                0, 0, 0, "Stand-in", "Stand-in USB serial", "1.0", new UsbConfiguration[]{configuration},
                "SN" + n, false, false, false, false, false).build(serialReader);
        StandInUsb usb = new StandInUsb(context, device, peer);
        devices.put(device.getDeviceName(), usb);
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, permitted);
        return usb;
    }

    /** Unplugs the device: unlisted, I/O fails, and ACTION_USB_DEVICE_DETACHED is sent. */
    public void detach() {
        attached = false;
        devices.remove(device.getDeviceName());
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).removeUsbDevice(device);
        // Android itself sends ACTION_USB_DEVICE_DETACHED when a real device is unplugged. Here
        // the broadcast is sent from the app's own context, so only receivers that this context
        // reaches will get it.
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** Forgets every attached device (call between tests). */
    public static void reset() {
        devices.clear();
        ShadowUsbManager.reset();
    }

    static StandInUsb find(UsbDevice device) {
        return device == null ? null : devices.get(device.getDeviceName());
    }
}
