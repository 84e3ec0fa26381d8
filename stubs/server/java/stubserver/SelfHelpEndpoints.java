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

    // ---- helpers ----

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
