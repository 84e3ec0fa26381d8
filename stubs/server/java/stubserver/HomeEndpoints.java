/*
 * Stand-in backend endpoints that only the post-login home calls: a recharge target's basic details, the
 * e-mail notification's "viewed" mark, the box service plan's renewal days and the connections of an account
 * (the VC switch). Reply shapes follow the app's response models (GetSubscriberBasicDetailsApiResponse,
 * EmailNotificationViewStatusResponse, BSPAutoRenewalResponse, MutliVcListResponse).
 */
package stubserver;

import static stubserver.LaunchEndpoints.error;
import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.text;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Call;

final class HomeEndpoints {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    static void register() {
        StubServer.register("/api/InfinityApp/Getbasicsubscriberdetails", HomeEndpoints::basicDetails);
        StubServer.register("/api/InfinityApp/EmailNotificationViewStatus", HomeEndpoints::emailViewStatus);
        StubServer.register("/api/SubscriberApp/GetBSPRenewalRemainingDay", HomeEndpoints::bspRemainingDays);
        StubServer.register("/api/Trade/GetAssociatedSubscribers", HomeEndpoints::associatedSubscribers);
    }

    /** {SmsId} of any subscriber (a friend's account too) -> Result{Name, VCNo, CustomerId, TypeOfCustomer, RMN, FMR, ...}. */
    static Object basicDetails(Call c) {
        c.subscriber();
        if (c.s("SmsId").isEmpty()) return error("SmsId is required");
        Map<String, Object> sub = find("Subscribers", "SMSID", c.s("SmsId"));
        if (sub == null) return error("Subscriber " + c.s("SmsId") + " does not exists in system");
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Result", map("Name", sub.get("Name"), "VCNo", sub.get("VCNo"),
                "CustomerId", text(sub.get("CustomerId")), "TypeOfCustomer", number(sub.get("TypeOfCustomer"), 1),
                "smsId", sub.get("SMSID"), "RMN", text(sub.get("Mobile")), "FMR", number(sub.get("FMR"), 0),
                "LastRechargeFailedAmount", number(sub.get("LastRechargeFailedAmount"), 0)));
    }

    /** {VCNo} of the token's account -> marks its e-mail notification seen; Data = 1. */
    static Object emailViewStatus(Call c) {
        Map<String, Object> sub = c.subscriber();
        if (c.s("VCNo").isEmpty()) return error("VCNo is required");
        if (!c.s("VCNo").equals(text(sub.get("VCNo")))) return error("VC " + c.s("VCNo") + " is not on this account");
        Map<String, Object> row = find("EmailNotificationViews", "VCNo", c.s("VCNo"));
        if (row == null) StubServer.table("EmailNotificationViews").add(row = map("VCNo", c.s("VCNo")));
        row.put("Source", c.s("Source"));
        row.put("ViewedOn", Instant.now().toString());
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", 1);
    }

    /** {SMSID} -> Data{SMSID, BSPValidityFrom, BSPValidityTo, RemainingDay, AllowRenewal, Msg} of its box service plan. */
    static Object bspRemainingDays(Call c) {
        String smsId = text(c.subscriber().get("SMSID"));
        Map<String, Object> plan = find("BoxServicePlans", "SMSID", smsId);
        if (plan == null) return error("No box service plan for " + smsId);
        LocalDate to = LocalDate.parse(text(plan.get("BSPValidityTo")), DAY);
        long days = ChronoUnit.DAYS.between(LocalDate.now(), to);
        boolean renew = days <= number(plan.get("RenewalWindowDays"), 30);
        String msg = !renew ? "" : days < 0 ? "Your Box Service Plan has expired. Renew it to keep your box covered."
                : "Your Box Service Plan expires in " + days + " days. Renew it to keep your box covered.";
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", map("SMSID", Long.parseLong(smsId),
                "BSPValidityFrom", plan.get("BSPValidityFrom"), "BSPValidityTo", plan.get("BSPValidityTo"),
                "RemainingDay", days, "AllowRenewal", renew ? 1 : 0, "Msg", msg));
    }

    /** {VCNO} of the token's account -> Result[] of every connection (parent and children) of that customer. */
    static Object associatedSubscribers(Call c) {
        Map<String, Object> sub = c.subscriber();
        if (c.s("VCNO").isEmpty()) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "VCNO is required");
        Map<String, Object> vc = find("Subscribers", "VCNo", c.s("VCNO"));
        if (vc == null || !text(vc.get("CustomerID")).equals(text(sub.get("CustomerID"))))
            return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "VC " + c.s("VCNO") + " is not on this account");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : StubServer.table("Subscribers"))
            if (text(o.get("CustomerID")).equals(text(vc.get("CustomerID"))))
                rows.add(map("SMSID", Long.parseLong(text(o.get("SMSID"))), "SubscriberName", o.get("Name"),
                        "AssociatedType", o.get("ConnectionType"), "StatusName", o.get("Status"),
                        "IDU", map("STBNo", o.get("STBNo"), "VCNo", o.get("VCNo"))));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", rows);
    }

    private static long number(Object v, long dflt) {
        String t = text(v);
        return t.isEmpty() ? dflt : (long) Double.parseDouble(t);
    }

    private HomeEndpoints() {}
}
