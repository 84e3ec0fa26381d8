/*
 * Supplies SMS provider names read from the Remote Config key SMS_PROVIDER_LIST_PROD through one
 * eagerly created shared instance. The work runs when the returned Single is subscribed. It sets a
 * ten-minute minimum fetch interval, starts a fetch whose success triggers fetchAndActivate, then
 * parses whatever value is active at that moment.
 */
package com.zenderia.infinity.models;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsProviderListFromFirebase {

    private static SmsProviderListFromFirebase instance = new SmsProviderListFromFirebase();

    public static SmsProviderListFromFirebase getInstance() {
        return instance;
    }

    public Single<ArrayList<String>> getSmsProviderListFromFirebase(Context context) {
        // Single.create defers the work, so each subscription repeats the fetch and the parse.
        return Single.create(emitter -> fetchProviderList(context, emitter));
    }

    private static void fetchProviderList(Context context, SingleEmitter emitter) {
        ArrayList<String> providerList = new ArrayList<>();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600L)
                .build());
        remoteConfig.fetch().addOnSuccessListener(taskSnapshot -> activateRemoteConfig(taskSnapshot));
        FirebaseApp.initializeApp(context);

        try {
            // Expects {"providers":[{"name":...},...]}; for example, two entries named A and B
            // give the list [A, B].
            JSONObject jsonObject = new JSONObject(FirebaseRemoteConfig.getInstance().getString("SMS_PROVIDER_LIST_PROD"));
            JSONArray jsonArray = jsonObject.getJSONArray("providers");
            for (int i=0; i<jsonArray.length(); i++){
                jsonObject = jsonArray.getJSONObject(i);
                providerList.add(jsonObject.getString("name"));
            }
            emitter.onSuccess(providerList);
        } catch (JSONException e) {
            emitter.onError(e);
            e.printStackTrace();
        }
    }

    private static void activateRemoteConfig(Void taskSnapshot) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }
}
