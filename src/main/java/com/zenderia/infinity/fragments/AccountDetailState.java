/*
 * Keeps the account detail screen's working values in static fields that callbacks read and write
 * through plain getters and setters. Nothing is tied to an instance: each value is one slot for
 * the whole process, shared by every caller and holding whatever was set last until set again.
 * Unset object fields read as null and unset flags as false.
 */
package com.zenderia.infinity.fragments;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.android.material.snackbar.Snackbar;
import com.zenderia.infinity.api.EligblescriptForVASResult;
import com.zenderia.infinity.api.ResultCallback;
import com.zenderia.infinity.api.models.validate_email.GetEmailValidateUpdateRequest;
import com.zenderia.infinity.geolocation.GetLocation;

/**
 * State the account detail screen keeps across its callbacks: host, dialogs, the pending e-mail
 * update and the free VAS offer (eligibility, opt-in, acceptance, offer name).
 */
public final class AccountDetailState {

    private static Activity hostActivity;
    private static ResultCallback refreshListener;
    private static ProgressDialog progressDialog;
    private static Snackbar snackbar;
    private static GetLocation locationHelper;
    private static String newEmail;
    private static GetEmailValidateUpdateRequest emailRequest;
    /**
     * The four VAS values are separate slots; eligibility, opt-in and acceptance change only
     * through their own setters.
     */
    private static boolean freeVas;
    private static EligblescriptForVASResult eligibilityResult;
    private static boolean vasOptedIn;
    private static boolean vasAccepted;
    private static String vasName;

    /**
     * Private and never called inside, so the class is only ever used through its static members.
     */
    private AccountDetailState() {
    }

    /**
     * May return an activity set by an earlier screen, or null if none was set.
     */
    public static Activity getHostActivity() { return hostActivity; }

    /**
     * Replaces the value for every reader at once.
     */
    public static void setHostActivity(Activity activity) { hostActivity = activity; }

    public static ResultCallback getRefreshListener() { return refreshListener; }

    public static void setRefreshListener(ResultCallback listener) { refreshListener = listener; }

    public static ProgressDialog getProgressDialog() { return progressDialog; }

    public static void setProgressDialog(ProgressDialog dialog) { progressDialog = dialog; }

    public static Snackbar getSnackbar() { return snackbar; }

    public static void setSnackbar(Snackbar bar) { snackbar = bar; }

    public static GetLocation getLocationHelper() { return locationHelper; }

    public static void setLocationHelper(GetLocation helper) { locationHelper = helper; }

    public static String getNewEmail() { return newEmail; }

    public static void setNewEmail(String email) { newEmail = email; }

    public static GetEmailValidateUpdateRequest getEmailRequest() { return emailRequest; }

    public static void setEmailRequest(GetEmailValidateUpdateRequest request) { emailRequest = request; }

    public static boolean isFreeVas() { return freeVas; }

    public static void setFreeVas(boolean value) { freeVas = value; }

    public static EligblescriptForVASResult getEligibilityResult() { return eligibilityResult; }

    public static void setEligibilityResult(EligblescriptForVASResult result) { eligibilityResult = result; }

    public static boolean isVasOptedIn() { return vasOptedIn; }

    public static void setVasOptedIn(boolean value) { vasOptedIn = value; }

    public static boolean isVasAccepted() { return vasAccepted; }

    public static void setVasAccepted(boolean value) { vasAccepted = value; }

    public static String getVasName() { return vasName; }

    public static void setVasName(String name) { vasName = name; }
}
