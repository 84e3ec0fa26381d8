/*
 * Performs an HTTP GET of one URL on whichever thread runs it, retrying when an attempt throws,
 * and hands the outcome to callbacks together with the executor service's REST client. Each
 * attempt opens a fresh connection with 10-second connect and read timeouts and reads the whole
 * body into one string, with line breaks dropped by readLine. It then posts a success runnable for
 * status 200 or an error runnable for any other status. When every attempt throws, an exception
 * runnable carries the last exception to the error listener.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import runnable.ErrorRunnable;
import runnable.ExceptionRunnable;
import runnable.SuccessRunnable;

import callback.ResponseErrorCallback;
import callback.ResponseSuccessCallback;

import com.cashfree.pg.data.remote.CFExecutorService;
import com.cashfree.pg.data.remote.rest.CFRestImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpFetchTask implements Runnable {

    public final CFExecutorService executorService;
    public final String url;
    public final ResponseSuccessCallback successListener;
    public final ResponseErrorCallback errorListener;

    public HttpFetchTask(CFExecutorService executorService, String url,
                         ResponseSuccessCallback successListener,
                         ResponseErrorCallback errorListener) {
        this.executorService = executorService;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        CFRestImpl restImpl = executorService.restClient;
        Handler handler = new Handler(Looper.getMainLooper());
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        // Up to five GET attempts, two seconds apart; callbacks run on the main thread.
        int attemptsLeft = 5;
        while (attemptsLeft > 0) {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.connect();
                int responseCode = connection.getResponseCode();
                InputStream inputStream = connection.getInputStream();
                StringBuilder builder = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                new StringBuilder().append("API Response: ").append(builder);
                // Only exactly 200 counts as success; a 201 or 204, for example, goes to the error
                // listener with its body. A null listener means that outcome is dropped.
                if (responseCode == 200) {
                    if (successListener != null) {
                        handler.post(new SuccessRunnable(restImpl, successListener, builder));
                    }
                } else if (errorListener != null) {
                    handler.post(new ErrorRunnable(restImpl, errorListener, builder));
                }
                // A completed read ends the task whatever the status; only a thrown exception
                // leads to another attempt.
                return;
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    // With 5 attempts, failures one to four each sleep 2000 ms and retry, so a
                    // full failure spends at least 8 seconds waiting, plus up to 20 seconds of
                    // timeouts per attempt.
                    attemptsLeft--;
                    if (attemptsLeft <= 0) {
                        // Thrown only to reach the handler below, which reports this attempt's
                        // exception e, not this message.
                        throw new Exception("Retry Failed: Total " + 5 + " attempts made at interval " + 2000L + "ms");
                    }
                    try {
                        // An interrupt just cuts this wait short; the loop still makes the next
                        // attempt.
                        Thread.sleep(2000L);
                    } catch (InterruptedException ignored) {
                    }
                } catch (Exception retryFailure) {
                    new StringBuilder().append("").append(retryFailure.getMessage());
                    e.printStackTrace();
                    if (errorListener != null) {
                        handler.post(new ExceptionRunnable(restImpl, errorListener, e));
                    }
                }
            } finally {
                // Runs after every attempt, also after the return, so each connection and reader
                // is closed before the next attempt opens new ones.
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
}
