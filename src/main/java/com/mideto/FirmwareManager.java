/*
 * Keeps the firmware list that the sources fill and the selection made from it, reached mostly
 * through the static instance set by the last constructor call. The constructor has to set
 * instance and firmwares before it builds the sources, because a source loads its saved list while
 * being built and adds items through addFirmware. reload empties the list and fetches each source
 * again over Volley. The static helpers return early, or return null, while no manager exists.
 */
package com.mideto;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mideto.stm32utils.MainActivity;

import java.util.ArrayList;
import java.util.Date;

/** @noinspection unused*/
public final class FirmwareManager {
    public volatile ArrayList<FirmwareItem> firmwares;
    public volatile ArrayList<FirmwareSource> sources;
    public volatile int selectedId = 0;
    public volatile int selectedVersion = 0;
    public volatile int nextId;
    public static FirmwareManager instance = null;

    public FirmwareManager() {
        instance = this;
        firmwares = new ArrayList<>();
        firmwares.clear();
        nextId = 0;
        sources = new ArrayList<>();

        sources.add(new GenericFirmwareSource());
        sources.add(new AdditionalFirmwareSource());
    }

    public static void addFirmware(FirmwareItem f) {
        if (FirmwareManager.instance == null) {
            return;
        }

        if (f.id == -1) {
            // Items built with -1 get consecutive ids from 0 in order of arrival; an explicit id
            // is kept as it is, so two items may share one.
            f.id = FirmwareManager.instance.nextId++;
        }

        FirmwareManager.instance.firmwares.add(f);
    }

    public static void reload() {

        if (FirmwareManager.instance == null) {
            return;
        }

        FirmwareManager.instance.firmwares.clear();
        FirmwareManager.instance.nextId = 0;

        for (final FirmwareSource source : FirmwareManager.instance.sources) {
            // Its items are gone, so the source takes its list again; a second answer with the
            // same date is refused.
            source.timestamp = new Date(0L);
            // The list at the source's url is fetched with a GET, and the same
            // handler type receives both success and error.
            final var request = new StringRequest(Request.Method.GET ,source.url, new ProjectsResponseHandler(source), new ProjectsResponseHandler(source));
            // Volley sends the request on its own threads, so the list is still empty when reload
            // returns.
            requestQueue().add(request);
        }
    }

    /**
     * The Volley queue the shared SerialReceiver holds; the lists and the firmware files go
     * through it.
     */
    public static RequestQueue requestQueue() {
        final MainActivity activity = MainActivity.instance;
        SerialReceiver receiver;
        // The lock on the SerialReceiver class makes concurrent first callers share one receiver;
        // its queue is then made once and reused by later calls.
        synchronized (SerialReceiver.class) {
            if (SerialReceiver.instance == null) {
                SerialReceiver.instance = new SerialReceiver(activity);
            }
            receiver = SerialReceiver.instance;
        }
        if ((RequestQueue) receiver.target == null) {
            receiver.target = Volley.newRequestQueue(SerialReceiver.appContext.getApplicationContext());
        }
        return (RequestQueue) receiver.target;
    }

    public static FirmwareItem getSelected() {
        if (FirmwareManager.instance == null) {
            return null;
        }

        for (FirmwareItem firmware: FirmwareManager.instance.firmwares) {
            // With duplicate ids, the earliest matching item in the list wins.
            if (firmware.id == FirmwareManager.instance.selectedId) {
                return firmware;
            }
        }

        return null;
    }

    public final FirmwareItem[] getFirmwaresByCategory(final String category) {
        // Counts first so the array holds exactly the matching items, then fills it in list order;
        // for categories Generic, Extra, Generic and the argument "Generic", the count is 2 and
        // both Generic items come back. A null category matches nothing and yields an empty array.
        int count = 0;
        for (FirmwareItem firmware: firmwares) {
            if (firmware.category.equals(category)) {
                count++;
            }
        }
        FirmwareItem[] result = new FirmwareItem[count];
        int i = 0;
        for (FirmwareItem firmware: firmwares) {
            if (firmware.category.equals(category)) {
                result[i++] = firmware;
            }
        }
        return result;
    }
}
