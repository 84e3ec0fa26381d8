// Stand-in for a class of the Cashfree payment SDK (billing service, not rebuilt; no registry serves it):
// the OTP panel's SMS detector.
package sms;

public interface SmsDetectorContract {
}
