/*
 * Stand-in backend endpoints of the account area: password and OTP sign-in, the VC list of a registered mobile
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
        Map<String, Object> result = map("SMSID", smsId, "SubscriberName", s.get("Name"), "D2HCustomerID", Long.parseLong(text(s.get("CustomerID"))),
                "StatusName", s.get("Status"), "TOC", s.get("TOC"), "IsHDSub", s.get("IsHD"), "Balance", s.get("Balance"),
                "Account", map("AccountBalance", s.get("Balance"), "MinimumRechargeAmount", s.get("MinimumRecharge"),
                        "MonthlySubscriptionAmount", s.get("PackagePrice"), "NextRechargeDate", s.get("NextRechargeDate"),
                        "SwitchOffDate", s.get("SwitchOffDate")),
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

    /** {ExpiredToken} -> Result = a new token for its subscriber (the old one stops working); null for an unknown one. */
    static Object regenerateToken(Call c) {
        String old = c.s("ExpiredToken");
        Map<String, Object> s = old.isEmpty() ? null : find("Subscribers", "Token", old);
        if (s == null && !old.isEmpty()) s = find("Subscribers", "ExpiredToken", old);
        if (s == null) return map("Result", null);
        String fresh = "tok-" + text(s.get("SMSID")) + "-" + Long.toHexString(System.nanoTime() & 0xffffff);
        s.put("ExpiredToken", old);
        s.put("Token", fresh);
        return map("Result", fresh);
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
