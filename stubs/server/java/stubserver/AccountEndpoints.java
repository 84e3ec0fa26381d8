/*
 * Stand-in backend endpoints of the account: password and OTP sign-in, the VC list of a registered mobile
 * number (RMN), the subscriber's basic information, registration, passwords, token renewal and the account
 * screen's updates. They work on the Subscribers table of data.json (SMSID, VCNo, CustomerID, Mobile = RMN,
 * Password, Token, Balance, base pack, address...). Reply shapes follow the app's response models.
 */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.table;
import static stubserver.StubServer.text;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Call;

final class AccountEndpoints {
    static void register() {
        StubServer.register("/api/InfinityApp/AuthenticateUser", AccountEndpoints::authenticateUser);
        StubServer.register("/api/InfinityApp/GetAllVCListOnSingleRMNV2", AccountEndpoints::vcList);
        StubServer.register("/api/InfinityApp/GetSubscriberBasicInfoV2", AccountEndpoints::basicInfo);
        StubServer.register("/api/InfinityApp/AuthenticateUserForOTP_V2", AccountEndpoints::requestOtp);
        StubServer.register("/api/InfinityApp/ValidateOTP", AccountEndpoints::validateOtp);
        StubServer.register("/api/InfinityApp/SubmitOTPRequest", AccountEndpoints::registrationOtp);
        StubServer.register("/api/InfinityApp/SubscriberRegistration", AccountEndpoints::registration);
        StubServer.register("/api/InfinityApp/ChangePassword", c -> changePassword(c, true));
        StubServer.register("/api/InfinityApp/ChangePasswordNew", c -> changePassword(c, false));
        StubServer.register("/api/InfinityApp/ReGenerateTokenV1", AccountEndpoints::regenerateToken);
        StubServer.register("/api/InboundCRM/ValidateRMNDetails", AccountEndpoints::validateRmn);
        StubServer.register("/api/InfinityApp/PackagetypeByMobileNo", AccountEndpoints::numberInUse);
        StubServer.register("/api/InfinityApp/PackagetypeByMobileNoLog", AccountEndpoints::numberConsentLog);
        StubServer.register("/api/InfinityApp/InsertUpdateCustomerRMNWithOtp", AccountEndpoints::updateRmn);
        StubServer.register("/api/InfinityApp/GetEmailValidateUpdate", AccountEndpoints::emailUpdate);
        StubServer.register("/api/InfinityApp/GetSTBDetailsSMSIDWise", AccountEndpoints::stbDetails);
        StubServer.register("/MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/LoginInfinity", AccountEndpoints::loginInfinity);
        StubServer.register("/MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/MobileLoginOtp", AccountEndpoints::mobileLoginOtp);
    }

    /** {UserId, Password, usertype 0 customer id / 1 VC no. / 2 RMN} -> AccessToken + Result.Result[] of the accounts. */
    static Object authenticateUser(Call c) {
        String id = c.s("UserId"), password = c.s("Password");
        if (id.isEmpty() || password.isEmpty()) return error("UserId and Password are required");
        List<Object> rows = new ArrayList<>();
        String token = null;
        for (Map<String, Object> s : byLoginId(c.s("usertype"), id))
            if (password.equals(text(s.get("Password")))) {
                rows.add(account(s));
                if (token == null) token = text(s.get("Token"));
            }
        if (rows.isEmpty()) return error("Invalid user id or password");
        return map("ErrorCode", 0, "ErrorMsg", "Success", "AccessToken", token,
                "Result", map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", rows));
    }

    /** {RegisterMobileNo, UID} -> result[] of the connections on that RMN. */
    static Object vcList(Call c) {
        String rmn = c.s("RegisterMobileNo");
        if (rmn.isEmpty()) return error("RegisterMobileNo is required");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> s : byLoginId("2", rmn))
            rows.add(map("SMSId", Long.parseLong(text(s.get("SMSID"))), "VCNo", s.get("VCNo"), "SubscriberName", s.get("Name"),
                    "ConnectionType", s.get("ConnectionType"), "D2HCustomerID", Long.parseLong(text(s.get("CustomerID"))),
                    "Address", s.get("Address1"), "Location", s.get("City"), "OpType", 1, "status", 1, "SubsMobileDetRowId", rows.size() + 1));
        return rows.isEmpty() ? map("ErrorCode", 1, "ErrorMsg", "No customer found for " + rmn, "result", rows)
                : map("ErrorCode", 0, "ErrorMsg", "Success", "result", rows);
    }

    /** {SmsId, VcNo, CustomerId, MobileNo} (the first one given) -> ResultType 0 and the subscriber's details. */
    static Object basicInfo(Call c) {
        Map<String, Object> s = !c.s("SmsId").isEmpty() && !c.s("SmsId").equals("0") ? find("Subscribers", "SMSID", c.s("SmsId"))
                : !c.s("VcNo").isEmpty() ? find("Subscribers", "VCNo", c.s("VcNo"))
                : !c.s("CustomerId").isEmpty() && !c.s("CustomerId").equals("0") ? find("Subscribers", "CustomerID", c.s("CustomerId"))
                : !c.s("MobileNo").isEmpty() ? find("Subscribers", "Mobile", c.s("MobileNo")) : null;
        if (s == null) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Subscriber does not exists in system");
        long smsId = Long.parseLong(text(s.get("SMSID")));
        List<Object> vcs = new ArrayList<>();
        for (Map<String, Object> o : table("Subscribers"))
            if (text(o.get("CustomerID")).equals(text(s.get("CustomerID"))))
                vcs.add(map("SMSID", Long.parseLong(text(o.get("SMSID"))), "VCNo", o.get("VCNo"), "SubscriberName", o.get("Name"),
                        "IsParentIndividual", "Child".equals(o.get("ConnectionType")) ? 0 : 1, "IsHD", o.get("IsHD"), "TOC", o.get("TOC")));
        Map<String, Object> pack = map("PackageID", s.get("PackageID"), "PackageName", s.get("PackageName"), "DisplayName", s.get("PackageName"),
                "PriceWithTax", s.get("PackagePrice"), "AddonType", "BP", "ParentChild", "P", "PackageVCNo", s.get("VCNo"), "PackageSMSID", smsId);
        List<Object> packs = new ArrayList<>();
        packs.add(pack);
        Map<String, Object> address = map("Address1", s.get("Address1"), "Address2", "", "Address3", "",
                "Pincode", map("PinCode", s.get("Pincode")), "Locality", map("LocalityName", s.get("Locality")),
                "District", map("DistrictName", s.get("District")), "City", map("CityName", s.get("City")), "State", map("StateName", s.get("State")));
        Map<String, Object> paid = null; // the last paid recharge (the recharge transactions)
        for (Map<String, Object> t : table("RechargeTransactions")) if (text(t.get("SMSID")).equals(text(smsId)) && "Paid".equals(t.get("Status"))) paid = t;
        Map<String, Object> result = map("SMSID", smsId, "SubscriberName", s.get("Name"), "D2HCustomerID", Long.parseLong(text(s.get("CustomerID"))),
                "StatusName", s.get("Status"), "TOC", s.get("TOC"), "IsHDSub", s.get("IsHD"), "Balance", s.get("Balance"),
                "Account", map("AccountBalance", s.get("Balance"), "MinimumRechargeAmount", s.get("MinimumRecharge"),
                        "MonthlySubscriptionAmount", s.get("PackagePrice"), "NextRechargeDate", s.get("NextRechargeDate"),
                        "SwitchOffDate", s.get("SwitchOffDate"), "LastPaymentAmount", paid == null ? 0 : paid.get("Amount"),
                        "LastPaymentDate", paid == null ? "" : paid.get("UpdatedOn"),
                        "TotalRechargeAmount", Math.max(0, ((Number) s.get("PackagePrice")).doubleValue() - ((Number) s.get("Balance")).doubleValue()),
                        "PayLaterAmountWithTax", s.get("PayLaterAmountWithTax"), "PayLaterServiceChargeWithTax", s.get("PayLaterServiceChargeWithTax"),
                        "PLAvailedDays", s.get("PLAvailedDays")), // a pay later availed (only rows that have one: Gson leaves out nulls)
                "Communication", map("Address", address, "RMNMobilNo", s.get("Mobile"), "Email", s.get("Email"), "MobileNo2", s.get("AlternateMobile")),
                "IDU", map("STBNo", s.get("STBNo"), "VCNo", s.get("VCNo")), "Zone", map("ZoneID", s.get("ZoneID")),
                "Scheme", map("SchemeID", s.get("SchemeID")),
                "SubscriberPackages", map("SMSID", smsId, "VCNO", s.get("VCNo"), "SwitchOffDate", s.get("SwitchOffDate"), "Packages", packs),
                "MultiVCInfoList", vcs);
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", result);
    }

    /** {UserId = VC no., Mobile} -> a new 6-digit code for that VC, sent to its RMN (table Otps, the "SMS"). */
    static Object requestOtp(Call c) {
        Map<String, Object> s = c.s("UserId").isEmpty() ? null : find("Subscribers", "VCNo", c.s("UserId"));
        if (s == null) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Invalid VC number " + c.s("UserId"));
        String rmn = text(s.get("Mobile"));
        sendOtp(rmn, text(s.get("VCNo")));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", map("RMN", rmn, "VCNo", s.get("VCNo"),
                "SMSID", Long.parseLong(text(s.get("SMSID"))), "Email", s.get("Email"), "TOC", s.get("TOC"), "ErrCode", 0));
    }

    /** {VCNo = the number the code went to, OTPNO} -> the sign-in answer of the VC it was asked for; the code is used up. */
    static Object validateOtp(Call c) {
        Map<String, Object> otp = find("Otps", "SentTo", c.s("VCNo"));
        if (otp == null || c.s("OTPNO").isEmpty() || !c.s("OTPNO").equals(text(otp.get("OTP")))) return error("Invalid Code");
        table("Otps").remove(otp);
        Map<String, Object> s = find("Subscribers", "VCNo", text(otp.get("VCNo")));
        List<Object> rows = new ArrayList<>();
        rows.add(account(s));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "AccessToken", s.get("Token"),
                "Result", map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", rows));
    }

    /** Registration, step 1: {VCNo or MobileNo, UserType 2 VC / 1 mobile} -> code sent to the connection's RMN. */
    static Object registrationOtp(Call c) {
        Map<String, Object> s = !c.s("VCNo").isEmpty() ? find("Subscribers", "VCNo", c.s("VCNo"))
                : !c.s("MobileNo").isEmpty() ? find("Subscribers", "Mobile", c.s("MobileNo")) : null;
        if (s == null) return error("No connection found for " + (c.s("VCNo").isEmpty() ? c.s("MobileNo") : c.s("VCNo")));
        sendOtp(text(s.get("Mobile")), text(s.get("VCNo")));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Result", map("Mobile", s.get("Mobile"), "VCNo", s.get("VCNo"),
                "SMSID", Long.parseLong(text(s.get("SMSID")))));
    }

    /** Registration, step 2: {SMSID, VC, Mobile, OTP, Password} -> the connection's password is set; the code is used up. */
    static Object registration(Call c) {
        Map<String, Object> s = find("Subscribers", "SMSID", c.s("SMSID")), otp = find("Otps", "SentTo", c.s("Mobile"));
        if (s == null || !text(s.get("VCNo")).equals(c.s("VC"))) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Unknown connection");
        if (otp == null || !c.s("OTP").equals(text(otp.get("OTP")))) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Invalid Code");
        if (c.s("Password").isEmpty()) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Password is required");
        table("Otps").remove(otp);
        s.put("Password", c.s("Password"));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Registration Successful", "Result", s.get("SMSID"));
    }

    /** {UserID = SMS id, oldpassword (ChangePassword only), Password} -> the password is replaced. */
    static Object changePassword(Call c, boolean checkOld) {
        Map<String, Object> s = c.s("UserID").isEmpty() ? null : find("Subscribers", "SMSID", c.s("UserID"));
        String reason = s == null ? "Unknown user " + c.s("UserID") : c.s("Password").isEmpty() ? "Password is required"
                : checkOld && !c.s("oldpassword").equals(text(s.get("Password"))) ? "Old password is incorrect" : null;
        if (reason == null) s.put("Password", c.s("Password"));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success",
                "Result", map("ErrorCode", reason == null ? 0 : 1, "ErrorMsg", reason == null ? "Password changed successfully" : reason));
    }

    /**
     * {ExpiredToken} -> Result = the subscriber's token: the one that replaced an expired token, or the same one while it
     * is still valid (calls sent at once each ask, some with the token another call already renewed); null for an
     * unknown one.
     */
    static Object regenerateToken(Call c) {
        String old = c.s("ExpiredToken");
        Map<String, Object> s = old.isEmpty() ? null : find("Subscribers", "Token", old);
        if (s == null && !old.isEmpty()) s = find("Subscribers", "ExpiredToken", old);
        if (s == null) return map("ErrorCode", 1, "ErrorMsg", "Unknown token", "Result", null);
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Result", s.get("Token"));
    }

    // ---- the account screen: mobile numbers, e-mail, boxes ----

    /** {SMSID, MobileType P/A, ActionType U} -> ErrorCode "0" when the token's connection may change it, else "1" and why. */
    static Object validateRmn(Call c) {
        Map<String, Object> s = c.subscriber();
        String why = !"U".equals(c.s("ActionType")) || !c.s("MobileType").matches("[PA]") ? "Invalid request"
                : !"Active".equals(s.get("Status")) ? "Mobile number of an inactive connection cannot be changed. Please recharge first." : null;
        return map("ErrorCode", why == null ? "0" : "1", "ErrorMsg", why == null ? "Success" : "Failed", "Result", why == null ? "Allowed" : why);
    }

    /** {SMSID, MobileNo, MobileNo_New} -> Result "" (number free) or the script to consent to when other connections use it. */
    static Object numberInUse(Call c) {
        Map<String, Object> s = c.subscriber();
        String fresh = c.s("MobileNo_New");
        if (!fresh.matches("[6-9]\\d{9}")) return map("ResultCode", 1, "ResultDesc", "Invalid mobile number " + fresh);
        int others = 0;
        for (Map<String, Object> o : table("Subscribers"))
            if (o != s && (fresh.equals(text(o.get("Mobile"))) || fresh.equals(text(o.get("AlternateMobile"))))) others++;
        return map("ResultCode", 0, "ResultDesc", "Success", "Result", others == 0 ? ""
                : "The number " + fresh + " is already registered with " + others + " other connection(s). Do you want to use it for this connection too?");
    }

    /** {SMSID, MobileNo, MobileNo_New, SubsConsent, Script} -> kept in RmnConsentLogs. */
    static Object numberConsentLog(Call c) {
        Map<String, Object> s = c.subscriber();
        if (!c.s("SubsConsent").matches("[01]")) return map("ResultCode", 1, "ResultDesc", "SubsConsent must be 0 or 1");
        table("RmnConsentLogs").add(map("SMSID", s.get("SMSID"), "MobileNo", c.s("MobileNo"), "MobileNo_New", c.s("MobileNo_New"),
                "SubsConsent", c.s("SubsConsent"), "Script", c.s("Script")));
        return map("ResultCode", 0, "ResultDesc", "Success", "Result", "Logged");
    }

    /**
     * {SMSID, VCNO, AltMobileNo, MobileType P/A, InfrontOfTv, OTP, OTPNew}. OTP "0": one code to the new number and one
     * to the TV (InfrontOfTv "1", kept under the VC) or to the connection's other number. Else both codes are checked
     * and the number is stored as the RMN (P) or the alternate number (A).
     */
    static Object updateRmn(Call c) {
        Map<String, Object> s = c.subscriber();
        String fresh = c.s("AltMobileNo"), column = "P".equals(c.s("MobileType")) ? "Mobile" : "AlternateMobile";
        String other = text(s.get("P".equals(c.s("MobileType")) ? "AlternateMobile" : "Mobile"));
        String oldTo = "1".equals(c.s("InfrontOfTv")) || other.isEmpty() ? text(s.get("VCNo")) : other;
        if (!fresh.matches("[6-9]\\d{9}") || !text(s.get("VCNo")).equals(c.s("VCNO"))) return map("ErrorCode", "1", "ErrorMsg", "Invalid request");
        if ("0".equals(c.s("OTP"))) {
            sendOtp(oldTo, text(s.get("VCNo")));
            sendOtp(fresh, text(s.get("VCNo")));
            return map("ErrorCode", "0", "ErrorMsg", "Success", "Result", "Code sent");
        }
        Map<String, Object> oldOtp = find("Otps", "SentTo", oldTo), newOtp = find("Otps", "SentTo", fresh);
        if (oldOtp == null || newOtp == null || !c.s("OTP").equals(text(oldOtp.get("OTP"))) || !c.s("OTPNew").equals(text(newOtp.get("OTP"))))
            return map("ErrorCode", "1", "ErrorMsg", "Invalid Code");
        table("Otps").remove(oldOtp);
        table("Otps").remove(newOtp);
        s.put(column, fresh);
        return map("ErrorCode", "0", "ErrorMsg", "Success", "Result", "Your mobile number has been updated to " + fresh);
    }

    /** {SMSID, emailid} -> ResultType 0: a verification link "sent" (PendingEmail of the row); 1 for a malformed address. */
    static Object emailUpdate(Call c) {
        Map<String, Object> s = c.subscriber();
        if (!c.s("emailid").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Invalid e-mail id " + c.s("emailid"));
        s.put("PendingEmail", c.s("emailid"));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", "Verification link sent to " + c.s("emailid"));
    }

    /** {SMSID} -> Result[] per box of the connection's rooms: model and warranty (IW until the Warranty row's date, else OW). */
    static Object stbDetails(Call c) {
        c.subscriber();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : table("PackRooms"))
            if (text(r.get("SMSID")).equals(c.s("SMSID"))) {
                Map<String, Object> w = find("Warranty", "STBNumber", text(r.get("STBNumber")));
                String until = w == null ? "" : text(w.get("WarrantyUntil"));
                boolean in = !until.isEmpty() && !java.time.LocalDate.parse(until).isBefore(java.time.LocalDate.now());
                rows.add(map("SMSID", Long.parseLong(c.s("SMSID")), "VCNO", r.get("SCNumber"), "ItemType", "STB", "STBModel", r.get("STBName"),
                        "STBWarrantyExpireDate", until, "STBWarrantyStatus", in ? "IW" : "OW", "WarrantyType", "Standard"));
            }
        return rows.isEmpty() ? map("ResultType", 1, "ResultCode", 1, "ResultDesc", "No data found for " + c.s("SMSID"))
                : map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", rows);
    }

    // ---- login refresh (legacy service, plain JSON) ----

    /** {userId, password} in Base64 -> LoginInfinityResult with the web user's customer details and rooms (the tablet sign-in's). */
    static Object loginInfinity(Call c) {
        Map<String, Object> in = map("userId", base64(c.s("userId")), "password", base64(c.s("password")));
        Map<String, Object> details = legacyDetails(TabletEndpoints.login(new Call(c.host, c.path, c.headers, in)));
        boolean ok = !text(details.get("CustomerId")).isEmpty();
        return map("LoginInfinityResult", map("status", ok ? "success" : "failure", "message", ok ? "Success" : details.get("message"),
                "loginServiceResult", map("ResponseCode", ok ? 0 : 1, "CustomerDetails", ok ? details : map("CustomerId", ""))));
    }

    /** {RTN} in Base64 -> MobileLoginOtpResult with the details and rooms of the customer whose RMN it is (its Subscribers row). */
    static Object mobileLoginOtp(Call c) {
        Map<String, Object> s = find("Subscribers", "Mobile", base64(c.s("RTN")));
        Map<String, Object> details = s == null ? map("CustomerId", "") : legacyDetails(TabletEndpoints.customer(text(s.get("CustomerID")),
                map("Balance", text(s.get("Balance")), "DisconnectionDate", text(s.get("SwitchOffDate")), "Street", s.get("Address1"),
                        "SmallCity", s.get("Locality"), "BigCity", s.get("City"), "State", s.get("State"))));
        if (text(details.get("CustomerId")).isEmpty())
            return map("MobileLoginOtpResult", map("status", "failure", "message", "No customer for this number"));
        details.put("Id", Long.parseLong(text(details.remove("CustomerId"))));
        return map("MobileLoginOtpResult", map("status", "success", "CustomerLoginOtpResult", details));
    }

    /** The tablet sign-in's answer as this service gives it: it numbers the financial account (FA30000001 -> 30000001). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> legacyDetails(Object answer) {
        Map<String, Object> details = (Map<String, Object>) answer;
        String account = text(details.get("FinancialAccountId")).replaceAll("\\D", "");
        if (details.containsKey("FinancialAccountId")) details.put("FinancialAccountId", account.isEmpty() ? null : Long.parseLong(account));
        return details;
    }

    private static String base64(String v) {
        try {
            return new String(java.util.Base64.getMimeDecoder().decode(v), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** A new code for vcNo, sent to the number sentTo (one live code per number). */
    static void sendOtp(String sentTo, String vcNo) {
        table("Otps").removeIf(o -> sentTo.equals(o.get("SentTo")));
        table("Otps").add(map("SentTo", sentTo, "VCNo", vcNo, "OTP", String.valueOf(100000 + new java.util.Random().nextInt(900000))));
    }

    /** The subscribers a login id names: by customer id (0), VC number (1) or RMN (2). */
    static List<Map<String, Object>> byLoginId(String userType, String id) {
        String column = "0".equals(userType) ? "CustomerID" : "2".equals(userType) ? "Mobile" : "VCNo";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : table("Subscribers")) if (text(s.get(column)).equalsIgnoreCase(id)) rows.add(s);
        return rows;
    }

    /** One row of a sign-in answer's account list. */
    static Map<String, Object> account(Map<String, Object> s) {
        return map("SMSID", Long.parseLong(text(s.get("SMSID"))), "VCNo", s.get("VCNo"), "SubscriberName", s.get("Name"),
                "RMN", s.get("Mobile"), "Email", s.get("Email"), "STBNo", s.get("STBNo"), "TOC", s.get("TOC"), "IsHD", s.get("IsHD"),
                "IsActive", "Active".equals(s.get("Status")) ? 1 : 0, "IsParentIndividual", "Child".equals(s.get("ConnectionType")) ? 0 : 1,
                "ErrCode", 0, "ErrDesc", "");
    }

    static Object error(String msg) { return map("ErrorCode", 1, "ErrorMsg", msg); }

    private AccountEndpoints() {}
}
