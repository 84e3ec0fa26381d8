/*
 * Stand-in backend endpoints of recharge and payment: offers and the subscriber's price breakup, the payment
 * transaction request and its acknowledgement, payment records, ratings, cancellation reasons, dealers, Watcho
 * coupons and checkout offers. Transactions, payment records and coupons live in the data, so later calls read
 * what earlier ones wrote. No payment is taken here: a transaction stays unpaid until a payment record marks it
 * paid. Reply shapes follow the app's response models.
 */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.table;
import static stubserver.StubServer.text;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Call;

final class RechargeEndpoints {
    static void register() {
        StubServer.register("/api/InfinityApp/GetOnlyForYouOfferV2", RechargeEndpoints::offers);
        StubServer.register("/api/InfinityApp/GetRIOInfoMSG", RechargeEndpoints::fullMonthMessage);
        StubServer.register("/api/InfinityApp/SubscriberPriceBreakupNTO", RechargeEndpoints::priceBreakup);
        StubServer.register("/api/InfinityApp/GetAllPackagewiseChannels", RechargeEndpoints::packageChannels);
        StubServer.register("/api/InfinityApp/GetJusPayEnableStatusV2", RechargeEndpoints::dortaRixStatus);
        StubServer.register("/api/InfinityApp/GenerateRechargeTransactionRequestV2", RechargeEndpoints::generateTransaction);
        StubServer.register("/api/InfinityApp/TransactionAcknowledgementDetailsV2", RechargeEndpoints::acknowledgement);
        StubServer.register("/api/InfinityApp/AddPaymentDetailWithBankNameForEmailId", RechargeEndpoints::addPaymentDetail);
        StubServer.register("/api/PostMobileIntLog_v3", RechargeEndpoints::upiIntent);
        StubServer.register("/api/PostMobileIntLog_v2", RechargeEndpoints::rechargeLog);
        StubServer.register("/api/v2/offer/GetALLOfferbyType/", RechargeEndpoints::longTermOffers);
        StubServer.register("/api/v2/offer/GetALLOfferbyType", RechargeEndpoints::longTermOffers);
        StubServer.register("/theia/api/v2/fetchNBPaymentChannels", RechargeEndpoints::netBanks);
        StubServer.register("/api/InfinityApp/SubmitRegionalPackageChange", RechargeEndpoints::regionalPackChange);
        StubServer.register("/api/InfinityApp/GetDealerDetailsByPinNewConnection", RechargeEndpoints::dealers);
        StubServer.register("/api/InfinityApp/RevisedOptionforFeedback", RechargeEndpoints::ratingOptions);
        StubServer.register("/api/InfinityApp/SubmitRevisedFeedback", RechargeEndpoints::submitRating);
        StubServer.register("/api/InfinityApp/OptionForRechargeCancellationV2", RechargeEndpoints::cancellationOptions);
        StubServer.register("/api/InfinityApp/SubmitRechargeCancellationFeedbackV2", RechargeEndpoints::submitCancellation);
        StubServer.register("/api/InfinityApp/Couponcheck", RechargeEndpoints::couponCheck);
        StubServer.register("/api/InfinityApp/getallCoupon", RechargeEndpoints::savedCoupons);
        StubServer.register("/api/InfinityApp/GetWatchoCouponOnRequest", RechargeEndpoints::couponOnRequest);
        StubServer.register("/api/InfinityApp/HybridOTTAPPDetails", RechargeEndpoints::ottApps);
        StubServer.register("/api/InfinityApp/LTRSubsEligibility", RechargeEndpoints::ltrEligibility);
        StubServer.register("/api/InfinityApp/LTRProcessOffer", RechargeEndpoints::ltrConsent);
        StubServer.register("/api/InfinityApp/InsertTokenlogging", RechargeEndpoints::tokenLog);
        StubServer.register("/api/InfinityApp/LTRDeficitPaytermOffer", RechargeEndpoints::ltrDeficit);
        StubServer.register("/api/InfinityApp/UpdateWhatsAppConsent", RechargeEndpoints::whatsAppConsent); // DUP of account
    }

    // ---- amount and offers ----

    /** {smsID, showType, Brand} -> Result[offers of that subscriber]; ErrorCode 1 when none. */
    static Object offers(Call c) {
        String smsId = c.s("smsID");
        if (find("Subscribers", "SMSID", smsId) == null) return error("Invalid SMSID " + smsId);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : table("RechargeOffers")) if (text(o.get("SMSID")).equals(smsId)) rows.add(o);
        return rows.isEmpty() ? error("No offers available") : map("ErrorCode", 0, "ErrorMsg", "Success", "Result", rows);
    }

    /** {SMSID, UID} -> Data: the full-month recharge message of that subscriber. */
    static Object fullMonthMessage(Call c) {
        Map<String, Object> acc = account(c.s("SMSID"));
        if (acc == null) return error("Invalid SMSID " + c.s("SMSID"));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", acc.get("FullMonthMessage"));
    }

    /** {SMSID, Source} -> Data{CurrentMRP, DiscountMRP, ActualMRP, StaticText...} of that subscriber's pack. */
    static Object priceBreakup(Call c) {
        Map<String, Object> acc = account(c.s("SMSID"));
        if (acc == null) return error("Invalid SMSID " + c.s("SMSID"));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", map("SMSID", c.s("SMSID"),
                "CurrentMRP", acc.get("CurrentMRP"), "DiscountMRP", acc.get("DiscountMRP"), "ActualMRP", acc.get("ActualMRP"),
                "StaticText", acc.get("StaticText"), "accountBalance", acc.get("AccountBalance"),
                "switchOffDate", acc.get("SwitchOffDate"), "monthlyRechargeAmount", acc.get("MonthlyRechargeAmount")));
    }

    /** {PackageId, SchemeID, AreaID, SMSID} -> Data{Result[{Channel, PackageID, PackageName}]} of that package. */
    static Object packageChannels(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> ch : table("PackageChannels"))
            if (text(ch.get("PackageID")).equals(c.s("PackageId")))
                rows.add(map("PackageID", ch.get("PackageID"), "PackageName", ch.get("PackageName"),
                        "Channel", map("ChannelName", ch.get("ChannelName"), "ChannelType", ch.get("ChannelType"))));
        if (rows.isEmpty()) return map("ErrorCode", 1, "ErrorMsg", "No channels for package " + c.s("PackageId"),
                "Data", map("Result", rows, "ResultType", 1, "ResultDesc", "No record found"));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", map("Result", rows, "ResultType", 0, "ResultDesc", "Success"));
    }

    /** -> Result 1 when payments go through the DortaRix page, else 0 (the payment-mode picker). */
    static Object dortaRixStatus(Call c) {
        Map<String, Object> sw = find("PaymentSwitches", "Name", "DortaRix");
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", sw == null ? 0 : (int) num(sw.get("Enabled")));
    }

    // ---- transactions ----

    /**
     * {SMSID, VCNo, Amount, UserID, PGMode, PGCollections} -> a new unpaid transaction of the first active gateway
     * that PGCollections names: Result{RechargeFormNo, VendorID, MerchantID, PGToken, SaltKey[, DortaRixPGResponse]}.
     */
    static Object generateTransaction(Call c) {
        String smsId = c.s("SMSID"), vc = c.s("VCNo");
        Map<String, Object> sub = find("Subscribers", "SMSID", smsId);
        if (sub == null || !text(sub.get("VCNo")).equals(vc)) return map("ResultType", 1, "ResultDesc", "E101|Invalid SMSID or VC number");
        double amount = num(c.in.get("Amount"));
        if (amount <= 0) return map("ResultType", 1, "ResultDesc", "E102|Invalid amount");
        Map<String, Object> gw = null;
        for (String name : c.s("PGCollections").split(",")) {
            Map<String, Object> g = find("PaymentGateways", "Collection", name.trim());
            if (gw == null && g != null && !Boolean.FALSE.equals(g.get("Active"))) gw = g;
        }
        String collection = gw == null ? "" : text(gw.get("Collection"));
        if (gw == null) return map("ResultType", 1, "ResultDesc", "E103|No payment gateway for " + c.s("PGMode"));
        Map<String, Object> tx = newTransaction(smsId, vc, amount, gw, c.s("PGMode"), c.s("UserID"));
        Map<String, Object> result = map("SMSID", smsId, "VCNo", vc, "Amount", amount, "RechargeFormNo", tx.get("OrderID"),
                "VendorID", gw.get("VendorID"), "MerchantID", gw.get("MerchantID"), "PGToken", tx.get("PGToken"), "SaltKey", gw.get("SaltKey"));
        if (collection.equals("DORTARIX"))
            result.put("DortaRixPGResponse", map("ResultCode", 0, "SdkPayload", map("requestId", tx.get("OrderID"),
                    "service", "in.dortarix.hyperpay", "payload", map("action", "paymentPage", "orderId", tx.get("OrderID"),
                            "amount", text(amount), "merchantId", gw.get("MerchantID"), "clientAuthToken", tx.get("PGToken")))));
        return map("ResultType", 0, "ResultDesc", "Success", "Result", result);
    }

    /**
     * {SMSID, VCNO, Processtranid, ...} -> Result{ResponseCode TXN_SUCCESS / TXN_PENDING / TXN_FAILED, ...} of that
     * transaction as its record stands now: paid, still "Pending" at the gateway, else failed (the order is then
     * marked unpaid: the DortaRix page and Amazon Pay report their end only this way).
     */
    static Object acknowledgement(Call c) {
        Map<String, Object> tx = find("RechargeTransactions", "OrderID", c.s("Processtranid"));
        if (tx == null || !text(tx.get("SMSID")).equals(c.s("SMSID")))
            return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "No transaction " + c.s("Processtranid"));
        boolean paid = "Paid".equals(tx.get("Status"));
        String code = paid ? "TXN_SUCCESS" : "Pending".equals(tx.get("Status")) ? "TXN_PENDING" : "TXN_FAILED";
        if (code.equals("TXN_FAILED")) { tx.put("Status", "Unpaid"); tx.put("UpdatedOn", now()); }
        Map<String, Object> gw = find("PaymentGateways", "VendorID", text(tx.get("VendorID")));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", map("PGTransactionID", tx.get("PGTransactionID"),
                "ResponseCode", code, "ResponseMessage", paid ? "Payment received" : "Payment not received",
                "PGTransactionDate", tx.get("UpdatedOn"), "PGTransactionStatus", paid ? 1 : 0,
                "gateway_id", tx.get("VendorID"), "gateway_Name", gw == null ? "" : gw.get("Collection")));
    }

    /** The app's record of a payment's outcome: {SMSID, VCNO, Amount, Vendorid, Processtranid, Status, PgTranId...}. */
    static Object addPaymentDetail(Call c) {
        Map<String, Object> tx = find("RechargeTransactions", "OrderID", c.s("Processtranid"));
        if (c.s("SMSID").isEmpty() || c.s("Status").isEmpty()) return map("ResultType", 1, "ResultDesc", "SMSID and Status are required");
        if (tx == null || !text(tx.get("SMSID")).equals(c.s("SMSID")))
            return map("ResultType", 1, "ResultDesc", "No transaction " + c.s("Processtranid") + " for " + c.s("SMSID"));
        table("PaymentDetails").add(map("OrderID", tx.get("OrderID"), "SMSID", c.s("SMSID"), "VCNO", c.s("VCNO"),
                "Amount", c.in.get("Amount"), "Vendorid", c.s("Vendorid"), "Status", c.s("Status"), "PgTranId", c.s("PgTranId"),
                "PaymentMode", c.s("PaymentMode"), "BankName", c.s("BankName"), "TranRemarks", c.s("TranRemarks"), "RecordedOn", now()));
        boolean success = c.s("Status").toLowerCase().matches("committed|success|txn_success|charged");
        tx.put("Status", success ? "Paid" : "Unpaid");
        tx.put("PGTransactionID", c.s("PgTranId"));
        tx.put("UpdatedOn", now());
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Payment detail saved", "Result", table("PaymentDetails").size());
    }

    /** Plain JSON {VCNo, from_customer_id, amount, payment_mode UPI} -> an unpaid UPI transaction and its upi:// link. */
    static Object upiIntent(Call c) {
        Map<String, Object> sub = find("Subscribers", "VCNo", c.s("VCNo"));
        double amount = num(c.in.get("amount"));
        if (sub == null) return map("ErrorCode", 1, "message", "E201|Invalid VC number");
        if (amount <= 0) return map("ErrorCode", 1, "message", "E202|Invalid amount");
        Map<String, Object> gw = find("PaymentGateways", "Collection", "UPI");
        Map<String, Object> tx = newTransaction(text(sub.get("SMSID")), c.s("VCNo"), amount, gw, "UPI", c.s("from_customer_id"));
        String link = "upi://pay?pa=" + gw.get("MerchantID") + "&pn=" + gw.get("MerchantName") + "&tr=" + tx.get("OrderID")
                + "&am=" + text(amount) + "&cu=INR&tn=" + c.s("VCNo");
        return map("ErrorCode", 0, "message", "Success", "result", map("OrderId", tx.get("OrderID"),
                "statusRes", map("body", map("deepLinkInfo", map("deepLink", link)))));
    }

    /** Plain JSON {customer_id, amount, payment_type, payment_mode} -> {rechargeId, OrderId, WSC/BWS transaction ids}. */
    static Object rechargeLog(Call c) {
        Map<String, Object> sub = find("Subscribers", "CustomerID", c.s("customer_id"));
        if (sub == null) sub = find("Subscribers", "SMSID", c.s("customer_id"));
        double amount = num(c.in.get("amount"));
        if (sub == null) return map("status", "error", "message", "Invalid customer id " + c.s("customer_id"));
        if (amount <= 0) return map("status", "error", "message", "Invalid amount");
        Map<String, Object> gw = find("PaymentGateways", "Collection", c.s("payment_mode").toUpperCase());
        Map<String, Object> tx = newTransaction(text(sub.get("SMSID")), text(sub.get("VCNo")), amount, gw, c.s("payment_type"), c.s("from_customer_id"));
        return map("status", "success", "rechargeId", tx.get("OrderID"), "OrderId", tx.get("OrderID"),
                "WSCTransactionID", "WSC" + tx.get("OrderID"), "BWSTransactionID", "BWS" + tx.get("OrderID"));
    }

    /** {offerType} (legacy plain JSON) -> the long-term offers of that type: package, base price, region, plans. */
    static Object longTermOffers(Call c) {
        if (!c.in.containsKey("offerType")) return customerOffer(c);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : table("LongTermOffers")) if (text(o.get("OfferType")).equalsIgnoreCase(c.s("offerType"))) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(o);
            row.remove("OfferType");
            rows.add(row);
        }
        return rows.isEmpty() ? map("status", "error", "message", "No offers of type " + c.s("offerType")) : rows;
    }

    /** {offerId, CustomerId} (the tablet's Recharge) -> the long-term offer of that id, else the customer's own (CustomerDetails offer_id). */
    static Object customerOffer(Call c) {
        List<Map<String, Object>> rooms = PackEndpoints.rooms(c.s("CustomerId"));
        if (rooms.isEmpty()) return map("status", "error", "message", "Invalid customer id " + c.s("CustomerId"));
        Map<String, Object> own = find("CustomerDetails", "subscribe_id", text(rooms.get(0).get("SMSID")));
        String offerId = c.s("offerId").isEmpty() && own != null ? text(own.get("offer_id")) : c.s("offerId");
        Map<String, Object> offer = offerId.isEmpty() ? null : find("LongTermOffers", "OfferId", offerId);
        if (offer == null) return map("status", "error", "message", "No long-term offer for customer " + c.s("CustomerId"));
        Map<String, Object> row = new java.util.LinkedHashMap<>(offer);
        row.remove("OfferType");
        return row;
    }

    /** Paytm gateway (plain): {head: {token}, body: {mid, orderId}} -> the net-banking channels for that order and token. */
    static Object netBanks(Call c) {
        Map<?, ?> head = (Map<?, ?>) c.in.get("head"), body = (Map<?, ?>) c.in.get("body");
        Map<String, Object> tx = body == null ? null : find("RechargeTransactions", "OrderID", text(body.get("orderId")));
        if (tx == null || head == null || !text(tx.get("PGToken")).equals(text(head.get("token"))))
            return map("body", map("resultInfo", map("resultStatus", "F", "resultCode", "1001", "resultMsg", "Invalid order or token")));
        List<Object> channels = new ArrayList<>();
        for (Map<String, Object> b : table("NetBanks"))
            channels.add(map("channelCode", b.get("Code"), "channelName", b.get("Name"), "isDisabled", map("status", text(b.get("Disabled"))),
                    "hasLowSuccess", map("status", text(b.get("LowSuccess")))));
        return map("body", map("resultInfo", map("resultStatus", "S", "resultCode", "0000", "resultMsg", "Success"),
                "nbPayOption", map("paymentMode", "NET_BANKING", "payChannelOptions", channels)));
    }

    /** {OfferID, SMSID, VCNO} -> the regional pack change request for that subscriber, stored. */
    static Object regionalPackChange(Call c) {
        Map<String, Object> sub = find("Subscribers", "SMSID", c.s("SMSID"));
        if (sub == null || !text(sub.get("VCNo")).equals(c.s("VCNO"))) return map("ResultType", 1, "ResultDesc", "Invalid SMSID or VC number");
        if (c.s("OfferID").isEmpty() || c.s("OfferID").equals("null")) return map("ResultType", 1, "ResultDesc", "OfferID is required");
        table("RegionalPackChanges").add(map("SMSID", c.s("SMSID"), "VCNO", c.s("VCNO"), "OfferID", c.s("OfferID"), "RequestedOn", now()));
        return map("ResultType", 0, "ResultDesc", "Pack change request submitted", "Result", table("RegionalPackChanges").size());
    }

    // ---- dealers ----

    /** {Pincode} -> {responseCode 200, data[dealers of that PIN]}; 404 and an empty list when none. */
    static Object dealers(Call c) {
        String pin = c.s("Pincode");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> d : table("Dealers")) if (text(d.get("pinCode")).equals(pin)) rows.add(d);
        return map("responseHeader", map("pin", pin), "responseCode", rows.isEmpty() ? 404 : 200,
                "responseMessage", rows.isEmpty() ? "No dealer found for " + pin : "Success", "data", rows);
    }

    // ---- rating and cancellation reasons ----

    /** {UID} -> Data[{id, feedback}]: the reasons offered for a low rating. */
    static Object ratingOptions(Call c) {
        if (c.s("UID").isEmpty()) return error("UID is required");
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", table("RatingOptions"));
    }

    /** {smsid, orderid, Rating 1-5, FeedbackID, Remarks} -> the rating of that paid transaction, stored. */
    static Object submitRating(Call c) {
        Map<String, Object> tx = find("RechargeTransactions", "OrderID", c.s("orderid"));
        int rating = (int) num(c.in.get("Rating"));
        if (tx == null || !c.s("smsid").isEmpty() && !text(tx.get("SMSID")).equals(c.s("smsid")))
            return error("No recharge " + c.s("orderid") + " for " + c.s("smsid")); // a guest sends no smsid
        if (rating < 1 || rating > 5) return error("Rating must be 1 to 5");
        if (rating < 4 && find("RatingOptions", "id", c.s("FeedbackID")) == null) return error("Please share the reason of low rating.");
        if (find("RechargeRatings", "orderid", c.s("orderid")) != null) return error("This recharge is already rated.");
        table("RechargeRatings").add(map("orderid", c.s("orderid"), "smsid", c.s("smsid"), "Rating", rating,
                "FeedbackID", c.s("FeedbackID"), "FeedbackDesc", c.s("FeedbackDesc"), "Remarks", c.s("Remarks"), "RatedOn", now()));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Result", 1, "Data", "Thank you for rating your recharge!");
    }

    /** {UID} -> [{id, feedback}]: the reasons a payment can fail or be cancelled (a bare list). */
    static Object cancellationOptions(Call c) {
        if (c.s("UID").isEmpty()) throw new StubServer.Status(400, "UID is required");
        return table("CancellationOptions");
    }

    /** {orderid, smsid, feedbackid, feedback} -> the reason for that unpaid transaction, stored; the order is marked unpaid (a UPI app's end is reported only this way). */
    static Object submitCancellation(Call c) {
        Map<String, Object> tx = find("RechargeTransactions", "OrderID", c.s("orderid"));
        if (tx == null || !text(tx.get("SMSID")).equals(c.s("smsid")))
            return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "No transaction " + c.s("orderid") + " for " + c.s("smsid"));
        if (find("CancellationOptions", "id", c.s("feedbackid")) == null || c.s("feedback").isEmpty())
            return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Please select one of the reasons");
        if (!"Paid".equals(tx.get("Status"))) { tx.put("Status", "Unpaid"); tx.put("UpdatedOn", now()); }
        table("CancellationFeedbacks").add(map("orderid", c.s("orderid"), "smsid", c.s("smsid"), "feedbackid", c.s("feedbackid"),
                "feedback", c.s("feedback"), "SubmittedOn", now()));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", table("CancellationFeedbacks").size());
    }

    // ---- Watcho coupons and checkout offers ----

    /**
     * After a paid recharge {SMSID, ChequeNo, RechargeAmt}: gives the subscriber the first coupon offered to them
     * whose minimum the amount reaches, and keeps it as theirs; OfferTypeFlag "0" when none.
     */
    static Object couponCheck(Call c) {
        Map<String, Object> tx = find("RechargeTransactions", "OrderID", c.s("ChequeNo"));
        if (tx == null || !text(tx.get("SMSID")).equals(c.s("SMSID")) || !"Paid".equals(tx.get("Status")))
            return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "No paid recharge " + c.s("ChequeNo"));
        for (Map<String, Object> cp : table("WatchoCoupons"))
            if (text(cp.get("SMSID")).equals(c.s("SMSID")) && "Offered".equals(cp.get("Status"))
                    && num(c.in.get("RechargeAmt")) >= num(cp.get("MinRecharge"))) {
                cp.put("Status", "Issued");
                cp.put("ChequeNo", c.s("ChequeNo"));
                return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", cp);
            }
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "No coupon", "Result", map("OfferTypeFlag", "0"));
    }

    /** {SMSID, Brand} -> Result[the coupons the subscriber holds]. */
    static Object savedCoupons(Call c) {
        if (find("Subscribers", "SMSID", c.s("SMSID")) == null) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Invalid SMSID");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> cp : table("WatchoCoupons"))
            if (text(cp.get("SMSID")).equals(c.s("SMSID")) && !"Offered".equals(cp.get("Status"))) rows.add(cp);
        return rows.isEmpty() ? map("ResultType", 1, "ResultCode", 1, "ResultDesc", "No coupons found", "Result", rows)
                : map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", rows);
    }

    /** {SMSID, VCNO, ChequeNo} -> Data: the code of the coupon issued for that recharge, now claimed. */
    static Object couponOnRequest(Call c) {
        Map<String, Object> cp = find("WatchoCoupons", "ChequeNo", c.s("ChequeNo"));
        if (cp == null || !text(cp.get("SMSID")).equals(c.s("SMSID"))) return error("No coupon for recharge " + c.s("ChequeNo"));
        cp.put("Status", "Claimed");
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", cp.get("CouponCode"));
    }

    /** {SchemeId} -> Data[OTT apps of that scheme, in sequence]. */
    static Object ottApps(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> app : table("OttApps")) if (text(app.get("SchemeId")).equals(c.s("SchemeId"))) rows.add(app);
        return rows.isEmpty() ? error("No OTT apps for scheme " + c.s("SchemeId")) : map("ErrorCode", 0, "ErrorMsg", "Success", "Data", rows);
    }

    /** {SMSID, CHEQUENO, Amount} -> Data{IsEligible, OfferDesc, OfferTnC, ChequeNo} of the subscriber's long-term offer. */
    static Object ltrEligibility(Call c) {
        Map<String, Object> tx = find("RechargeTransactions", "OrderID", c.s("CHEQUENO"));
        if (tx == null || !text(tx.get("SMSID")).equals(c.s("SMSID"))) return error("No recharge " + c.s("CHEQUENO"));
        Map<String, Object> offer = find("LtrOffers", "SMSID", c.s("SMSID"));
        boolean eligible = offer != null && "Paid".equals(tx.get("Status")) && num(c.in.get("Amount")) >= num(offer.get("MinRecharge"));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", map("IsEligible", eligible ? 1 : 0,
                "OfferDesc", eligible ? offer.get("OfferDesc") : "", "OfferTnC", eligible ? offer.get("OfferTnC") : "", "ChequeNo", c.s("CHEQUENO")));
    }

    /** {SMSID, VCNO, CHEQUENO} -> the subscriber's consent to the long-term offer, stored; Data: the offer applied. */
    static Object ltrConsent(Call c) {
        Map<String, Object> offer = find("LtrOffers", "SMSID", c.s("SMSID"));
        if (offer == null || find("RechargeTransactions", "OrderID", c.s("CHEQUENO")) == null) return error("No offer for " + c.s("SMSID"));
        offer.put("ConsentFor", c.s("CHEQUENO"));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", offer.get("AppliedText"));
    }

    /** {SMSID} -> Result{RevertMessage, RemainingAmount}: what the subscriber still owes to get a lapsed long-term offer back. */
    static Object ltrDeficit(Call c) {
        Map<String, Object> row = find("LtrDeficits", "SMSID", c.s("SMSID"));
        if (row == null) return error("No long-term offer due for " + c.s("SMSID"));
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Result", map("RevertMessage", row.get("RevertMessage"), "RemainingAmount", row.get("RemainingAmount")));
    }

    /** Card tokenisation log lines, stored as sent. */
    static Object tokenLog(Call c) {
        table("TokenLogs").add(new java.util.LinkedHashMap<>(c.in));
        return map("ErrorCode", 0, "ErrorMsg", "Success");
    }

    /**
     * DUP of account (the checkout of an own recharge asks it): Flag 3 asks whether the
     * subscriber consented ("Registered" / "Not Registered"), another Flag records it.
     */
    static Object whatsAppConsent(Call c) {
        if (find("Subscribers", "SMSID", c.s("SMSID")) == null) return error("Invalid SMSID " + c.s("SMSID"));
        Map<String, Object> row = find("WhatsAppConsents", "SMSID", c.s("SMSID"));
        if (c.s("Flag").equals("3")) return map("ErrorCode", 0, "ErrorMsg", row != null && "1".equals(row.get("Flag")) ? "Registered" : "Not Registered");
        if (row == null) table("WhatsAppConsents").add(row = map("SMSID", c.s("SMSID")));
        row.put("Flag", c.s("Flag"));
        row.put("RMNNo", c.s("RMNNo"));
        return map("ErrorCode", 0, "ErrorMsg", "Consent saved");
    }

    // ---- helpers ----

    static Map<String, Object> account(String smsId) {
        return find("Subscribers", "SMSID", smsId) == null ? null : find("RechargeAccounts", "SMSID", smsId);
    }

    static Map<String, Object> newTransaction(String smsId, String vc, double amount, Map<String, Object> gw, String mode, String by) {
        List<Map<String, Object>> txs = table("RechargeTransactions");
        Map<String, Object> tx = map("OrderID", "RF" + (7000001 + txs.size()), "SMSID", smsId, "VCNo", vc, "Amount", amount,
                "VendorID", gw == null ? "" : gw.get("VendorID"), "PGMode", mode, "RechargedBy", by,
                "PGToken", "tok" + Long.toHexString(Double.doubleToLongBits(Math.random())), "Status", "Initiated",
                "PGTransactionID", "", "CreatedOn", now(), "UpdatedOn", now());
        txs.add(tx);
        return tx;
    }

    static double num(Object v) {
        try {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")); }

    static Object error(String msg) { return map("ErrorCode", 1, "ErrorMsg", msg); }

    private RechargeEndpoints() {}
}
