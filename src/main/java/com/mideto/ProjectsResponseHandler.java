package com.mideto;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mideto.stm32utils.App;

public final class ProjectsResponseHandler implements Response.Listener, Response.ErrorListener {
    public final MessageRecord updater;

    public ProjectsResponseHandler(MessageRecord messageRecord) {
        updater = messageRecord;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Strips the package prefix, so "com.android.volley.TimeoutError" shows as "TimeoutError".
        App.showToast(updater.body + " " + volleyError.toString().replace("com.android.volley.", ""));
    }

    @Override
    public void onResponse(Object obj) {
        MessageRecord messageRecord = updater;
        String str = (String) obj;
        App.showToast(messageRecord.body + " projects updated");
        // The raw response string becomes the record's title.
        messageRecord.setTitle(str);
    }
}
