/*
 * Stores and reads the app's session and subscriber data through one static AppPreferences handle,
 * which init must set before any other method runs. Login state depends on the stored token, which
 * both isLoggedIn and getBearerToken read. saveSubscriberInfo is the main writer: it serializes a
 * whole subscriber response with Gson and copies many of its fields into separate keys. It then
 * calls savePackages, saveParentVc, saveSmsId, saveVcList and saveHdVcs, in an order that stores
 * the parent VC before the VC list that may reuse it. clearSession wipes every key except the
 * Watcho token.
 */
package com.zenderia.infinity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.zenderia.infinity.Application;
import com.zenderia.infinity.api.models.GetSubscriberBasicInfoApiResponse;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.MultiVCInfoList;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.Result;
import com.zenderia.infinity.api.models.getsubscriberbasicinfo.SubscriberPackages;
import com.zenderia.infinity.api.models.watcho_migration.GetInfinityAppSubsForceMigrationDetailsResponse;
import com.zenderia.infinity.models.CustomerConnectionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.AppPreferences;


import org.json.JSONArray;

public final class PrefsUtils {

    private static final String PREFS_KEY_INF_WATCHO = "INF_WATCHO";
    private static final String PREFS_KEY_WATCHO = "WATCHO";
    private static final String PREFS_KEY_SMS_ID = "SMS_ID";
    private static final String PREFS_KEY_TOKEN = "TOKEN_V2";
    private static final String PREFS_KEY_VC_LIST = "VC_LIST";
    private static final String PREFS_KEY_PARENT_VC = "PARENT_VC";
    private static final String PREFS_KEY_EPG_TOKEN = "EPG_TOKEN";
    private static final String PREFS_KEY_HD_VCS = "HD_VCS";

    /**
     * Shared by every method here. It stays null until init runs, and any earlier call fails with
     * a NullPointerException when it uses it.
     */
    public static AppPreferences prefs;

    public static void init(Context cxt) {
        prefs = AppPreferences.obtain(cxt);
    }

    //region Watcho keys
    public static String getEpgToken() {
        return prefs.getStringOrDefault(PREFS_KEY_EPG_TOKEN, "");
    }

    public static void saveEpgToken(String token) {
        // A null token is ignored, so the previously stored value survives.
        if (token != null) {
            prefs.putString(PREFS_KEY_EPG_TOKEN, token);
        }
    }

    public static void saveInfWatchoFlag(String inf_watcho_flag) {
        prefs.putString(PREFS_KEY_INF_WATCHO, inf_watcho_flag);
    }

    public static void saveWatchoResponse(String watchoresponse) {
        if (watchoresponse != null) {
            prefs.putString(PREFS_KEY_WATCHO, watchoresponse);
        }
    }

    /**
     * Parses the stored JSON with Gson. An absent or empty key yields a new empty response rather
     * than null.
     */
    public static GetInfinityAppSubsForceMigrationDetailsResponse getWatchoResponse() {
        String watchoResp = prefs.getStringOrDefault(PREFS_KEY_WATCHO, "");

        if (watchoResp != null && !watchoResp.isEmpty()) {
            return new Gson().fromJson(watchoResp, GetInfinityAppSubsForceMigrationDetailsResponse.class);
        } else {
            return new GetInfinityAppSubsForceMigrationDetailsResponse();
        }
    }
    //endregion

    //region TOKEN keys
    public static String getToken() {
        return prefs.getStringOrDefault(PREFS_KEY_TOKEN, "");
    }

    public static void saveToken(String token) {
        if (token != null) {
            prefs.putString(PREFS_KEY_TOKEN, token);
        }
    }

    /**
     * Prefixes the stored token, so token abc gives "Bearer abc". With no token it returns an
     * empty string, not a bare prefix.
     */
    public static String getBearerToken() {
        String token = prefs.getStringOrDefault(PREFS_KEY_TOKEN, "");

        if (!token.isEmpty())
            return "Bearer " + token;
        else
            return "";
    }

    /**
     * A non-empty stored token is the only test for being logged in.
     */
    public static boolean isLoggedIn() {
        return !prefs.getStringOrDefault(PREFS_KEY_TOKEN, "").isEmpty();
    }
    //endregion

    //region VC_LIST keys
    public static String getVcList() {
        // Falls back to the parent VC with the (P) suffix in two cases: when the key is missing,
        // and when it holds the empty string that saveVcList writes for a null or empty list. With
        // parent VC1 stored, the result is VC1 (P).
        String vcList = prefs.getStringOrDefault(PREFS_KEY_VC_LIST, getParentVc() + " (P)");
        if (vcList.isEmpty()) {
            vcList = getParentVc() + " (P)";
        }

        return vcList;
    }

    /**
     * Rebuilds the newline-separated VC list from scratch. With two or more entries, each VC gets
     * its own line, and an entry whose isParentIndividual is 1 gets the (P) suffix, so entries A
     * (flag 1) and B give A (P)\nB\n with a trailing newline. For a single entry, the entry itself
     * is ignored and the stored parent VC is used instead, so saveParentVc must run first.
     */
    public static void saveVcList(final List<MultiVCInfoList> multiVCInfoList) {
        prefs.remove(PREFS_KEY_VC_LIST);

        StringBuilder stringBuilder = new StringBuilder();

        if (multiVCInfoList != null && multiVCInfoList.size() > 1) {
            for (MultiVCInfoList item : multiVCInfoList) {
                if (item.getIsParentIndividual() == 1) {
                    stringBuilder.append(item.getvCNo()).append(" (P)").append('\n');
                } else {
                    stringBuilder.append(item.getvCNo()).append('\n');
                }
            }
        } else if ((multiVCInfoList != null && multiVCInfoList.size() == 1)) {
            stringBuilder.append(getParentVc()).append(" (P)");
        }

        prefs.putString(PREFS_KEY_VC_LIST, stringBuilder.toString());
    }
    //endregion

    //region SMS_ID keys
    public static String getSmsId() {
        return prefs.getStringOrDefault(PREFS_KEY_SMS_ID, "");
    }

    public static void saveSmsId(String smsId) {
        if (smsId != null) {
            prefs.putString(PREFS_KEY_SMS_ID, smsId);
        }
    }

    public static boolean canRecharge(final String rechargingSmsId) {
        return true;
    }
    //endregion

    //region HD PARENT_VC keys
    public static String getParentVc() {
        return prefs.getStringOrDefault(PREFS_KEY_PARENT_VC, "");
    }

    public static void saveParentVc(String parentVC) {
        prefs.putString(PREFS_KEY_PARENT_VC, parentVC);
    }

    /**
     * Returns an empty set when nothing is stored.
     */
    public static Set<String> getHdVcs() {
        return prefs.getStringSet(PREFS_KEY_HD_VCS, new HashSet<>());
    }

    /**
     * A null list leaves the previously stored set untouched. Otherwise the set is replaced by the
     * VC numbers whose isHD is 1, and duplicate numbers collapse into one entry.
     */
    public static void saveHdVcs(final List<MultiVCInfoList> multiVCInfoList) {
        if (multiVCInfoList != null) {
            getDefaultEditor();
            prefs.remove(PREFS_KEY_HD_VCS);

            Set<String> hdVcs = new HashSet<>();

            for (MultiVCInfoList item : multiVCInfoList) {
                if (item.getIsHD() == 1) {
                    hdVcs.add(item.getvCNo());
                }
            }

            prefs.putStringSet(PREFS_KEY_HD_VCS, hdVcs);
        }
    }
    //endregion

    //region SUBSCRIBER_INFO KEY
    public static GetSubscriberBasicInfoApiResponse getSubscriberInfo() {
        // Returns null when no response was saved, because Gson turns a null JSON string into
        // null.
        String subscriberInfoRespStr = prefs.getStringOrDefault(PrefKeys.subscriberInfo(), null);

        return new Gson().fromJson(subscriberInfoRespStr, GetSubscriberBasicInfoApiResponse.class);
    }

    /**
     * Returns true after a full save, and also when the response or its result is null, in which
     * case nothing is written. The nested getter chains are dereferenced without checks, so a
     * missing account, communication, address, IDU, zone or scheme object throws. The catch then
     * marks subscriber info as not loaded and returns false, while keys written before the failure
     * keep their new values.
     */
    public static Boolean saveSubscriberInfo(final GetSubscriberBasicInfoApiResponse subscriberBasicInfoApiResponse) {
        try {
            if (subscriberBasicInfoApiResponse != null) {
                Result subscriberBasicInfo = subscriberBasicInfoApiResponse.getResult();

                if (subscriberBasicInfo != null) {
                    Gson gson = new Gson();
                    String json = gson.toJson(subscriberBasicInfoApiResponse);
                    prefs.putString(PrefKeys.subscriberInfo(), json);

                    prefs.putString(PrefKeys.subscriberSmsId(), subscriberBasicInfo.getSMSID() + "");

                    prefs.putString(PrefKeys.subscriberSmsId(), subscriberBasicInfo.getSMSID() + "");

                    prefs.putString(PrefKeys.customerId(), subscriberBasicInfo.getD2HCustomerID() + "");

                    prefs.putString(PrefKeys.nextRechargeDate(), subscriberBasicInfo.getAccount().getNextRechargeDate());

                    prefs.putString(PrefKeys.totalRechargeAmount(), String.valueOf(subscriberBasicInfo.getAccount().getTotalRechargeAmount()));

                    prefs.putString(PrefKeys.payLaterAvailedDays(), String.valueOf(subscriberBasicInfo.getAccount().getPLAvailedDays()));

                    prefs.putString(PrefKeys.payLaterServiceChargeWithoutTax(), String.valueOf(subscriberBasicInfo.getAccount().getPayLaterServiceChargeWithOutTax()));

                    prefs.putString(PrefKeys.payLaterServiceChargeWithTax(), String.valueOf(subscriberBasicInfo.getAccount().getPayLaterServiceChargeWithTax()));

                    prefs.putString(PrefKeys.payLaterAmountWithTax(), String.valueOf(subscriberBasicInfo.getAccount().getPayLaterAmountWithTax()));

                    prefs.putString(PrefKeys.processingFeeAmountWithTax(), String.valueOf(subscriberBasicInfo.getAccount().getProcessingFeeAmountWithTax()));

                    prefs.putString(PrefKeys.switchOffDate(), subscriberBasicInfo.getAccount().getSwitchOffDate());

                    prefs.putString(PrefKeys.lastPaymentAmount(), subscriberBasicInfo.getAccount().getLastPaymentAmount() + "");

                    prefs.putString(PrefKeys.lastPaymentDate(), subscriberBasicInfo.getAccount().getLastPaymentDate());

                    prefs.putString(PrefKeys.monthlySubscriptionAmount(), subscriberBasicInfo.getAccount().getMonthlySubscriptionAmount() + "");

                    prefs.putString(PrefKeys.subscriberName(), subscriberBasicInfo.getSubscriberName());

                    prefs.putString(PrefKeys.accountBalance(), subscriberBasicInfo.getAccount().getAccountBalance() + "");

                    prefs.putString(PrefKeys.accountSwitchOffDate(), subscriberBasicInfo.getAccount().getSwitchOffDate());

                    prefs.putString(PrefKeys.pinCode(), subscriberBasicInfo.getCommunication().getAddress().getPincode().getPinCode());

                    prefs.putString(PrefKeys.email(), subscriberBasicInfo.getCommunication().getEmail());

                    prefs.putString(PrefKeys.locality(), subscriberBasicInfo.getCommunication().getAddress().getLocality().getLocalityName()
                    + "");
                    prefs.putString(PrefKeys.district(), subscriberBasicInfo.getCommunication().getAddress().getDistrict().getDistrictName());

                    prefs.putString(PrefKeys.city(), subscriberBasicInfo.getCommunication().getAddress().getCity().getCityName());

                    prefs.putString(PrefKeys.state(), subscriberBasicInfo.getCommunication().getAddress().getState().getStateName());

                    prefs.putString(PrefKeys.rmnMobileNo(), subscriberBasicInfo.getCommunication().getRMNMobilNo());

                    prefs.putString(PrefKeys.mobileNo2(), subscriberBasicInfo.getCommunication().getMobileNo2());

                    prefs.putString(PrefKeys.statusName(), subscriberBasicInfo.getStatusName());

                    // Records when this snapshot was saved, in the yyyy/MM/dd HH:mm:ss form of
                    // getCurrentTimestamp.
                    prefs.putString(PrefKeys.lastUpdated(), getCurrentTimestamp());

                    prefs.putString(PrefKeys.stbNo(), subscriberBasicInfo.getIDU().getSTBNo());

                    prefs.putString(PrefKeys.zoneId(), subscriberBasicInfo.getZone().getZoneID() + "");
                    prefs.putString(PrefKeys.schemeId(), subscriberBasicInfo.getScheme().getSchemeID() + "");

                    prefs.putString(PrefKeys.isHdSubscriber(), String.valueOf(subscriberBasicInfo.getIsHDSub()));

                    prefs.putString(PrefKeys.notificationFlag(), subscriberBasicInfo.getNotificationFlag());
                    prefs.putString(PrefKeys.notificationMessage(), subscriberBasicInfo.getNotificationMessage());

                    // savePackages rethrows its own failures as RuntimeException, which the catch
                    // below turns into a false result. saveParentVc has to come before saveVcList,
                    // because saveVcList reads the parent VC for a single-VC account.
                    savePackages(subscriberBasicInfo.getSubscriberPackages());
                    saveParentVc(subscriberBasicInfo.getIDU().getVCNo());

                    saveSmsId(String.valueOf(subscriberBasicInfo.getSMSID()));

                    saveVcList(subscriberBasicInfo.getMultiVCInfoList());

                    saveHdVcs(subscriberBasicInfo.getMultiVCInfoList());

                    // Written after savePackages, so this true overrides the false that
                    // savePackages stores.
                    prefs.putBoolean(PrefKeys.subscriberInfoLoaded(), true);

                    // The literal text null, in any letter case, is treated like a missing address
                    // line and stored as an empty string. The same rule applies to address2 and
                    // address3.
                    if (subscriberBasicInfo.getCommunication().getAddress().getAddress1() != null && !subscriberBasicInfo.getCommunication().getAddress().getAddress1().equalsIgnoreCase("null")) {
                        prefs.putString(PrefKeys.address1(), subscriberBasicInfo.getCommunication().getAddress().getAddress1());
                    } else {
                        prefs.putString(PrefKeys.address1(), "");
                    }

                    if (subscriberBasicInfo.getCommunication().getAddress().getAddress2() != null && !subscriberBasicInfo.getCommunication().getAddress().getAddress2().equalsIgnoreCase("null")) {
                        prefs.putString(PrefKeys.address2(), subscriberBasicInfo.getCommunication().getAddress().getAddress2());
                    } else {
                        prefs.putString(PrefKeys.address2(), "");
                    }

                    if (subscriberBasicInfo.getCommunication().getAddress().getAddress3() != null && !subscriberBasicInfo.getCommunication().getAddress().getAddress3().equalsIgnoreCase("null")) {
                        prefs.putString(PrefKeys.address3(), subscriberBasicInfo.getCommunication().getAddress().getAddress3());
                    } else {
                        prefs.putString(PrefKeys.address3(), "");
                    }
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            prefs.putBoolean(PrefKeys.subscriberInfoLoaded(), false);
            return false;
        }
    }
    //endregion

    public static String getCurrentTimestamp() {
        // Formats the current time with the device's default time zone and locale, building a new
        // SimpleDateFormat on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(Calendar.getInstance().getTime());
    }

    //region PACKAGE keys
    public static void savePackages(final SubscriberPackages subscriberPackages) {
        try {
            if (subscriberPackages != null && subscriberPackages.getPackages() != null) {
                final List<com.zenderia.infinity.api.models.getsubscriberbasicinfo.Package> packs =
                        subscriberPackages.getPackages();

                Gson gson = new Gson();
                final JSONArray packsJson = new JSONArray(gson.toJson(packs));
                prefs.putString(PrefKeys.subscribedPackages(), packsJson.toString());
                List<CustomerConnectionInfo> connections = new ArrayList<>();

                double totalReService = 0.0;
                double monthlySubscriptionAmount = 0.0;

                //Iterate over packages and store selected in prefs.
                for (int index = 0; index < packs.size(); index++) {
                    com.zenderia.infinity.api.models.getsubscriberbasicinfo.Package pack = packs.get(index);

                    if (pack != null) {
                        String addonType = pack.getAddonType();
                        String parentChild = pack.getParentChild();

                        // getAddonType and getParentChild are used as returned, so a null type or
                        // flag throws and aborts the whole save through the catch below.
                        if (addonType.equalsIgnoreCase("BP") && parentChild.equalsIgnoreCase("P")) {
                            //This is Base package
                            prefs.putString(PrefKeys.basePackageId(), pack.getPackageID() + "");
                            // If more than one base pack is present, each overwrites these base
                            // keys and the last one wins, but every base price still adds to the
                            // monthly total.
                            prefs.putString(PrefKeys.basePackageName(), pack.getPackageName());
                            prefs.putString(PrefKeys.basePackageVcNo(), pack.getPackageVCNo());
                            prefs.putString(PrefKeys.basePackageDisplayName(), pack.getDisplayName());

                            monthlySubscriptionAmount = monthlySubscriptionAmount + pack.getPriceWithTax();
                            prefs.putString(PrefKeys.basePackagePrice(), pack.getPriceWithTax() + "");

                            CustomerConnectionInfo info = new CustomerConnectionInfo();

                            info.setBase(true);
                            info.setPackId(pack.getPackageID() + "");
                            info.setPackName(pack.getPackageName());
                            info.setSmartCardNumber(pack.getPackageVCNo());
                            info.setPackageSmsId(pack.getPackageSMSID() + "");

                            connections.add(info);
                        } else if (addonType.equalsIgnoreCase("BP") && parentChild.equalsIgnoreCase("C")) {
                            //This are Child packages
                            CustomerConnectionInfo info = new CustomerConnectionInfo();

                            info.setBase(false);
                            info.setPackId(pack.getPackageID() + "");
                            info.setPackName(pack.getPackageName());
                            info.setSmartCardNumber(pack.getPackageVCNo());
                            info.setPackageSmsId(pack.getPackageSMSID() + "");

                            connections.add(info);
                        } else {
                            //This all are Add-ons
                            totalReService = totalReService + pack.getPriceWithTax();
                            monthlySubscriptionAmount = monthlySubscriptionAmount + pack.getPriceWithTax();
                        }
                    }
                }

                // Doubles are concatenated with an empty string, so a base of 300 plus one add-on
                // of 50 stores addonAmount 50.0 and packagesMonthlyAmount 350.0. Child packs add
                // nothing to either total.
                prefs.putString(PrefKeys.addonAmount(), totalReService + "");
                prefs.putString(PrefKeys.packagesMonthlyAmount(), monthlySubscriptionAmount + "");
                prefs.putString(PrefKeys.customerConnections(), new Gson().toJson(connections));
                // Leaves the loaded flag false. saveSubscriberInfo sets it to true afterwards, so
                // calling savePackages on its own leaves subscriber info marked as not loaded.
                prefs.putBoolean(PrefKeys.subscriberInfoLoaded(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown unchecked, so callers other than saveSubscriberInfo see the
            // exception.
            throw new RuntimeException(e);
        }
    }
    //endregion

    public static String getNextRechargeDateFormatted() {
        // Reads the stored raw date, or an empty string if absent, and passes it to
        // InputValidator's formatDate together with the pattern yyyy-MM-dd'T'HH:mm:ss.
        String nextRechargeDate = getString(PrefKeys.nextRechargeDate(), "");
        nextRechargeDate = InputValidator.Companion.formatDate(nextRechargeDate,"yyyy-MM-dd'T'HH:mm:ss");
        return nextRechargeDate;
    }

    public static String getSwitchOffDateFormatted() {
        String switchOffDate = getString(PrefKeys.switchOffDate(), "");
        switchOffDate = InputValidator.Companion.formatDate(switchOffDate,"yyyy-MM-dd'T'HH:mm:ss");
        return switchOffDate;
    }

    public static void saveBoolean(String key, Boolean value) {
        prefs.putBoolean(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    public static Boolean getBooleanOrNull(String key, Boolean optionalValue) {
        return prefs.getBooleanWithDefault(key, optionalValue);
    }

    public static boolean getBoolean(String key, boolean optionalValue) {
        return prefs.getBooleanWithDefault(key, optionalValue);
    }

    public static void putString(String key, String optionalValue) {
        prefs.putString(key, optionalValue);
    }

    public static String getString(String key, String optionalValue) {
        return prefs.getStringOrDefault(key, optionalValue);
    }

    public static void remove(String key) {
        prefs.remove(key);
    }

    /**
     * Opens an editor on the platform's default SharedPreferences through the Application
     * instance, bypassing the prefs handle. Edits made with it take effect only after the caller
     * commits or applies them.
     */
    public static SharedPreferences.Editor getDefaultEditor() {
        return PreferenceManager.getDefaultSharedPreferences(Application.getInstance().getApplicationContext()).edit();
    }

    // Clears all preferences but keeps the Watcho token.
    public static void clearSession() {
        // The token is read before clear wipes every key. It is written back only when non-empty,
        // so an absent token stays absent.
        String watchotoken = getString(PrefKeys.watchoToken(), "");
        saveSmsId("");

        prefs.clear();

        if (!watchotoken.isEmpty()) {
            putString(PrefKeys.watchoToken(), watchotoken);
        }
    }
}
