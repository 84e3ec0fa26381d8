/*
 * A static wrapper in which every method forwards to PrefsUtils, directly or through isLoggedIn,
 * so all state lives there and this class keeps none. Several members are aliases of one another:
 * getBoolean and getBooleanPref, putBoolean and putBoolean2, getParentVc and getVcNo, isLoggedIn
 * and getLoggedInState. Some names differ from their targets, such as the TokenV2 pair, which uses
 * getToken and saveToken, and isSupported, which uses canRecharge.
 */
package com.zenderia.infinity.utils;

import android.content.Context;

import com.zenderia.infinity.api.models.GetSubscriberBasicInfoApiResponse;
import com.zenderia.infinity.api.models.watcho_migration.GetInfinityAppSubsForceMigrationDetailsResponse;

import java.util.Set;

/**
 * Static preferences facade used by the newer screens. It is the same store as PrefsUtils (one
 * SharedPreferences file, strings encrypted), so a value written through either is read by both.
 * init must run first (Application.onCreate).
 */
public final class AppPrefs {

    /**
     * No instances are made; every member is static.
     */
    private AppPrefs() {
    }

    public static void init(Context context) {
        PrefsUtils.init(context);
    }

    public static String getString(String key, String defaultValue) {
        return PrefsUtils.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        PrefsUtils.putString(key, value);
    }

    /**
     * The Boolean-object pair goes through getBooleanOrNull and saveBoolean, not through the
     * getBoolean and setBoolean calls used by the primitive methods.
     */
    public static Boolean getBooleanObject(String key, Boolean defaultValue) {
        return PrefsUtils.getBooleanOrNull(key, defaultValue);
    }

    public static void putBooleanObject(String key, Boolean value) {
        PrefsUtils.saveBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PrefsUtils.getBoolean(key, defaultValue);
    }

    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return PrefsUtils.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefsUtils.setBoolean(key, value);
    }

    public static void putBoolean2(String key, boolean value) {
        PrefsUtils.setBoolean(key, value);
    }

    public static void removeKey(String key) {
        PrefsUtils.remove(key);
    }

    /**
     * Reads the key given by PrefKeys.loggedIn(), passing false as the default.
     */
    public static boolean isLoggedIn() {
        return PrefsUtils.getBoolean(PrefKeys.loggedIn(), false);
    }

    /**
     * Boxes the primitive result of isLoggedIn, so this never returns null.
     */
    public static Boolean getLoggedInState() {
        return isLoggedIn();
    }

    public static String getSmsId() {
        return PrefsUtils.getSmsId();
    }

    public static void setSmsId(String smsId) {
        PrefsUtils.saveSmsId(smsId);
    }

    public static String getParentVc() {
        return PrefsUtils.getParentVc();
    }

    public static void setParentVc(String parentVc) {
        PrefsUtils.saveParentVc(parentVc);
    }

    /**
     * Returns the parent VC, the same value as getParentVc.
     */
    public static String getVcNo() {
        return PrefsUtils.getParentVc();
    }

    public static String getVcList() {
        return PrefsUtils.getVcList();
    }

    public static Set<String> getHdVcs() {
        return PrefsUtils.getHdVcs();
    }

    public static String getTokenV2() {
        return PrefsUtils.getToken();
    }

    public static void setTokenV2(String token) {
        PrefsUtils.saveToken(token);
    }

    public static String getBearerToken() {
        return PrefsUtils.getBearerToken();
    }

    public static String getEpgToken() {
        return PrefsUtils.getEpgToken();
    }

    public static void setEpgToken(String token) {
        PrefsUtils.saveEpgToken(token);
    }

    public static GetInfinityAppSubsForceMigrationDetailsResponse getWatchoData() {
        return PrefsUtils.getWatchoResponse();
    }

    public static void saveWatcho(String watchoResponse) {
        PrefsUtils.saveWatchoResponse(watchoResponse);
    }

    public static void setInfWatcho(String flag) {
        PrefsUtils.saveInfWatchoFlag(flag);
    }

    /**
     * Returns the Boolean from PrefsUtils.saveSubscriberInfo unchanged.
     */
    public static Boolean saveSubscriberInfo(GetSubscriberBasicInfoApiResponse response) {
        return PrefsUtils.saveSubscriberInfo(response);
    }

    public static GetSubscriberBasicInfoApiResponse getSubscriberInfo() {
        return PrefsUtils.getSubscriberInfo();
    }

    /**
     * Checks the smsId passed in, not the one stored through setSmsId.
     */
    public static boolean isSupported(String smsId) {
        return PrefsUtils.canRecharge(smsId);
    }

    /**
     * Returns the formatted form, whereas getAccountDueDate returns the stored switch-off string
     * itself.
     */
    public static String getSwitchOffDate2() {
        return PrefsUtils.getSwitchOffDateFormatted();
    }

    /**
     * Reads the switchOffDate key directly, with "" as the default.
     */
    public static String getAccountDueDate() {
        return PrefsUtils.getString(PrefKeys.switchOffDate(), "");
    }

    public static String getNextRechargeDate2() {
        return PrefsUtils.getNextRechargeDateFormatted();
    }

    /**
     * Delegates to PrefsUtils.clearSession; nothing else is cleared here.
     */
    public static void logout() {
        PrefsUtils.clearSession();
    }
}
