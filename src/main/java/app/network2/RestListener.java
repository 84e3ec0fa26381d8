/*
 * Typed success callback combined with Volley's error listener for request outcomes.
 */
package app.network2;

import com.android.volley.Response;

public interface RestListener<T> extends Response.ErrorListener {
    void onRestResponse(T data);
}
