/*
 * Runs form-encoded POST requests one at a time on a single background thread and hands the
 * outcome back to the main thread. getInstance lazily builds the shared instance with its executor
 * and CFRestImpl. executeRequest queues a task that encodes the params through that client, sends
 * the headers and reads the reply body. The task then posts a success, error or exception runnable
 * through a main-looper Handler. Exceptions are retried after a fixed pause before the error
 * callback is told.
 */
package com.cashfree.pg.data.remote;

import android.os.Handler;
import android.os.Looper;

import runnable.ErrorRunnable;
import runnable.ExceptionRunnable;
import runnable.SuccessRunnable;

import callback.ResponseErrorCallback;
import callback.ResponseSuccessCallback;

import com.cashfree.pg.data.remote.rest.CFRestImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CFExecutorService {
    public static CFExecutorService instance;
    public ExecutorService executor;
    public CFRestImpl restClient;

    public static CFExecutorService getInstance() {
        if (instance == null) {
            instance = new CFExecutorService();
            // A single-thread executor runs queued requests in submission order, each finishing
            // before the next starts.
            instance.executor = Executors.newSingleThreadExecutor();
            instance.restClient = new CFRestImpl();
        }
        return instance;
    }

    public void executeRequest(final String url,
                                 final Map<String, String> headers,
                                 final Map<String, String> params,
                                 final ResponseSuccessCallback successCallback,
                                 final ResponseErrorCallback errorCallback) {

        // If either field is null, for example on an instance made with new rather than through
        // getInstance, the request is dropped and no callback ever runs.
        if (executor != null && restClient != null)
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    CFRestImpl rest = restClient;
                    // Callbacks are posted to the main looper, so they run on the UI thread after
                    // this background task has moved on.
                    Handler handler = new Handler(Looper.getMainLooper());
                    BufferedReader reader = null;
                    HttpURLConnection connection = null;
                    // POST the form-encoded params, retrying up to 5 times with 2 s between attempts.
                    int retries = 5;
                    // Each pass opens a fresh connection; the loop ends through return after any
                    // HTTP response, or once the retry count reaches zero.
                    while (retries > 0) {
                        try {
                            connection = (HttpURLConnection) new URL(url).openConnection();
                            connection.setRequestMethod("POST");
                            connection.setRequestProperty("Content-Type",
                                    "application/x-www-form-urlencoded; charset=UTF-8");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            connection.setConnectTimeout(10000);
                            connection.setReadTimeout(10000);
                            // Caller headers are set after the default Content-Type, so a header
                            // with that name replaces it. A null headers map throws
                            // NullPointerException here, which the catch retries like a network
                            // failure.
                            for (String key : headers.keySet()) {
                                connection.setRequestProperty(key, headers.get(key));
                            }
                            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                            writer.write(rest.encodeParams(params, "UTF-8"));
                            writer.flush();
                            writer.close();
                            int responseCode = connection.getResponseCode();
                            // Codes of 400 and up are read from the error stream so a failed call
                            // still delivers its body; when that stream is null the body stays
                            // empty.
                            InputStream inputStream = responseCode >= 400
                                    ? connection.getErrorStream() : connection.getInputStream();
                            StringBuilder response = new StringBuilder();
                            if (inputStream != null) {
                                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    response.append(line);
                                }
                            }
                            // Only 200 counts as success; any other code, for example 201 or 404,
                            // goes to the error callback with the body read above.
                            if (responseCode == 200) {
                                if (successCallback != null) {
                                    handler.post(new SuccessRunnable(rest, successCallback, response));
                                }
                            } else if (errorCallback != null) {
                                handler.post(new ErrorRunnable(rest, errorCallback, response));
                            }
                            // Any HTTP response, including an error status, ends the task without
                            // retrying; only exceptions are retried.
                            return;
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                                // Starting from 5, the fifth failure brings the count to 0 and
                                // triggers the final exception: five attempts with four 2-second
                                // pauses between them.
                                retries--;
                                if (retries <= 0) {
                                    // This is thrown only to jump to the handler below, which
                                    // reports the last attempt's exception e rather than this
                                    // message.
                                    throw new Exception("Retry Failed: Total 5 attempts made at interval 2000ms");
                                }
                                try {
                                    // An interrupt during the pause is swallowed, and the next
                                    // attempt starts at once.
                                    Thread.sleep(2000L);
                                } catch (InterruptedException ignored) {
                                }
                            } catch (Exception retryFailure) {
                                e.printStackTrace();
                                if (errorCallback != null) {
                                    // After this is posted the count is 0, so the while loop
                                    // exits.
                                    handler.post(new ExceptionRunnable(rest, errorCallback, e));
                                }
                            }
                        } finally {
                            // The finally block also runs before the return above, so every
                            // attempt, including the one that succeeds, disconnects its connection
                            // and closes the reader.
                            if (connection != null) {
                                connection.disconnect();
                            }
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            });
    }
}
