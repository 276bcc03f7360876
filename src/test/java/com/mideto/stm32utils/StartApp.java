package com.mideto.stm32utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mideto.FirmwareManager;
import com.mideto.MainFragment;
import com.mideto.standin.FirmwareServer;
import com.mideto.standin.ShadowStandInUsbDeviceConnection;
import com.mideto.standin.ShadowStandInUsbRequest;
import com.mideto.standin.StandInUsb;
import com.mideto.standin.Stm32Peer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would, prints the screen's visible texts and the
 * log, and saves a screenshot: mvn -q test -Dtest=StartApp [-Dadapter=ftdi|cp210x|pl2303|ch34x]
 * [-Dfirmware=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowStandInUsbDeviceConnection.class, ShadowStandInUsbRequest.class})
public class StartApp extends AppHarness {
    // Rows line up with FAMILIES by index as vendor and product ids: "cp210x" is index 1, giving
    // 0x10C4 and 0xEA60.
    static final int[][] ADAPTERS = {{0x0403, 0x6001}, {0x10C4, 0xEA60}, {0x067B, 0x2303}, {0x1A86, 0x7523}};
    static final String[] FAMILIES = {"ftdi", "cp210x", "pl2303", "ch34x"};

    @Test
    public void run() throws Exception {
        FirmwareServer server = null;
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
        if (Boolean.getBoolean("firmware")) {
            server = new FirmwareServer();
            server.put("/list.json", "{\"date\":\"2024-01-01T00:00:00\",\"list\":[{\"title\":\"Blink\",\"subtitle\":\"F103\","
                    + "\"description\":\"Blinks PC13\",\"versions\":[{\"name\":\"v1\",\"url\":\"" + server.url("/blink.bin") + "\"}]}]}");
            server.put("/blink.bin", new byte[]{1, 2, 3, 4});
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("Generic_url", server.url("/list.json"))
                    .putString("Additional_url", server.url("/list.json")).commit();
        }
        MainActivity activity = start();
        // indexOf gives -1 for an unset property (default "") or an unknown name, which skips the
        // adapter; "pl2303" gives 2, so 0x067B/0x2303 is attached.
        int family = java.util.Arrays.asList(FAMILIES).indexOf(System.getProperty("adapter", ""));
        if (family >= 0) {
            StandInUsb.attach(activity, ADAPTERS[family][0], ADAPTERS[family][1], new Stm32Peer(0x410, false), true);
            waitFor("the link", () -> MainActivity.deviceManager.ready != null);
            MainFragment.instance.binding.connectButton.performClick();
            waitForMessage(R.string.cs);
        }
        if (server != null) {
            // The server closes only after at least one firmware has loaded, so the list fetch is
            // not cut off.
            waitFor("the firmware list", () -> FirmwareManager.instance.firmwares.size() > 0);
            server.close();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        System.out.println("Log: " + activity.console.html);
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        // This class has no @After, so the attached adapter is reset at the end of run itself.
        StandInUsb.reset();
    }

    // Walks the tree depth first, parents before children. isShown is false for a hidden view or
    // one under a hidden parent, so whole hidden subtrees are skipped. Buttons are TextViews too,
    // so their labels print.
    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
