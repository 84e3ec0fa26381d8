/*
 * Sends JSON bodies by HTTP POST and returns the reply as text, as a parsed JSONObject or
 * JSONArray, or as the status code. The parsing methods go through postJson, which uses OkHttp.
 * postForStatusCode uses HttpURLConnection and reads no body. Every method returns null instead of
 * throwing when the request or the parse fails.
 */
package com.zenderia.infinity;

import com.zenderia.infinity.utils.AppUtils;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class WSMain {
    private final String tag = "WSMAIN.java";

    /**
     * A null reply also ends in the catch, because the JSONArray constructor cannot parse it, so
     * the result is null. The text that failed is passed with the tag to AppUtils.doNothing.
     */
    public JSONArray postForArray(String requestBody, String url) {
        JSONArray jsonArray=null;
        String responseText = postJson(requestBody, url);
        try {
           jsonArray =new JSONArray(responseText);
        }catch (Exception e){
           AppUtils.doNothing(tag,"getJSONArray str="+responseText);
        }
        return jsonArray;
    }

    /**
     * Skips parsing a null reply. Text that is not a JSON object is printed and gives null.
     */
    public JSONObject postForObject(String requestBody, String url) {
        JSONObject jsonObject = null;
        String responseText = postJson(requestBody, url);
        if(responseText != null) {
            try {
                jsonObject = new JSONObject(responseText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Builds a new client from AppUtils.createPinnedClientBuilder on each call and runs the
     * request synchronously, so it must be called off the main thread. Any exception, including a
     * missing response body, gives null.
     */
    public String postJson(String requestBody, String url) {
        try {
            OkHttpClient.Builder clientBuilder = AppUtils.createPinnedClientBuilder();
            OkHttpClient client = clientBuilder.build();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(mediaType,requestBody.getBytes()))
                    .build();
            // The body is read whatever the HTTP status, so the text of an error reply is returned
            // just like a success.
            return client.newCall(request).execute().body().string();
        }catch(Exception e){
            String err= e.getMessage();
        }
        return null;
    }
    /**
     * Returns the response code as text, for example "200", or null when connecting or writing
     * fails. The finally block always disconnects the connection.
     */
    public String postForStatusCode(String requestBody, String url) {
        String statusCode = null;
        HttpURLConnection connection = null;
        try {
            URL endpoint = new URL(url);
            connection = (HttpURLConnection) endpoint.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Length is counted in bytes of the UTF-8 encoding, which are exactly the bytes sent.
            byte[] bodyBytes = requestBody.getBytes("UTF-8");
            connection.setRequestProperty("Content-Length", "" +
                    Integer.toString(bodyBytes.length));
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setUseCaches(false);
            // setDoOutput enables the request body stream that getOutputStream opens below.
            connection.setDoOutput(true);
            //Send request
            DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.write(bodyBytes);
            dataOutputStream.flush();
            dataOutputStream.close();
            statusCode = String.valueOf(connection.getResponseCode());
        } catch (Exception e) {
            String err = e.getMessage();
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return statusCode;
    }
}
