/*
 * Keeps SDK settings in the shared in-memory store and copies them to and from a private
 * SharedPreferences file named SdkPrefs. Keys and values are Base64-encoded with NO_WRAP when
 * written and decoded when read. saveToPrefs replaces the whole file with the current map.
 * loadFromPrefs merges the file into the map, and in-memory entries win. getValue, putValue and
 * clearSessionKeys touch only memory, so their changes reach disk only through a later
 * saveToPrefs.
 */
package com.cashfree.pg.data.local.repository;

import preference.PreferenceStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cashfree.pg.data.local.data_source.SDKPreferenceStore;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class SDKPreferencesRepository {

    /**
     * Every repository shares the singleton store, and each method casts it back to
     * SDKPreferenceStore to reach its map; any other PreferenceStore here would make them throw
     * ClassCastException.
     */
    public PreferenceStore store = SDKPreferenceStore.getInstance();

    private static final String MAP = "SdkPrefs";

    public void saveToPrefs(Context context) {
        SDKPreferenceStore sdkPreferenceStore = (SDKPreferenceStore) store;
        SharedPreferences prefs = context.getSharedPreferences(MAP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Clearing first makes the file mirror the map, so keys removed from memory, for example
        // by clearSessionKeys, also vanish from disk.
        edit.clear();
        for (Map.Entry<String, String> mapItem : sdkPreferenceStore.values.entrySet()) {
            String key = mapItem.getKey();
            String value = mapItem.getValue();

            // Both key and value are turned into bytes with the default charset before encoding,
            // and loadFromPrefs decodes with the same charset.
            edit.putString(Base64.encodeToString(key.getBytes(Charset.defaultCharset()), Base64.NO_WRAP),
                value == null ? null : Base64.encodeToString(value.getBytes(Charset.defaultCharset()), Base64.NO_WRAP));
        }
        // commit writes synchronously, so this call blocks until the file is written.
        edit.commit();
    }

    /**
     * Removes the session, order, customer and payment keys from memory only; removing a key that
     * is absent does nothing.
     */
    public void clearSessionKeys() {
        ( (SDKPreferenceStore) store).values.remove("selectedApp");
        ( (SDKPreferenceStore) store).values.remove("paymentCode");
        ( (SDKPreferenceStore) store).values.remove("tokenData");
        ( (SDKPreferenceStore) store).values.remove("token");
        ( (SDKPreferenceStore) store).values.remove("transactionId");
        ( (SDKPreferenceStore) store).values.remove("source");
        ( (SDKPreferenceStore) store).values.remove("orientation");
        ( (SDKPreferenceStore) store).values.remove("lastOrderID");
        ( (SDKPreferenceStore) store).values.remove("lastTokenData");
        ( (SDKPreferenceStore) store).values.remove("phonePeVersionCode");
        ( (SDKPreferenceStore) store).values.remove("selectedApp");
        ( (SDKPreferenceStore) store).values.remove("upiClientPackage");
        ( (SDKPreferenceStore) store).values.remove("app-sdk");
        ( (SDKPreferenceStore) store).values.remove("orderId");
        ( (SDKPreferenceStore) store).values.remove("orderAmount");
        ( (SDKPreferenceStore) store).values.remove("orderNote");
        ( (SDKPreferenceStore) store).values.remove("customerName");
        ( (SDKPreferenceStore) store).values.remove("customerPhone");
        ( (SDKPreferenceStore) store).values.remove("customerEmail");
        ( (SDKPreferenceStore) store).values.remove("notifyUrl");
        ( (SDKPreferenceStore) store).values.remove("paymentModes");
        ( (SDKPreferenceStore) store).values.remove("orderCurrency");
        ( (SDKPreferenceStore) store).values.remove("vendorSplit");
        ( (SDKPreferenceStore) store).values.remove("paymentOption");
        ( (SDKPreferenceStore) store).values.remove("card_number");
        ( (SDKPreferenceStore) store).values.remove("card_holder");
        ( (SDKPreferenceStore) store).values.remove("card_expiryMonth");
        ( (SDKPreferenceStore) store).values.remove("card_expiryYear");
        ( (SDKPreferenceStore) store).values.remove("card_cvv");
        ( (SDKPreferenceStore) store).values.remove("paymentCode");
        ( (SDKPreferenceStore) store).values.remove("paymentCode");
        ( (SDKPreferenceStore) store).values.remove("paymentCode");
        ( (SDKPreferenceStore) store).values.remove("upi_vpa");
        ( (SDKPreferenceStore) store).values.remove("AMAZON");
        ( (SDKPreferenceStore) store).values.remove("paymentModes");
        ( (SDKPreferenceStore) store).values.remove("paymentMode");
    }

    public void loadFromPrefs(Context context) {
        SDKPreferenceStore sdkPreferenceStore = (SDKPreferenceStore) store;

        SharedPreferences prefs = context.getSharedPreferences(MAP, Context.MODE_PRIVATE);
        HashMap<String, String> decodedMap = new HashMap<>();
        Map<String, ?> prefMap = prefs.getAll();

        HashMap<String, String> decryptedPrefMap = new HashMap<>();

        for(String key : prefMap.keySet()) {
            String decodedKey = new String(Base64.decode(key.getBytes(Charset.defaultCharset()), Base64.NO_WRAP));
            // The cast assumes every stored entry is a string, as saveToPrefs writes them; an
            // entry of another type would throw ClassCastException.
            String value = (String) prefMap.get(key);
            decryptedPrefMap.put(decodedKey, new String(Base64.decode(value.getBytes(Charset.defaultCharset()), Base64.NO_WRAP)));
        }

        for (Map.Entry<String, ?> entry : decryptedPrefMap.entrySet()) {
            decodedMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Laying memory over the decoded file makes memory win on conflicts: with token=A on disk
        // and token=B in memory the map keeps B, while keys found only on disk are added.
        decodedMap.putAll(sdkPreferenceStore.values);
        sdkPreferenceStore.values.putAll(decodedMap);
    }

    public String getValue(String key, String defaultValue) {
        // The key variable is reused to hold the looked-up value; a key that is not in the map
        // returns defaultValue.
        key = ((SDKPreferenceStore)store).values.get(key);
        if (key != null){
            return key;
        }else {
            return defaultValue;
        }
    }

    /**
     * String.valueOf turns a null text into the four-character string "null", which getValue then
     * returns instead of the default.
     */
    public void putValue(String param, Object text) {
        ((SDKPreferenceStore) store).values.put(param, String.valueOf(text));
    }
}
