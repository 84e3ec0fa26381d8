/*
 * Uploads one text file as a multipart/form-data POST over HTTPS and returns the HTTP status code.
 * uploadMetricsFile builds the body with buildMultipartBody, then opens and configures the
 * connection through createPostConnection. It writes the body and reads the status, keeping the
 * connection in the shared field until the finally block disconnects it. The boundary "*****" in
 * the body and in the Content-Type header must stay identical, or the server cannot split the
 * parts.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.clients;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;

public final class HttpsClient {

    public static final String TAG = Reflection.getOrCreateKotlinClass(HttpsClient.class).getSimpleName();
    public static final String KEEP_ALIVE = "Keep-Alive";
    public static final String CACHE_CONTROL = "Cache-Control";
    public static final String NO_CACHE = "no-cache";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String BOUNDARY = "boundary";
    public static final String CHARSET = "charset";
    public static final String UTF_8 = "UTF-8";
    public static final String CONTENT_LENGTH = "Content-length";
    public static final int TIMEOUT_MILLIS = 10000;
    public static final String CONTENT_DISPOSITION = "Content-Disposition";
    public static final String FORM_DATA = "form-data";
    public static final String NAME = "name";
    public static final String FILENAME = "filename";

    /**
     * Set for each upload and disconnected, but not cleared, when the upload ends.
     */
    public HttpsURLConnection connection;

    public final Integer uploadMetricsFile(String endpoint, String fileName, String fileContent) throws Exception {
        try {
            byte[] outputBytes = buildMultipartBody(fileName, fileContent);
            this.connection = createPostConnection(endpoint, outputBytes);
            // For example, the resulting header value is multipart/form-data;boundary=*****.
            this.connection.setRequestProperty("Content-Type", MULTIPART_FORM_DATA + ';' + BOUNDARY + '=' + "*****");
            HttpsURLConnection httpsURLConnection2 = this.connection;
            DataOutputStream writer = new DataOutputStream(httpsURLConnection2 != null ? httpsURLConnection2.getOutputStream() : null);

            Integer responseCode = null;

            // closeFinally closes the writer, and with it the connection's output stream, before
            // the response is requested.
            try {
                writer.write(outputBytes);
            } catch (Throwable th) {
                CloseableKt.closeFinally(writer, th);
                throw th;
            }
            CloseableKt.closeFinally(writer, null);
            HttpsURLConnection httpsURLConnection3 = this.connection;
            if (httpsURLConnection3 != null) {
                httpsURLConnection3.getResponseCode();
            }
            HttpsURLConnection httpsURLConnection4 = this.connection;
            if (httpsURLConnection4 != null) {
                responseCode = Integer.valueOf(httpsURLConnection4.getResponseCode());
            }
            return responseCode;
        } catch (MalformedURLException e1) {
            throw new Exception("Unable to form endpoint: " + endpoint + " while sending events form sdk to kds", e1);
        } catch (IOException e2) {
            throw new Exception("Unable to upload metric events file from SDK to KDS for endpoint: " + endpoint + " and fileName: " + fileName, e2);
        } finally {
            if (this.connection != null) {
                this.connection.disconnect();
            }
        }
    }

    public final HttpsURLConnection createPostConnection(String endpoint, byte[] outputBytes) throws IOException, NoSuchAlgorithmException {
        URLConnection openConnection = new URL(endpoint).openConnection();
        HttpsURLConnection httpsConnection = (HttpsURLConnection) openConnection;
        httpsConnection.setUseCaches(false);
        httpsConnection.setDoOutput(true);
        httpsConnection.setRequestMethod("POST");
        httpsConnection.setRequestProperty("Connection", KEEP_ALIVE);
        httpsConnection.setRequestProperty(CACHE_CONTROL, NO_CACHE);
        httpsConnection.setRequestProperty(CHARSET, UTF_8);
        // The 10-second limit covers only establishing the connection; reading the response uses
        // the connection's default read timeout.
        httpsConnection.setConnectTimeout(TIMEOUT_MILLIS);
        httpsConnection.setRequestProperty(CONTENT_LENGTH, String.valueOf(outputBytes.length));
        // Prefer the Play Services TLS provider, fall back to the platform default
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS", "GmsCore_OpenSSL");
            sslContext.init(null, null, null);
            httpsConnection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e2) {
            httpsConnection.setSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
        }
        return httpsConnection;
    }

    /**
     * Builds a single part named "file". For example, fileName "m.txt" and content "abc" give
     * "--*****", CRLF, the Content-Disposition line ending with filename="m.txt", an empty line,
     * "abc", CRLF, then "--*****--" and CRLF. The UTF-8 byte count of this body is what
     * createPostConnection sends as Content-length.
     */
    public final byte[] buildMultipartBody(String fileName, String fileContent) {
        String openingBoundary = "--" + "*****" + "\r\n";
        String disposition = CONTENT_DISPOSITION + ": " + FORM_DATA + "; " + NAME + "=\"file\";" + FILENAME + "=\"" + fileName + "\"\r\n";
        String body = openingBoundary + disposition + "\r\n" + fileContent + "\r\n" + "--" + "*****" + "--" + "\r\n";
        return body.getBytes(StandardCharsets.UTF_8);
    }

}
