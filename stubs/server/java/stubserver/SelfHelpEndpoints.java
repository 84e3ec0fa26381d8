/*
 * Stand-in backend endpoints of self help and service: the legacy v2 complaint and user calls (plain JSON through
 * WSMain: relocation, feedback, click-to-call, wishlist, PIN-code details, address/e-mail update). Service requests
 * are kept in the ServiceRequests table, keyed by SMSID. Reply shapes follow what the app's screens read.
 */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.table;
import static stubserver.StubServer.text;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Call;

final class SelfHelpEndpoints {
    static void register() {
        StubServer.register("/api/v2/complaint/relocationMetadataData/", SelfHelpEndpoints::relocationMetadata);
        StubServer.register("/api/v2/complaint/CreateRelocationFR/", SelfHelpEndpoints::createRelocation);
        StubServer.register("/api/v2/complaint/feedback/", SelfHelpEndpoints::feedback);
        StubServer.register("/api/v2/complaint/clickToCall/", SelfHelpEndpoints::clickToCall);
        StubServer.register("/api/v2/complaint/wishlistMetadata/", SelfHelpEndpoints::wishlistMetadata);
        StubServer.register("/api/v2/complaint/wishlist/", SelfHelpEndpoints::wishlist);
        StubServer.register("/api/v2/user/GetPincodeDetailsWithResponseID/", SelfHelpEndpoints::pincodeDetails);
        StubServer.register("/api/v2/user/UpdateCustomerAddressWithResponseID/", SelfHelpEndpoints::updateCustomerAddress);
        StubServer.register("/api/InfinityApp/ReconfirmationRequest", c -> deviceCommand(c, "Reconfirmation"));
        StubServer.register("/api/InfinityApp/SubmitRepairingRequest", c -> deviceCommand(c, "Repairing"));
        StubServer.register("/api/Complaint/SubmitServiceComplaint", SelfHelpEndpoints::serviceComplaint);
        StubServer.register("/Api/InfinityApp/GetIssueInfo", SelfHelpEndpoints::issueInfo);
        StubServer.register("/Api/InfinityApp/GetIssueRemarksInfo", SelfHelpEndpoints::issueRemarks);
        StubServer.register("/Api/InfinityApp/SubmitUserDetail", SelfHelpEndpoints::submitUserDetail);
        StubServer.register("/api/CustomerFeedback", SelfHelpEndpoints::customerFeedback);
        StubServer.register("/api/InfinityApp/GetSubscriberMigrationDetails", SelfHelpEndpoints::membership);
        StubServer.register("/api/InfinityApp/UpgradeOfferSegmentation", SelfHelpEndpoints::upgradeMembership);
        StubServer.register("/api/InfinityApp/GetPinCodeInfoDetails", SelfHelpEndpoints::pinCodeInfo);
        StubServer.register("/api/InfinityApp/UpdateSubscriberAddress", SelfHelpEndpoints::updateSubscriberAddress);
        StubServer.register("/soa/statement", SelfHelpEndpoints::statement);
        StubServer.register("/consumer/channel-prices.pdf", SelfHelpEndpoints::channelPrices);
        StubServer.register("/api/InfinityApp/GenerateAndGetOTP", SelfHelpEndpoints::wobGenerateOtp);
        StubServer.register("/api/InfinityApp/ValidateOTPAndSendDetails", SelfHelpEndpoints::wobValidateOtp);
        StubServer.register("/api/InfinityApp/GetTicketStatusAndDetail", SelfHelpEndpoints::wobTicketStatus);
        StubServer.register("/api/InfinityApp/SaveCustomerFeedBackByCustApp", SelfHelpEndpoints::wobFeedback);
    }

    // ---- v2 complaint / user calls (plain JSON) ----

    /** {for} -> [{Process, SubProcess, Category(ID), Type(ID), SubType(ID), SubSubType(ID), Service(ID)}] of that group. */
    static Object relocationMetadata(Call c) {
        if (c.s("for").isEmpty()) return map("message", "for is required");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : table("RelocationServices"))
            if (text(r.get("For")).equals(c.s("for"))) {
                Map<String, Object> row = map();
                for (String k : new String[] {"Process", "SubProcess", "Category", "CategoryID", "Type", "TypeID", "SubType",
                        "SubTypeID", "SubSubType", "SubSubTypeID", "Service", "ServiceID"}) row.put(k, text(r.get(k)));
                rows.add(row);
            }
        return rows;
    }

    /** {customerId, sCNumber, subSubTypeID, serviceID} -> CreateRelocationFRResult{Message, ResponseCode "0" on success}. */
    static Object createRelocation(Call c) {
        Map<String, Object> sub = customer(c.s("customerId"));
        if (sub == null) return map("message", "Invalid customer id " + c.s("customerId"));
        if (card(sub, c.s("sCNumber")) == null) return frResult("Smart card " + c.s("sCNumber") + " is not registered to this customer", "2");
        Map<String, Object> service = null;
        for (Map<String, Object> r : table("RelocationServices"))
            if (text(r.get("ServiceID")).equals(c.s("serviceID")) && text(r.get("SubSubTypeID")).equals(c.s("subSubTypeID"))) service = r;
        if (service == null) return frResult("No relocation service " + c.s("serviceID") + "/" + c.s("subSubTypeID"), "3");
        Map<String, Object> open = openRequest(c.s("sCNumber"), text(service.get("Service")));
        if (open != null) return frResult("A request for " + service.get("Service") + " is already open: " + open.get("TicketNo"), "4");
        Map<String, Object> ticket = raise(card(sub, c.s("sCNumber")), "Relocation", text(service.get("Service")),
                map("ServiceID", c.s("serviceID"), "SubSubTypeID", c.s("subSubTypeID"), "Process", service.get("Process")));
        return frResult("Your relocation request is registered. Ticket no. " + ticket.get("TicketNo"), "0");
    }

    /** {customerId, comment, rating 0-5} -> {message, social_links{name: url}}; an error has the message alone. */
    static Object feedback(Call c) {
        Map<String, Object> sub = customer(c.s("customerId"));
        if (sub == null) return map("message", "Invalid customer id " + c.s("customerId"));
        if (c.s("comment").isEmpty()) return map("message", "comment is required");
        int rating;
        try { rating = Integer.parseInt(c.s("rating")); } catch (NumberFormatException e) { rating = -1; }
        if (rating < 0 || rating > 5) return map("message", "rating must be 0 to 5");
        table("Feedback").add(map("SMSID", text(sub.get("SMSID")), "Source", "v2", "Rating", rating, "Comment", c.s("comment"),
                "On", Instant.now().toString()));
        return map("message", "Thank you for your feedback, " + sub.get("Name") + "!", "social_links", socialLinks());
    }

    /** {customerId, rtn} -> {Message, ResponseCode "0"}: a call-back request to the given number. */
    static Object clickToCall(Call c) {
        Map<String, Object> sub = customer(c.s("customerId"));
        if (sub == null) return result("Invalid customer id " + c.s("customerId"), "1");
        String rtn = c.s("rtn").isEmpty() || c.s("rtn").equals("null") ? text(sub.get("Mobile")) : c.s("rtn");
        if (!rtn.matches("\\d{10}")) return result("Invalid call-back number " + rtn, "2");
        Map<String, Object> open = openRequest(text(sub.get("VCNo")), "Click To Call");
        if (open != null) return result("A call back is already requested: " + open.get("TicketNo"), "4");
        Map<String, Object> ticket = raise(sub, "Click To Call", "Click To Call", map("CallBackNumber", rtn));
        return result("Our executive will call you on " + rtn + ". Ticket no. " + ticket.get("TicketNo"), "0");
    }

    /** (no body) -> {wishlistTypes[...]}. */
    static Object wishlistMetadata(Call c) {
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> r : table("WishlistTypes")) types.add(text(r.get("Name")));
        return map("wishlistTypes", types);
    }

    /** {customerId, comment, wishlist_for} -> {message, social_links}; an error has the message alone. */
    static Object wishlist(Call c) {
        Map<String, Object> sub = customer(c.s("customerId"));
        if (sub == null) return map("message", "Invalid customer id " + c.s("customerId"));
        if (find("WishlistTypes", "Name", c.s("wishlist_for")) == null) return map("message", "Unknown wishlist type " + c.s("wishlist_for"));
        if (c.s("comment").isEmpty()) return map("message", "comment is required");
        table("Wishlist").add(map("SMSID", text(sub.get("SMSID")), "For", c.s("wishlist_for"), "Comment", c.s("comment"),
                "On", Instant.now().toString()));
        return map("message", "Thank you! We noted your wish for " + c.s("wishlist_for") + ".", "social_links", socialLinks());
    }

    /** {pincode} -> {Message, PincodeDetails[{BigCity, ..., Street, ValidAddressID}]}, one row per area. */
    static Object pincodeDetails(Call c) {
        List<Object> rows = areas(c.s("pincode"));
        return map("Message", rows.isEmpty() ? "No details for PIN code " + c.s("pincode") : "Success", "ResponseCode",
                rows.isEmpty() ? "1" : "0", "PincodeDetails", rows);
    }

    /**
     * Address form {customerId, pincode, state, city, district, area, address1, ...} or e-mail form {customerId,
     * new_email} -> {Message ("Success..." when saved), ResponseCode "0" on success}.
     */
    @SuppressWarnings("unchecked")
    static Object updateCustomerAddress(Call c) {
        Map<String, Object> sub = customer(c.s("customerId"));
        if (sub == null) return result("Invalid customer id " + c.s("customerId"), "1");
        if (c.in.containsKey("new_email")) {
            if (!c.s("new_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return result("Invalid e-mail " + c.s("new_email"), "2");
            sub.put("Email", c.s("new_email"));
            return result("Success: e-mail updated", "0");
        }
        Map<String, Object> area = null;
        for (Object o : areas(c.s("pincode"))) if (text(((Map<?, ?>) o).get("Street")).equalsIgnoreCase(c.s("area"))) area = (Map<String, Object>) o;
        if (area == null) return result("Area " + c.s("area") + " is not in PIN code " + c.s("pincode"), "3");
        if (c.s("address1").isEmpty()) return result("address1 is required", "4");
        String smsId = text(sub.get("SMSID"));
        Map<String, Object> row = find("CustomerAddresses", "SMSID", smsId);
        if (row == null) table("CustomerAddresses").add(row = map("SMSID", smsId));
        for (String k : new String[] {"address1", "address2", "landmark", "area", "city", "district", "state", "pincode"}) row.put(k, c.s(k));
        row.put("ValidAddressID", area.get("ValidAddressID"));
        row.put("UpdatedOn", Instant.now().toString());
        return result("Success: address updated", "0");
    }

    // ---- self-help hub calls (token of the signed-in subscriber) ----

    /** DeviceCommandRequest {SMSID, VCNo, User{UserID}, ...} -> {ResultType, ResultCode 0, ResultDesc, Result}; the box command is queued. */
    static Object deviceCommand(Call c, String kind) {
        Map<String, Object> sub = c.subscriber();
        Map<String, Object> conn = card(sub, c.s("VCNo"));
        if (conn == null) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Smart card " + c.s("VCNo") + " is not registered to you");
        table("DeviceCommands").add(map("SMSID", text(conn.get("SMSID")), "VCNo", c.s("VCNo"), "Kind", kind, "Status", "Queued",
                "On", Instant.now().toString()));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", kind + " command sent to " + c.s("VCNo"), "Result", "Success");
    }

    /** {vcNo, smsID, mobileNo, remark, callCategory, Source, dealerID} -> {ResultType 0, Result ticket no.} or {ResultType 1, ResultDesc}. */
    static Object serviceComplaint(Call c) {
        Map<String, Object> conn = card(c.subscriber(), c.s("vcNo"));
        if (conn == null) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "Smart card " + c.s("vcNo") + " is not registered to you");
        if (c.s("remark").isEmpty()) return map("ResultType", 1, "ResultCode", 2, "ResultDesc", "remark is required");
        Map<String, Object> issue = c.s("callCategory").isEmpty() ? null : find("Issues", "CallMessageRowID", c.s("callCategory"));
        Map<String, Object> open = openRequest(c.s("vcNo"), issue == null ? c.s("remark") : text(issue.get("IssueName")));
        if (open != null) return map("ResultType", 1, "ResultCode", 3, "ResultDesc", "A complaint is already open: " + open.get("TicketNo"));
        Map<String, Object> t = raise(conn, "Service complaint", issue == null ? c.s("remark") : text(issue.get("IssueName")),
                map("Remark", c.s("remark"), "CallerNumber", c.s("mobileNo"), "Source", c.s("Source")));
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", t.get("TicketNo"));
    }

    /** {} -> Result[{RowId, IssueName, CallMessageRowID}]. */
    static Object issueInfo(Call c) {
        c.subscriber();
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", table("Issues"));
    }

    /** {RowId} -> Result[{RowId, IssueRowID, Remarks, IsActive, CreatedOn}] of that issue; ResultType 1 when it has none. */
    static Object issueRemarks(Call c) {
        c.subscriber();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : table("IssueRemarks")) if (text(r.get("IssueRowID")).equals(c.s("RowId"))) rows.add(r);
        return rows.isEmpty() ? map("ResultType", 1, "ResultCode", 1, "ResultDesc", "No remarks for issue " + c.s("RowId"))
                : map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", rows);
    }

    /** Multiroom request {VCNO, MobileNo, Name, AlternateNo, EmailID, Source} -> {ErrorCode, ErrorMsg}. */
    static Object submitUserDetail(Call c) {
        Map<String, Object> conn = card(c.subscriber(), c.s("VCNO"));
        if (conn == null) return error("Smart card " + c.s("VCNO") + " is not registered to you");
        if (c.s("Name").isEmpty()) return error("Name is required");
        Map<String, Object> open = openRequest(c.s("VCNO"), "Multiroom");
        if (open != null) return error("A multiroom request is already open: " + open.get("TicketNo"));
        Map<String, Object> t = raise(conn, "Multiroom", "Multiroom", map("Name", c.s("Name"), "MobileNo", c.s("MobileNo"),
                "AlternateNo", c.s("AlternateNo"), "EmailID", c.s("EmailID")));
        return map("ErrorCode", 0, "ErrorMsg", "Request registered: " + t.get("TicketNo"));
    }

    /** Plain feedback form {customer_id, RTN, rating, Comment} -> {message}. */
    static Object customerFeedback(Call c) {
        Map<String, Object> sub = customer(c.s("customer_id"));
        if (sub == null) return map("message", "Invalid customer id " + c.s("customer_id"));
        if (c.s("Comment").isEmpty()) return map("message", "Please write your feedback");
        table("Feedback").add(map("SMSID", text(sub.get("SMSID")), "Source", "form", "Rating", c.s("rating"), "Comment", c.s("Comment"),
                "RTN", c.s("RTN"), "On", Instant.now().toString()));
        return map("message", "Thank you for your feedback!");
    }

    // ---- membership (loyalty club) ----

    /** {Token: SMSID, SearchType, Source, BrandName} -> Result{ClassID, ClassName, MigrationClass*, PlanAmount, Benifits[]}. */
    static Object membership(Call c) {
        Map<String, Object> sub = c.subscriber();
        if (!c.s("Token").equals(text(sub.get("SMSID")))) throw new StubServer.Status(403, "token is not for this SMSID");
        Map<String, Object> m = find("Memberships", "SMSID", c.s("Token"));
        if (m == null) return map("ResultType", 1, "ResultCode", 1, "ResultDesc", "No membership details for " + c.s("Token"));
        Map<String, Object> offer = find("MembershipClasses", "ClassID", text(m.get("ClassID")));
        Map<String, Object> next = offer == null ? null : find("MembershipClasses", "ClassID", text(offer.get("NextClassID")));
        if (next == null) return map("ResultType", 1, "ResultCode", 2, "ResultDesc", "You are already in the highest class");
        return map("ResultType", 0, "ResultCode", 0, "ResultDesc", "Success", "Result", map("ClassID", offer.get("ClassID"),
                "ClassName", offer.get("ClassName"), "MigrationClassID", next.get("ClassID"), "MigrationClassName", next.get("ClassName"),
                "PlanAmount", text(next.get("PlanAmount")), "Benifits", next.get("Benefits")));
    }

    /** {SMSID, DebitAmt} -> ResultCode 200 and Result{UpgradedinBilling, UpgradedinCRM, Message}: the class moves up, the amount is debited. */
    static Object upgradeMembership(Call c) {
        Map<String, Object> sub = c.subscriber();
        Map<String, Object> m = find("Memberships", "SMSID", text(sub.get("SMSID")));
        Map<String, Object> offer = m == null ? null : find("MembershipClasses", "ClassID", text(m.get("ClassID")));
        Map<String, Object> next = offer == null ? null : find("MembershipClasses", "ClassID", text(offer.get("NextClassID")));
        if (next == null) return map("ResultType", 1, "ResultCode", 404, "ResultDesc", "No upgrade is offered to you");
        if (!c.s("DebitAmt").equals(text(next.get("PlanAmount"))))
            return map("ResultType", 1, "ResultCode", 400, "ResultDesc", "The amount " + c.s("DebitAmt") + " does not match the plan amount " + text(next.get("PlanAmount")));
        double amount = Double.parseDouble(c.s("DebitAmt"));
        if (sub.containsKey("Balance")) {
            double balance = Double.parseDouble(text(sub.get("Balance")));
            if (balance < amount) return map("ResultType", 1, "ResultCode", 402, "ResultDesc", "Insufficient balance for the upgrade; please recharge");
            sub.put("Balance", balance - amount);
        }
        m.put("ClassID", next.get("ClassID"));
        return map("ResultType", 0, "ResultCode", 200, "ResultDesc", "Success", "Result", map("UpgradedinBilling", true, "UpgradedinCRM", true,
                "Message", "Congratulations! You are now a " + next.get("ClassName") + " member."));
    }

    // ---- address and geo-location ----

    /** {PinCode} -> Data{State, City, District, PinRowID, CityRowID, CityDividedRowID, LocalityID, LocalityList[]}. */
    static Object pinCodeInfo(Call c) {
        c.subscriber();
        Map<String, Object> pin = find("PinCodeInfo", "PinCode", c.s("PinCode"));
        if (pin == null || c.s("PinCode").isEmpty()) return error("Invalid PIN code " + c.s("PinCode"));
        Map<String, Object> data = map();
        for (String k : new String[] {"PinCode", "PinRowID", "State", "StateRowID", "City", "CityRowID", "CityDividedRowID", "District", "DistrictRowID"})
            data.put(k, pin.get(k));
        List<?> localities = (List<?>) pin.get("LocalityList");
        data.put("LocalityID", localities.isEmpty() ? -1 : ((Map<?, ?>) localities.get(0)).get("LocalityID"));
        data.put("LocalityList", localities);
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", data);
    }

    /** {smsId, PinCode (its PinRowID), LocalityRowID, CityRowID, address1-3, Landmark, latitude, longitude, updateSource, ...} -> {ErrorCode 0, Data message}. */
    static Object updateSubscriberAddress(Call c) {
        Map<String, Object> sub = c.subscriber();
        if (!c.s("smsId").equals(text(sub.get("SMSID")))) throw new StubServer.Status(403, "token is not for this SMSID");
        // the app sends the PIN code's row id (PinRowID of GetPinCodeInfoDetails), as it does for city and locality
        Map<String, Object> pin = find("PinCodeInfo", "PinRowID", c.s("PinCode"));
        if (pin == null) return error("Invalid PIN code " + c.s("PinCode"));
        boolean locality = false;
        for (Object o : (List<?>) pin.get("LocalityList")) locality |= text(((Map<?, ?>) o).get("LocalityID")).equals(c.s("LocalityRowID"));
        if (!locality && !((List<?>) pin.get("LocalityList")).isEmpty()) return error("Please select an area of PIN code " + c.s("PinCode"));
        if (c.s("address1").isEmpty()) return error("House no. is required");
        double lat, lng;
        try { lat = Double.parseDouble(c.s("latitude")); lng = Double.parseDouble(c.s("longitude")); } catch (NumberFormatException e) { return error("Location is required"); }
        Map<String, Object> row = find("GeoAddresses", "SMSID", c.s("smsId"));
        if (row == null) table("GeoAddresses").add(row = map("SMSID", c.s("smsId")));
        for (String k : new String[] {"address1", "address2", "address3", "Landmark", "PinCode", "LocalityRowID", "CityRowID", "updateSource"}) row.put(k, c.s(k));
        row.put("Latitude", lat);
        row.put("Longitude", lng);
        row.put("UpdatedOn", Instant.now().toString());
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", "Thank you! Your address and location data is captured.");
    }

    // ---- statement of account (GET of the tracking link) ----

    /**
     * GET ?Link=Internal&param=<"smsid=..&dt=..&uid=..&source=MA&year=YYYY&month=MM" encrypted by the app's link cipher>,
     * header UID = that uid -> the month's statement as a PDF attachment; a month without entries has no attachment.
     */
    static Object statement(Call c) {
        Map<String, String> p = new java.util.HashMap<>();
        try {
            for (String kv : linkParam(c.s("param")).split("&")) if (kv.contains("=")) p.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        } catch (RuntimeException bad) {
            throw new StubServer.Status(400, "param is not a link parameter of the app");
        }
        if (!c.header("UID").equals(p.get("uid"))) throw new StubServer.Status(403, "UID does not match the link");
        Map<String, Object> sub = find("Subscribers", "SMSID", String.valueOf(p.get("smsid")));
        if (sub == null) throw new StubServer.Status(403, "unknown subscriber");
        Map<String, Object> month = null;
        for (Map<String, Object> r : table("Statements"))
            if (text(r.get("SMSID")).equals(p.get("smsid")) && text(r.get("Year")).equals(p.get("year")) && text(r.get("Month")).equals(p.get("month"))) month = r;
        if (month == null) return new StubServer.Download(null, "text/plain", "No statement for this month".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<>();
        lines.add("Statement of account " + p.get("month") + "/" + p.get("year"));
        lines.add(sub.get("Name") + "  SMS ID " + p.get("smsid") + "  VC " + sub.get("VCNo"));
        for (Object o : (List<?>) month.get("Lines")) {
            Map<?, ?> l = (Map<?, ?>) o;
            lines.add(text(l.get("Date")) + "  " + text(l.get("Description")) + "  Rs. " + text(l.get("Amount")));
        }
        return new StubServer.Download("SOA_" + p.get("smsid") + "_" + p.get("year") + p.get("month") + ".pdf", "application/pdf", pdf(lines));
    }

    /** GET (consumer corner's "Channel price list") -> a PDF of the packs, add-ons and a-la-carte channels of Products with their monthly prices. */
    static Object channelPrices(Call c) {
        List<String> lines = new ArrayList<>();
        lines.add("Channel price list (Rs. per month)");
        for (String[] kind : new String[][] {{"1", "Pack"}, {"2", "Add-on"}, {"6", "A-la-carte channel"}})
            for (Map<String, Object> p : table("Products"))
                if (text(p.get("CategoryId")).equals(kind[0]))
                    lines.add(kind[1] + ": " + p.get("Name") + "  Rs. " + text(p.get("Price")));
        return new StubServer.Download(null, "application/pdf", pdf(lines));
    }

    /** The app's link cipher as its native stand-in does it: DES/CBC/PKCS5, the stand-in's key, zero IV, Base64. */
    static String linkParam(String base64) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec("InfStub!".getBytes(java.nio.charset.StandardCharsets.US_ASCII), "DES"),
                    new javax.crypto.spec.IvParameterSpec(new byte[8]));
            return new String(c.doFinal(java.util.Base64.getDecoder().decode(base64.trim())), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    // ---- new-connection (WOB) tickets: OTP, status, installation rating ----

    /** {TicketNo, CustomerId, Org} -> result{RowId, TicketNo, MobileNo}; a new 4-digit OTP goes by SMS to the ticket's mobile. */
    static Object wobGenerateOtp(Call c) {
        Map<String, Object> t = find("WobTickets", "TicketNo", c.s("TicketNo"));
        if (t == null || c.s("TicketNo").isEmpty()) return error("Invalid ticket number " + c.s("TicketNo"));
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        table("WobOtps").removeIf(o -> text(o.get("TicketNo")).equals(c.s("TicketNo")));
        Map<String, Object> row = map("RowId", table("WobOtps").size() + 1, "TicketNo", c.s("TicketNo"), "MobileNo", t.get("MobileNo"),
                "OTP", otp, "SentOn", Instant.now().toString());
        table("WobOtps").add(row);
        String mobile = text(t.get("MobileNo"));
        return ok("OTP sent", map("RowId", row.get("RowId"), "TicketNo", c.s("TicketNo"), "MobileNo", "******" + mobile.substring(Math.max(0, mobile.length() - 4))));
    }

    /** {TicketNo, OTP, Org} -> result{RowId, TicketNo, OTP, IsValid}; the OTP is used up when valid. */
    static Object wobValidateOtp(Call c) {
        Map<String, Object> sent = find("WobOtps", "TicketNo", c.s("TicketNo"));
        if (sent == null) return error("No OTP was sent for ticket " + c.s("TicketNo"));
        boolean valid = text(sent.get("OTP")).equals(c.s("OTP"));
        if (valid) table("WobOtps").remove(sent);
        return ok(valid ? "OTP verified" : "Invalid OTP", map("RowId", sent.get("RowId"), "TicketNo", c.s("TicketNo"),
                "OTP", c.s("OTP").matches("\\d{1,9}") ? Integer.valueOf(c.s("OTP")) : null, "IsValid", valid));
    }

    /** {TicketNo, Org} -> result{status, TicketStatus, technician, ArrivalDate, SMSId/VCNo/AccessToken of the connection, sMSSentToCustomers}. */
    static Object wobTicketStatus(Call c) {
        Map<String, Object> t = find("WobTickets", "TicketNo", c.s("TicketNo"));
        if (t == null || c.s("TicketNo").isEmpty()) return error("No ticket found for " + c.s("TicketNo"));
        Map<String, Object> sub = text(t.get("SMSID")).isEmpty() ? null : find("Subscribers", "SMSID", text(t.get("SMSID")));
        Map<String, Object> r = map("TicketNo", t.get("TicketNo"), "MobileNo", t.get("MobileNo"), "status", t.get("Status"),
                "TicketStatus", t.get("TicketStatus"), "TechnicianName", t.get("TechnicianName"), "TechnicianContactNo", t.get("TechnicianContactNo"),
                "ArrivalDate", t.get("ArrivalDate"), "CustomerId", t.get("CustomerId"), "IsFeedbackSubmitted", Boolean.TRUE.equals(t.get("IsFeedbackSubmitted")),
                "sMSSentToCustomers", t.get("Messages"));
        if (sub != null) { r.put("SMSId", Long.parseLong(text(sub.get("SMSID")))); r.put("VCNo", sub.get("VCNo")); r.put("AccessToken", sub.get("Token")); }
        return ok("Success", r);
    }

    /** {TicketNo, Org, SmsId, Feedbackvalue "4,5,..", FeedBackRemark, CustomerId, AccessToken} -> {ErrorCode, ErrorMsg}; marks the ticket rated. */
    static Object wobFeedback(Call c) {
        Map<String, Object> t = find("WobTickets", "TicketNo", c.s("TicketNo"));
        if (t == null || c.s("TicketNo").isEmpty()) return error("No ticket found for " + c.s("TicketNo"));
        Map<String, Object> sub = find("Subscribers", "SMSID", text(t.get("SMSID")));
        if (!"RS".equals(t.get("Status")) || sub == null) return error("The installation of ticket " + c.s("TicketNo") + " is not complete");
        if (!c.s("SmsId").equals(text(sub.get("SMSID"))) || !c.s("AccessToken").equals(text(sub.get("Token")))) return error("Not authorised for this ticket");
        if (Boolean.TRUE.equals(t.get("IsFeedbackSubmitted"))) return error("Feedback for ticket " + c.s("TicketNo") + " is already submitted");
        if (c.s("FeedBackRemark").isEmpty()) return error("FeedBackRemark is required");
        for (String v : c.s("Feedbackvalue").split(","))
            if (!v.isEmpty() && !v.matches("[0-5]")) return error("Ratings must be 0 to 5: " + c.s("Feedbackvalue"));
        table("WobFeedback").add(map("TicketNo", c.s("TicketNo"), "SMSID", c.s("SmsId"), "Ratings", c.s("Feedbackvalue"),
                "Remark", c.s("FeedBackRemark"), "On", Instant.now().toString()));
        t.put("IsFeedbackSubmitted", true);
        return map("ErrorCode", 0, "ErrorMsg", "Thank you for your feedback");
    }

    // ---- helpers ----

    private static final java.util.Random RANDOM = new java.security.SecureRandom();

    static Object error(String msg) { return map("ErrorCode", 1, "ErrorMsg", msg); }

    static Object ok(String msg, Object result) { return map("ErrorCode", 0, "ErrorMsg", msg, "result", result); }

    /** The subscriber of a customer id (the CustomerID the sign-in stores; an SMSID is taken as well). */
    static Map<String, Object> customer(String id) {
        if (id.isEmpty()) return null;
        Map<String, Object> sub = find("Subscribers", "CustomerID", id);
        return sub != null ? sub : find("Subscribers", "SMSID", id);
    }

    /** The customer's connection (Subscribers row of the same customer) with this smart card (VC) number. */
    static Map<String, Object> card(Map<String, Object> sub, String vcNo) {
        Map<String, Object> row = vcNo.isEmpty() ? null : find("Subscribers", "VCNo", vcNo);
        if (row == null) return null;
        boolean same = row == sub || !text(sub.get("CustomerID")).isEmpty() && text(sub.get("CustomerID")).equals(text(row.get("CustomerID")));
        return same ? row : null;
    }

    /** An open ticket of this connection for this service, or null. */
    static Map<String, Object> openRequest(String vcNo, String service) {
        for (Map<String, Object> t : table("ServiceRequests"))
            if (text(t.get("VCNo")).equals(vcNo) && text(t.get("Service")).equalsIgnoreCase(service) && "Open".equals(t.get("Status"))) return t;
        return null;
    }

    /** Adds an open ticket for the connection to ServiceRequests. */
    static Map<String, Object> raise(Map<String, Object> conn, String type, String service, Map<String, Object> details) {
        Map<String, Object> t = map("TicketNo", "SR" + (7000001 + table("ServiceRequests").size()), "SMSID", text(conn.get("SMSID")),
                "VCNo", text(conn.get("VCNo")), "Type", type, "Service", service, "Status", "Open", "RaisedOn", Instant.now().toString());
        t.putAll(details);
        table("ServiceRequests").add(t);
        return t;
    }

    static List<Object> areas(String pincode) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : table("Pincodes")) if (!pincode.isEmpty() && text(r.get("PostalCode")).equals(pincode)) rows.add(r);
        return rows;
    }

    static Map<String, Object> socialLinks() {
        Map<String, Object> links = map();
        for (Map<String, Object> r : table("SocialLinks")) links.put(text(r.get("Name")), text(r.get("Url")));
        return links;
    }

    static Object frResult(String msg, String code) { return map("CreateRelocationFRResult", result(msg, code)); }

    static Map<String, Object> result(String msg, String code) { return map("Message", msg, "ResponseCode", code); }

    private SelfHelpEndpoints() {}
}
