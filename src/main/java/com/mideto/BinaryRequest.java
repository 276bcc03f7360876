/*
 * Issues a Volley HTTP request whose result is the raw response body as bytes. The bytes go to the
 * supplied listener, and the response headers are kept for the caller to read afterwards. Caching
 * is switched off at construction, and the params map is handed to Volley as the request's form
 * parameters.
 */
package com.mideto;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public final class BinaryRequest extends Request<byte[]>
{
    public final Response.Listener listener;
    public final HashMap params;
    public Map responseHeaders;

    public BinaryRequest(int method, String mUrl, Response.Listener<byte[]> listener, Response.ErrorListener errorListener,
                            HashMap<String,String> params) {
        super(method, mUrl, errorListener);
        // this request would never use cache.
        setShouldCache(false);
        this.listener = listener;
        this.params=params;
    }

    @Override
    public final Map getParams() {
        return params;
    }

    @Override
    public final void deliverResponse(byte[] response) {
        this.listener.onResponse(response);
    }

    @Override
    public final Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Volley calls this on its network thread before deliverResponse, so responseHeaders is
        // set only once the listener has been called.
        this.responseHeaders=response.headers;
        return Response.success(response.data,HttpHeaderParser.parseCacheHeaders(response));
    }
}
