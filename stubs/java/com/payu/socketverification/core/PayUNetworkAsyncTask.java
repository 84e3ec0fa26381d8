/* Stand-in for PayUNetworkAsyncTask of PayU's socket-verification SDK (no public registry): sends one
   form POST to the task's url and hands the reply (null when the request failed) to its listener,
   tagged as the caller named it. */
package com.payu.socketverification.core;

import android.os.AsyncTask;

import com.payu.socketverification.bean.PayUNetworkAsyncTaskData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PayUNetworkAsyncTask extends AsyncTask<PayUNetworkAsyncTaskData, Void, String> {
    public interface Listener {
        void onPayUNetworkAsyncTaskResponse(String response, String tag);
    }

    private final Listener listener;
    private final String tag;

    public PayUNetworkAsyncTask(Listener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    protected String doInBackground(PayUNetworkAsyncTaskData... data) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(data[0].url).openConnection();
            c.setRequestMethod(data[0].httpMethod);
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(data[0].postData.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        listener.onPayUNetworkAsyncTaskResponse(response, tag);
    }
}
