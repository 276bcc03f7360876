/*
 * Handles the result of a Volley request for a source's project list. On success it shows a toast
 * and passes the response string to loadList. On failure it shows the error text with the
 * "com.android.volley." prefix removed.
 */
package com.mideto;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mideto.stm32utils.App;

public final class ProjectsResponseHandler implements Response.Listener, Response.ErrorListener {
    public final FirmwareSource source;

    public ProjectsResponseHandler(FirmwareSource source) {
        this.source = source;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        App.showToast(source.category + " " + volleyError.toString().replace("com.android.volley.", ""));
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        App.showToast(source.category + " projects updated");
        // The raw response string is the list the source loads.
        source.loadList(str);
    }
}
