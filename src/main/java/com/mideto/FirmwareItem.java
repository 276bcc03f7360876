/*
 * Describes one firmware listing, with its versions in files, and also listens for a Volley
 * download of its binary. A successful non-null response is stored into result.data and reported
 * to the activity as state 551; an error or a null body is reported as 552. result has to be
 * assigned before the request is answered, or storing the bytes throws NullPointerException.
 */
package com.mideto;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mideto.stm32utils.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** @noinspection unused*/
public final class FirmwareItem implements Response.Listener, Response.ErrorListener{
    public final String title;
    public final String subtitle;
    public final String description;
    public final String article;
    public String category;
    public int id;
    public volatile FileData result;

    public final ArrayList<FirmwareEntry> files;

    public FirmwareItem(final int i, final String t, final String s, final String d, final String a) {
        id = i;
        title = t;
        subtitle = s;
        description = d;
        article = a;
        // Stays "Generic" unless the source that built the item assigns its own category.
        category = "Generic";

        files = new ArrayList<>();
    }

    public final boolean existsInAssets() {
        try {
            final String[] dir = MainActivity.instance.getResources().getAssets().list("fw");
            // Looks for a file named after the id in the assets folder fw, so id 7 matches
            // "7.bin"; a failed listing counts as absent.
            return Arrays.asList(dir).contains(id + ".bin");
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        MainActivity.instance.onStateChanged(552);
    }

    @Override
    public final void onResponse(final Object res) {
        final var response = (byte[])res;

        if (response != null) {
            result.data = response;
            MainActivity.instance.onStateChanged(551);
        } else {
            MainActivity.instance.onStateChanged(552);
        }
    }

    @Override
    public final String toString() {
        var res = "";
        res = StringUtils.appendBoth(new StringBuilder("[title: ").append(this.title).append(" subtitle: "), this.subtitle, "]");
        return res;
    }
}
