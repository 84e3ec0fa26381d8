package com.zenderia.infinity.newActivity.network.client;

import androidx.annotation.NonNull;

import com.zenderia.infinity.activities.AY;
import com.zenderia.infinity.newActivity.model.EncryptedRequest;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.utils.AppPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TokenRefreshInterceptor implements Interceptor {
    private AY crypto = new AY();
    TokenRefreshInterceptor() {

    }

    private OkHttpClient buildClient() {
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("APP_TYPE_ID","19")
                        .addHeader("APP_VERSION","4.6.68")
                        .addHeader("SMSID", AppPrefs.getSmsId())
                        .build());  // Add necessary headers
            }
        }).build();
    }

    @NonNull
    @Override
    public synchronized Response intercept(@NonNull Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());  // Proceed the original request

        Request originalRequest = chain.request();

        // Check for invalid token response
        if (response.code() == 401 || response.code() == 403) {
            // Perform token refresh logic

            // Separate Retrofit instance for the token refresh call
            Retrofit responseMessageRetrofit = new Retrofit.Builder()
                    .client(buildClient()) // Pass the OkHttpClient
                    .baseUrl("https://api.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            InfinityApiService responseMessageService = responseMessageRetrofit.create(InfinityApiService.class);

            // Create the JSON object with the expired token
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ExpiredToken", AppPrefs.getTokenV2());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String encryptToken = crypto.desENC(jsonObject.toString()).trim();
            retrofit2.Response<String> newTokenResponse;
            try {
                newTokenResponse = responseMessageService.regenerateToken(new EncryptedRequest (encryptToken)).execute();
            } catch (IOException e) {
                response.close();
                throw e;
            }
            if (newTokenResponse.isSuccessful()) {
                String response_str = newTokenResponse.body();
                String decryptedText = "";
                String newToken = "";
                try {
                    if(response_str != null) {
                        byte[] decryptedBytes = crypto.desDC(response_str);
                        decryptedText = new String(decryptedBytes);
                    }
                    JSONObject jsonresponse = new JSONObject(decryptedText);
                    if(jsonresponse.optString("ErrorCode","").trim().equalsIgnoreCase("0")){
                        newToken = jsonresponse.optString("Result", "");
                        AppPrefs.setTokenV2(newToken);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    return response;  // Return the original failed response if the refresh reply is unreadable
                }

                // Retry the original request with the new token
                Request newRequest = originalRequest.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("APP_TYPE_ID","19")
                        .addHeader("SMSID", AppPrefs.getSmsId())
                        .addHeader("APP_VERSION","4.6.68")
                        .header("Authorization", "Bearer " + newToken)  // Use the new token (in place of the expired one)
                        .method(originalRequest.method(), originalRequest.body())
                        .build();

                response.close();  // OkHttp allows one open response per chain: the 401 one is done with
                return chain.proceed(newRequest);
            } else {
                return response;  // Return the original failed response if refreshing token fails
            }
        }
        return response;  // Return the original response if no token-related errors
    }
}
