/*
 * Keeps the legacy screens' profile and session values as strings in one private SharedPreferences
 * file, with many setter and getter spellings mapped onto a smaller set of keys. Every write goes
 * through put, which also copies the ten profile keys listed in SHARED into AppPrefs. The room
 * list write additionally derives a connection list for AppPrefs. The sign-in password never
 * enters the file; it is read and written through EncryptedPrefs, and recordLogout clears both the
 * file and that entry.
 */
package zenderia.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenderia.infinity.enc.EncryptedPrefs;
import com.zenderia.infinity.utils.AppPrefs;
import com.zenderia.infinity.utils.PrefKeys;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile and session values of the legacy (tablet-era) screens, in their own SharedPreferences file.
 * The screens spell one value several ways (setEmailAddress / saveEmailAddress / getEmail, ...): every spelling of
 * one value uses the same key (the sign-in id of saveCredentials / getSavedEmail / getUserId is not the contact
 * e-mail and keeps its own; the rooms of the login refresh - SmartCard, RoomName, SetTopBox,
 * CommercialProductList - are read as room list, smart card list, product data and account details). Getters return
 * null when nothing is stored (the passwords "": the login refresh reads that as no password, its OTP path). The
 * profile values that the tab screens read through AppPrefs are written there too, and the rooms as the room
 * picker's connection list.
 */
public class LocalDataStore {

    /**
     * Name of the SharedPreferences file; renaming it leaves every value already stored under the
     * old name unread.
     */
    private static final String FILE_NAME = "LocalDataStore";

    /** The sign-in password is kept encrypted (EncryptedPrefs), not in this file. */
    private static final String PASSWORD_KEY = "savedPassword";

    /**
     * Opened on the application context, so a store made from a short-lived Activity does not keep
     * that Activity; every instance uses the same named file and sees the others' writes.
     */
    private final SharedPreferences preferences;

    public LocalDataStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Profile values that the tab screens read back through AppPrefs, under PrefKeys' names. */
    private static final Map<String, String> SHARED = Map.of("customerId", PrefKeys.customerIdKey(), "firstName", PrefKeys.userNameKey(),
            "balance", PrefKeys.balanceKey(), "smartCardNumber", PrefKeys.smartCardNumberKey(), "email", PrefKeys.email(), "rtn1", PrefKeys.rtnKey(),
            "street", PrefKeys.addressLine1(), "smallCity", PrefKeys.addressLine2(), "bigCity", PrefKeys.addressLine3(), "state", PrefKeys.addressLine4());

    private void put(String key, Object value) {
        // Stores String.valueOf(value), so an Integer 5 is kept as "5" and a Double 245.5 as
        // "245.5"; a null value removes the key, because putString with null acts as remove. apply
        // writes to disk asynchronously, but a following get in the same process already sees the
        // new value.
        preferences.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
        // For a key in SHARED the same text also goes to AppPrefs under PrefKeys' name; there a
        // null is written as an empty string instead of being removed.
        if (SHARED.containsKey(key)) AppPrefs.putString(SHARED.get(key), value == null ? "" : String.valueOf(value));
    }

    private String get(String key) {
        // A missing key gives null; put only ever writes strings, so values written through this
        // class always read back as strings.
        return preferences.getString(key, null);
    }

    public void saveCredentials(String email, String password) {
        // The sign-in id is kept under userId, apart from the contact e-mail key; userId is not in
        // SHARED, so AppPrefs is not touched.
        put("userId", email);
        EncryptedPrefs.INSTANCE.writeValue(PASSWORD_KEY, password);
    }

    /** Clears the stored session and profile. */
    public void recordLogout(Context context) {
        // clear drops every key of this file at once, including roomList, sessionFlag and
        // reminderFlag.
        preferences.edit().clear().apply();
        // The password lives outside this file, so it needs its own removal.
        EncryptedPrefs.INSTANCE.removeValue(PASSWORD_KEY);
    }

    public String getAccountDetails() {
        // This getter and the cached-JSON, product, room and smart-card getters below all read
        // roomList, so each returns the same JSON that saveRoomList, setRoomList or setLoginData
        // last wrote.
        return get("roomList");
    }

    public String getCachedJson() {
        return get("roomList");
    }

    public String getDateOfBirth() {
        return get("dateOfBirth");
    }

    public String getDeviceModel() {
        return get("deviceModel");
    }

    public String getDeviceOsVersion() {
        return get("deviceOsVersion");
    }

    public String getEmail() {
        return get("email");
    }

    public String getFinancialAccountId() {
        return get("financialAccountId");
    }

    public String getLastEpgUpdate() {
        return get("lastEpgUpdate");
    }

    public String getLastCacheClearTime() {
        return get("lastCacheClearTime");
    }

    public void setLastCacheClearTime(Object value) {
        put("lastCacheClearTime", value);
    }

    public String getPassword() {
        // Reads the same encrypted entry as getSavedPassword.
        return EncryptedPrefs.INSTANCE.readValue(PASSWORD_KEY);
    }

    public String getProductData() {
        return get("roomList");
    }

    public String getRoomDetails() {
        return get("roomList");
    }

    public String getRoomInfo() {
        return get("roomList");
    }

    public String getRoomList() {
        return get("roomList");
    }

    public String getRoomsJson() {
        return get("roomList");
    }

    public String getSavedEmail() {
        // Same key as getUserId: the sign-in id from saveCredentials, not the contact e-mail that
        // getEmail returns.
        return get("userId");
    }

    public String getSavedPassword() {
        return EncryptedPrefs.INSTANCE.readValue(PASSWORD_KEY);
    }

    public String getSessionId() {
        // The session id is whatever saveSessionFlag last stored; no other key holds it.
        return get("sessionFlag");
    }

    public String getSmartCardDetails() {
        return get("roomList");
    }

    public String getSmartCardJson() {
        return get("roomList");
    }

    public String getSmartCardList() {
        return get("roomList");
    }

    public String getSmartCardsJson() {
        return get("roomList");
    }

    public String getStoredSettingValue() {
        // Both setting-value getters read the flag written by setReminderFlag.
        return get("reminderFlag");
    }

    public String getStoredValue() {
        return get("reminderFlag");
    }

    public String getUserId() {
        return get("userId");
    }

    public void saveBalance(Object value) {
        // balance is in SHARED, so saveBalance and setBalance both also update AppPrefs' balance.
        put("balance", value);
    }

    public void saveBigCity(Object value) {
        put("bigCity", value);
    }

    public void saveCustomerId(Object value) {
        put("customerId", value);
    }

    public void saveDateOfBirth(Object value) {
        put("dateOfBirth", value);
    }

    public void saveDisconnectionDate(Object value) {
        put("disconnectionDate", value);
    }

    public void saveEmailAddress(Object value) {
        // saveEmailAddress, setEmail and setEmailAddress share the email key, which is in SHARED,
        // so each also updates AppPrefs' e-mail.
        put("email", value);
    }

    public void saveFinancialAccountId(Object value) {
        put("financialAccountId", value);
    }

    public void saveFirstName(Object value) {
        put("firstName", value);
    }

    public void saveInternetUser(Object value) {
        put("internetUserId", value);
    }

    public void saveLoginTimestamp(Object value) {
        // saveLoginTimestamp, saveTimestamp, setLastUpdateTime and setLastUpdated all write
        // lastUpdated, so the latest call of any of them wins.
        put("lastUpdated", value);
    }

    public void saveProductId(Object value) {
        // Shares the productId key with setCommercialProductId.
        put("productId", value);
    }

    public void saveProductName(Object value) {
        put("productName", value);
    }

    public void saveRoomList(Object value) {
        // Writes the raw room JSON here; setRoomList and setLoginData write the same key but leave
        // the AppPrefs connection list as it was.
        put("roomList", value);
        // A null value reaches connections as the text "null", which does not parse as an array,
        // so the connection list becomes "[]".
        AppPrefs.putString(PrefKeys.customerConnectionInfoKey(), connections(String.valueOf(value)));
    }

    /** The rooms as the room picker reads them (CustomerConnectionInfo: each room's smart card and base pack). */
    private static String connections(String rooms) {
        // One output entry per input room, in input order, each holding the room's smart card
        // number and a pack name.
        JSONArray out = new JSONArray();
        try {
            JSONArray list = new JSONArray(rooms);
            for (int i = 0; i < list.length(); i++) {
                JSONObject room = list.getJSONObject(i);
                // The pack name starts as RoomName and is replaced by the CommercialProductName of
                // each BasePackage product, so the last one wins; for example RoomName "Hall" with
                // products [Addon "A", BasePackage "B"] gives packName "B".
                String pack = room.optString("RoomName");
                JSONArray products = room.optJSONArray("CommercialProductList");
                for (int j = 0; products != null && j < products.length(); j++)
                    if ("BasePackage".equals(products.getJSONObject(j).optString("CategoryName")))
                        pack = products.getJSONObject(j).optString("CommercialProductName");
                // Unlike the opt calls above, getJSONObject and getString throw when SmartCard or
                // its Number is missing.
                out.put(new JSONObject().put("smartCardNumber", room.getJSONObject("SmartCard").getString("Number")).put("packName", pack));
            }
        } catch (JSONException e) {
            // Any JSONException, from bad input or from one incomplete room, drops every room: the
            // result is "[]", never a partial list.
            return "[]";
        }
        return out.toString();
    }

    public void saveRtn1(Object value) {
        // rtn1 is mirrored to AppPrefs; rtn2 (saveRtn2, setRtn2) is not in SHARED and stays only
        // in this file.
        put("rtn1", value);
    }

    public void saveRtn2(Object value) {
        put("rtn2", value);
    }

    public void saveSessionFlag(Object value) {
        put("sessionFlag", value);
    }

    public void saveSmallCity(Object value) {
        put("smallCity", value);
    }

    public void saveSmartCardNumber(Object value) {
        // smartCardNumber is in SHARED, so both spellings also update AppPrefs.
        put("smartCardNumber", value);
    }

    public void saveState(Object value) {
        put("state", value);
    }

    public void saveStreet(Object value) {
        put("street", value);
    }

    public void saveTimestamp(Object value) {
        put("lastUpdated", value);
    }

    public void setAddonPrice(Object value) {
        put("addonPrice", value);
    }

    public void setBalance(Object value) {
        put("balance", value);
    }

    public void setBigCity(Object value) {
        put("bigCity", value);
    }

    public void setCommercialProductId(Object value) {
        put("productId", value);
    }

    public void setCommercialProductName(Object value) {
        put("productName", value);
    }

    public void setCustomerId(Object value) {
        put("customerId", value);
    }

    public void setDateOfBirth(Object value) {
        put("dateOfBirth", value);
    }

    public void setDisconnectionDate(Object value) {
        put("disconnectionDate", value);
    }

    public void setDvrLandingUrl(Object value) {
        put("dvrLandingUrl", value);
    }

    public void setEmail(Object value) {
        put("email", value);
    }

    public void setEmailAddress(Object value) {
        put("email", value);
    }

    public void setFinancialAccountId(Object value) {
        put("financialAccountId", value);
    }

    public void setFirstName(Object value) {
        put("firstName", value);
    }

    public void setForgotPasswordUrl(Object value) {
        put("forgotPasswordUrl", value);
    }

    public void setHdBox(Object value) {
        put("hdBox", value);
    }

    public void setInternetUserId(Object value) {
        put("internetUserId", value);
    }

    public void setLastUpdateTime(Object value) {
        put("lastUpdated", value);
    }

    public void setLastUpdated(Object value) {
        put("lastUpdated", value);
    }

    public void setLoginData(Object value) {
        put("roomList", value);
    }

    public void setMultiRoomConnectionUrl(Object value) {
        put("multiRoomConnectionUrl", value);
    }

    public void setNextRechargeDate(Object value) {
        put("nextRechargeDate", value);
    }

    public void setPackageName(Object value) {
        put("packageName", value);
    }

    public void setPackagePrice(Object value) {
        put("packagePrice", value);
    }

    public void setPostalCode(Object value) {
        put("postalCode", value);
    }

    public void setRechargeDueDate(Object value) {
        put("rechargeDueDate", value);
    }

    public void setReminderFlag(Object value) {
        // The only writer of the key that getStoredValue and getStoredSettingValue read.
        put("reminderFlag", value);
    }

    public void setRoomList(Object value) {
        put("roomList", value);
    }

    public void setRtn1(Object value) {
        put("rtn1", value);
    }

    public void setRtn2(Object value) {
        put("rtn2", value);
    }

    public void setSmallCity(Object value) {
        put("smallCity", value);
    }

    public void setSmartCardNumber(Object value) {
        put("smartCardNumber", value);
    }

    public void setState(Object value) {
        put("state", value);
    }

    public void setStatus(Object value) {
        // Like most setters from here down, its key is outside SHARED, so the value is kept only
        // in this file.
        put("status", value);
    }

    public void setStreet(Object value) {
        put("street", value);
    }

    public void setTotalPrice(Object value) {
        put("totalPrice", value);
    }

    public void setVpcLoadingUrl(Object value) {
        put("vpcLoadingUrl", value);
    }
}
