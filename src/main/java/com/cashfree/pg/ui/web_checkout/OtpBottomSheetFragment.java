/*
 * A bottom sheet that asks for SMS user consent through Play services and pulls an OTP of
 * otpLength digits from the approved message. It then shows the OTP and counts down timeoutSeconds
 * before handing it to the host activity's web view. The SMS broadcast receiver is registered in
 * onActivityCreated and unregistered in onStop and onDismiss. onStart re-registers it only when
 * onStop had unregistered it. smsDetector is created in onCreateView, which runs before
 * onActivityCreated needs it. The dismissed flag stops a running countdown from updating the view
 * or submitting. eventLog and host must be set before the sheet is shown.
 */
package com.cashfree.pg.ui.web_checkout;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cashfree.pg.framework.sms.SMSDetector;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import eventlog.PaymentEventLog;
import sms.SmsDetectorContract;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import resources.IdRes;
import resources.LayoutRes;

public class OtpBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * TIMED_OUT is accepted by showState but changes nothing.
     */
    public enum OtpState {
        WAITING_SMS,
        TIMED_OUT,
        SMS_RECEIVED
    }

    public boolean dismissed;
    public String otp;
    public final int timeoutSeconds;
    public final int otpLength;
    public SmsDetectorContract smsDetector;
    public OtpHost host;
    public TextView notificationText;
    public TextView topLabel;
    public TextView otpField;
    public View loader;
    public PaymentEventLog eventLog;
    /**
     * True only after onStop actually unregistered the receiver, so onStart never registers it
     * twice.
     */
    private boolean receiverStopped;

    /**
     * autoSubmitTime is in seconds and sets the countdown before auto-submission.
     */
    public OtpBottomSheetFragment(int otpLength, int autoSubmitTime) {
        this.otpLength = otpLength;
        this.timeoutSeconds = autoSubmitTime;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1021: result of the SMS user consent screen
        if (requestCode == 1021 && resultCode == Activity.RESULT_OK) {
            // Starts consent listening again before parsing, so a later SMS can also prompt the
            // user.
            SmsRetriever.getClient(getActivity()).startSmsUserConsent(null);
            Bundle extras = data.getExtras();
            String message = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            assert message != null;
            // Word boundaries need a digit run of exactly otpLength; with 6, "OTP 482913 valid 10
            // min" gives 482913, while "10" or a 7-digit run do not match.
            Matcher matcher = Pattern.compile("\\b\\d{" + this.otpLength + "}\\b").matcher(message);
            // With no match the OTP is empty and the screen stays in the waiting state.
            this.otp = matcher.find() ? message.substring(matcher.start(), matcher.end()) : "";
            if (!this.otp.isEmpty()) {
                // Clears the flag so the countdown started for this OTP can act.
                this.dismissed = false;
                this.showState(OtpState.SMS_RECEIVED);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context activity = getActivity();
        SMSDetector detector = (SMSDetector) smsDetector;
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // The broadcast permission limits delivery to senders holding the Play services SEND
        // permission.
        activity.registerReceiver(detector.smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set before anything else so a running countdown stops updating and never submits.
        this.dismissed = true;
        Context activity = getActivity();
        SMSDetector detector = (SMSDetector) smsDetector;
        try {
            activity.unregisterReceiver(detector.smsReceiver);
        } catch (Exception e) {
            // receiver was not registered
        }
        // Logged on every dismissal, whatever caused it.
        eventLog.logEvent(analytics.AnalyticsEvent.AnalyticsEventType.OTP_UI_CANCELLED, toString(), null);
    }

    @Override
    public void onStop() {
        super.onStop();
        Context activity;
        SMSDetector detector;
        try {
            activity = getActivity();
            detector = (SMSDetector) smsDetector;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            activity.unregisterReceiver(detector.smsReceiver);
            // Set only after a successful unregister, which is what gates the re-register in
            // onStart.
            receiverStopped = true;
        } catch (Exception e) {
            // receiver was not registered
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (receiverStopped) {
            receiverStopped = false;
            IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            getActivity().registerReceiver(((SMSDetector) smsDetector).smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_cf_otp, container, false);
        this.otpField = view.findViewById(IdRes.otpET);
        this.notificationText = view.findViewById(IdRes.notifTV);
        this.topLabel = view.findViewById(IdRes.topLabel);
        this.loader = view.findViewById(IdRes.loader);
        // Created here, before showState runs and before onActivityCreated registers its receiver.
        this.smsDetector = new SMSDetector();
        showState(OtpState.WAITING_SMS);
        return view;
    }

    public interface OtpHost {

    }

    public final void showState(OtpState state) {
        switch (state) {
            case WAITING_SMS:
                eventLog.logEvent(analytics.AnalyticsEvent.AnalyticsEventType.OTP_UI_SHOWN, toString(), null);
                this.notificationText.setText(
                        Html.fromHtml("Please click on <b>Allow</b> when prompted to share the OTP."));
                new SMSDetector();
                // A null sender lets a message from any number trigger the consent prompt.
                SmsRetriever.getClient(getActivity()).startSmsUserConsent(null);
                break;
            case SMS_RECEIVED:
                eventLog.logEvent(analytics.AnalyticsEvent.AnalyticsEventType.OTP_RECEIVED, toString(), null);
                this.topLabel.setText("OTP RECEIVED");
                this.otpField.setText(this.otp);
                this.loader.setVisibility(View.INVISIBLE);
                // Ticks about once a second; e.g. 5 seconds gives 5000 ms, and toSeconds
                // truncates, so the first text usually reads 4.
                new CountDownTimer(timeoutSeconds * 1000, 1000) {
                    @Override
                    public void onFinish() {
                        // Hides the host's action UI, then passes the digits-only OTP to the
                        // page's handleOTP function.
                        if (!dismissed) {
                            CFPaymentActivity activity = (CFPaymentActivity) host;
                            activity.hideActionUI();
                            activity.webView.evaluateJavascript("handleOTP('" + otp + "')", null);
                            eventLog.logEvent(analytics.AnalyticsEvent.AnalyticsEventType.OTP_UI_SUBMITTED, toString(), null);
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!dismissed) {
                            try {
                                OtpBottomSheetFragment.this.notificationText.setText(String.format("Auto filling OTP in %s secs.", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
                break;
            case TIMED_OUT:
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + state);
        }
    }
}
