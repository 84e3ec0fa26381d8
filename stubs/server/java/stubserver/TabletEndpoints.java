/*
 * Stand-in backend endpoints that only the tablet screens call: the legacy v2 web-user sign-in and sign-up, the
 * tablet home (banner items, profile picture, service/broadcast alerts), the guide's channel schedule and
 * favourites, the cinema list and its subscription, FAQ search, the inbox and DVR lists, and the box warranty and
 * room rename. Plain JSON (WSMain). Works on the tables TabletUsers (web users: e-mail, password, customer id and
 * profile), HomeScreen, ProfilePictures, Alerts, Schedule, Favourites, Cinema, CinemaSubscriptions, Faq, Inbox,
 * DvrRecordings and Warranty, with the rooms, products and channels of PackEndpoints' tables. The help requests
 * (multiroom, hardware upgrade, complaint) are tickets in self help's ServiceRequests; the fix commands sent to a box
 * are kept in DeviceCommands.
 */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.table;
import static stubserver.StubServer.text;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Call;
import stubserver.StubServer.Status;

final class TabletEndpoints {
    static void register() {
        v2("user/login", TabletEndpoints::login);
        v2("user/register", TabletEndpoints::register);
        v2("epg/homeScreen", TabletEndpoints::homeScreen);
        v2("user/profilePicUploader", TabletEndpoints::profilePicture);
        v2("user/getAlerts", TabletEndpoints::alerts);
        v2("epg/getChannelSchedule", TabletEndpoints::channelSchedule);
        v2("epg/AddToUserFavouriteList", c -> favourite(c, true));
        v2("epg/deleteChannelFromFavouriteList", c -> favourite(c, false));
        StubServer.register("/MobileEPGService/MobileEPGService.MiddleWareService.svc/Method/EpgSearch", TabletEndpoints::epgSearch);
        v2("product/GetD2HCinemaDetails", TabletEndpoints::cinemaList);
        v2("product/AddD2HCinema", TabletEndpoints::addCinema);
        v2("complaint/searchFaq", TabletEndpoints::faq);
        v2("user/inboxListing", c -> listing(c, "Inbox", "No message found.", "messageList", "type", "message", "date"));
        v2("epg/scheduleRecording", TabletEndpoints::scheduleRecording);
        v2("epg/dvrListing", c -> listing(c, "DvrRecordings", "No recording found.", "dvrList", "EventId", "Name", "Synopsis", "startDateTime"));
        v2("user/getDeviceWarrantyDetail", TabletEndpoints::warranty);
        v2("user/updateRoomName", TabletEndpoints::renameRoom);
        v2("complaint/RaiseMultiroomRequest", c -> map("RaiseMultiroomRequestResult", request(c, "Multiroom Request")));
        v2("complaint/RaiseUpgradeRequest", TabletEndpoints::upgradeRequest);
        v2("complaint/logComplaintWithResponseIDFor", TabletEndpoints::complaint);
        v2("complaint/sendMobileCommandToSpecificDevice", TabletEndpoints::deviceCommand);
    }

    /** Registers /api/v2/<path>/ with and without the trailing slash. */
    private static void v2(String path, StubServer.Endpoint e) {
        StubServer.register("/api/v2/" + path + "/", e);
        StubServer.register("/api/v2/" + path, e);
    }

    // ---- sign-in / sign-up ----

    /** {userId, password} -> the web user's profile and rooms (smart card, box, products); else {message}. */
    static Object login(Call c) {
        Map<String, Object> user = find("TabletUsers", "UserId", c.s("userId"));
        if (c.s("userId").isEmpty() || c.s("password").isEmpty()) return map("message", "User id and password are required.");
        if (user == null || !text(user.get("Password")).equals(c.s("password"))) return map("message", "Invalid user id or password.");
        return customer(text(user.get("CustomerId")), user);
    }

    /** The customer's details and rooms (smart card, box, products), the profile fields taken from profile; else {message}. */
    static Map<String, Object> customer(String customerId, Map<String, Object> profile) {
        List<Map<String, Object>> rooms = PackEndpoints.rooms(customerId);
        Map<String, Object> sub = rooms.isEmpty() ? null : find("Subscribers", "SMSID", text(rooms.get(0).get("SMSID")));
        if (sub == null) return map("CustomerId", "", "message", "No connection found for this customer.");
        List<Object> roomList = new ArrayList<>();
        for (Map<String, Object> r : rooms) {
            List<Object> products = new ArrayList<>();
            for (Map<String, Object> s : PackEndpoints.subscriptions(text(r.get("SCNumber")))) {
                Map<String, Object> p = PackEndpoints.product(text(s.get("ProductId")));
                if (p != null) products.add(map("CommercialProductId", text(p.get("ProductId")), "CommercialProductName", p.get("Name"),
                        "CategoryId", PackEndpoints.category(p), "Price", text(p.get("Price")), "CategoryName", PackEndpoints.category(p).equals("1") ? "BasePackage" : "AddOn"));
            }
            roomList.add(map("RoomName", r.get("RoomName"), "SmartCard", map("Number", r.get("SCNumber")),
                    "SetTopBox", map("Number", r.get("STBNumber"), "IsHD", Boolean.TRUE.equals(r.get("HD")), "TechnicalProductName", r.get("STBName") + " Rev1"),
                    "IsHD", Boolean.TRUE.equals(r.get("HD")), "IsRecordingEnabled", Boolean.TRUE.equals(r.get("HD")),
                    "CommercialProductList", products));
        }
        Map<String, Object> out = map("CustomerId", customerId, "FirstName", text(sub.get("Name")).split(" ")[0],
                "EmailAddress", sub.get("Email"), "RTN1", sub.get("Mobile"), "RTN2", "", "RoomList", roomList);
        for (String k : new String[] {"Balance", "DisconnectionDate", "FinancialAccountId", "DateofBirth", "InternetUserIs", "Street",
                "SmallCity", "BigCity", "State"})
            out.put(k, text(profile.get(k)));
        return out;
    }

    /** {customerId, userId, password} -> a new web user for a known customer; {message} either way. */
    static Object register(Call c) {
        String customerId = c.s("customerId"), userId = c.s("userId");
        if (customerId.isEmpty() || userId.isEmpty() || c.s("password").isEmpty()) return map("message", "All fields are required.");
        if (!userId.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return map("message", "Enter a valid e-mail address.");
        if (PackEndpoints.rooms(customerId).isEmpty()) return map("message", "Customer id " + customerId + " is not registered with us.");
        if (find("TabletUsers", "UserId", userId) != null) return map("message", "This e-mail is already registered. Please sign in.");
        for (Map<String, Object> u : table("TabletUsers"))
            if (text(u.get("CustomerId")).equals(customerId)) return map("message", "This customer id already has a sign-in.");
        table("TabletUsers").add(map("UserId", userId, "Password", c.s("password"), "CustomerId", customerId, "Balance", "0"));
        return map("message", "Registration successful. Please sign in.");
    }

    // ---- home ----

    /** {device_os, device_type} -> the home items for that device; {customerId} alone -> the profile picture. */
    static Object homeScreen(Call c) {
        if (c.in.containsKey("customerId") && !c.in.containsKey("device_type")) return profileImage(c.s("customerId"));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> h : table("HomeScreen"))
            if (text(h.get("DeviceType")).equalsIgnoreCase(c.s("device_type")))
                items.add(map("image_url", h.get("image_url"), "program", h.get("program"), "details", h.get("details"), "for", h.get("for")));
        return items;
    }

    /** {customerId, file (base64 PNG)} stores the picture; {customerId} alone answers it as the home screen does. */
    static Object profilePicture(Call c) {
        if (!c.in.containsKey("file")) return profileImage(c.s("customerId"));
        if (PackEndpoints.rooms(c.s("customerId")).isEmpty()) return map("status_code", "1", "message", "Invalid customer id.");
        byte[] png;
        try {
            png = java.util.Base64.getDecoder().decode(c.s("file"));
        } catch (IllegalArgumentException e) {
            png = new byte[0];
        }
        if (png.length < 8 || png[1] != 'P' || png[2] != 'N' || png[3] != 'G') return map("status_code", "1", "message", "The picture is not a PNG image.");
        Map<String, Object> row = find("ProfilePictures", "CustomerId", c.s("customerId"));
        if (row == null) table("ProfilePictures").add(row = map("CustomerId", c.s("customerId")));
        row.put("Bytes", png.length);
        row.put("image_url", "https://portal.example/uploads/profile/" + c.s("customerId") + ".png");
        return map("status_code", "0", "message", "Profile picture updated.");
    }

    private static Object profileImage(String customerId) {
        Map<String, Object> row = find("ProfilePictures", "CustomerId", customerId);
        return List.of(row == null ? map("status_code", "1", "message", "No profile picture.")
                : map("status_code", "0", "image_url", row.get("image_url")));
    }

    /** {customerId} -> {status_code, service{status, messages}, broadcast{status, messages}} from Alerts (customer or "ALL"). */
    static Object alerts(Call c) {
        if (PackEndpoints.rooms(c.s("customerId")).isEmpty()) return map("status_code", "1", "message", "Invalid customer id.");
        Map<String, Object> out = map("status_code", "0");
        for (String type : new String[] {"service", "broadcast"}) {
            List<Object> messages = new ArrayList<>();
            for (Map<String, Object> a : table("Alerts"))
                if (text(a.get("Type")).equalsIgnoreCase(type)
                        && (text(a.get("CustomerId")).equals(c.s("customerId")) || text(a.get("CustomerId")).equalsIgnoreCase("ALL")))
                    messages.add(a.get("Message"));
            out.put(type, map("status", messages.isEmpty() ? "0" : "1", "messages", messages));
        }
        return out;
    }

    // ---- guide ----

    /** {serviceId, scheduleDays (0 = today)} -> Data{DELRANGE, Schedule[[[event]]]} of the channel's day. */
    static Object channelSchedule(Call c) {
        if (find("Channels", "ServiceId", c.s("serviceId")) == null) return map("Message", "Unknown service " + c.s("serviceId"));
        int days;
        try {
            days = Integer.parseInt(c.s("scheduleDays").isEmpty() ? "0" : c.s("scheduleDays"));
        } catch (NumberFormatException e) {
            return map("Message", "scheduleDays must be a number");
        }
        String date = LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ROOT));
        List<Object> events = new ArrayList<>();
        for (Map<String, Object> e : table("Schedule"))
            if (text(e.get("ServiceId")).equals(c.s("serviceId")))
                events.add(List.of(map("EVENTID", text(e.get("EventId")) + "-" + days, "NAME", e.get("Name"), "SYNOPSIS", e.get("Synopsis"),
                        "DURATION", e.get("Duration"), "START", map("DATE", date, "TIME", e.get("Start")),
                        "TRACK", map("UNIQUE_EVENT_ID", text(e.get("EventId")) + "-" + days))));
        return map("Data", map("DELRANGE", map("START_DATE", date, "START_TIME", "00:00:00", "END_DATE", date, "END_TIME", "23:59:59"),
                "Schedule", List.of(events)));
    }

    /**
     * {searchFor program|channel, searchInput} -> EpgSearchResult{search_data[today's events whose name (or channel's
     * name) holds the input]}; EVENTID is the service id followed by the 4-digit event id (the guide cuts the 4 off).
     */
    static Object epgSearch(Call c) {
        String input = c.s("searchInput").toLowerCase(Locale.ROOT);
        boolean channel = c.s("searchFor").equalsIgnoreCase("channel");
        String date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ROOT));
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> e : table("Schedule")) {
            Map<String, Object> ch = find("Channels", "ServiceId", text(e.get("ServiceId")));
            String name = channel ? (ch == null ? "" : text(ch.get("Name"))) : text(e.get("Name"));
            if (!input.isEmpty() && name.toLowerCase(Locale.ROOT).contains(input))
                found.add(map("EVENTID", text(e.get("ServiceId")) + text(e.get("EventId")), "NAME", e.get("Name"),
                        "DURATION", e.get("Duration"), "START", map("DATE", date, "TIME", e.get("Start"))));
        }
        return map("EpgSearchResult", map("search_data", found));
    }

    /** {customerId, serviceId, sCNumberField}: adds or removes the favourite; HTTP 200, or 400/404 (the app reads the status). */
    static Object favourite(Call c, boolean add) {
        if (PackEndpoints.room(c.s("customerId"), c.s("sCNumberField")) == null) throw new Status(404, "unknown customer or smart card");
        if (find("Channels", "ServiceId", c.s("serviceId")) == null) throw new Status(404, "unknown service " + c.s("serviceId"));
        Map<String, Object> found = null;
        for (Map<String, Object> f : table("Favourites"))
            if (text(f.get("SCNumber")).equals(c.s("sCNumberField")) && text(f.get("ServiceId")).equals(c.s("serviceId"))) found = f;
        if (add && found == null) table("Favourites").add(map("SCNumber", c.s("sCNumberField"), "ServiceId", c.s("serviceId")));
        if (!add && found == null) throw new Status(400, "not a favourite");
        if (!add) table("Favourites").remove(found);
        return map("message", add ? "Added to favourites" : "Removed from favourites");
    }

    // ---- cinema ----

    /** {customerId} -> the cinema movies on show. */
    static Object cinemaList(Call c) {
        if (PackEndpoints.rooms(c.s("customerId")).isEmpty()) return map("message", "Invalid customer id.");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : table("Cinema"))
            out.add(map("movieName", m.get("movieName"), "channelNo", text(m.get("channelNo")), "ShowDates", m.get("ShowDates"),
                    "Synopsis", m.get("Synopsis"), "youtube", m.get("youtube"), "image", m.get("image")));
        return out;
    }

    /** {customerId, sCNumberField} -> subscribes the card to the cinema service; AddD2HCinemaResult holds the outcome. */
    static Object addCinema(Call c) {
        Map<String, Object> room = PackEndpoints.room(c.s("customerId"), c.s("sCNumberField"));
        if (room == null) return map("AddD2HCinemaResult", "Invalid customer id or smart card number.");
        if (find("CinemaSubscriptions", "SCNumber", c.s("sCNumberField")) != null)
            return map("AddD2HCinemaResult", "Cinema is already active on " + room.get("RoomName") + ".");
        table("CinemaSubscriptions").add(map("SCNumber", c.s("sCNumberField"), "CustomerId", c.s("customerId"), "On", LocalDate.now().toString()));
        return map("AddD2HCinemaResult", "Cinema subscribed on " + room.get("RoomName") + ".");
    }

    // ---- FAQ, inbox, DVR ----

    /** {search} -> the questions whose question or answer holds every word of the search (all for none). */
    static Object faq(Call c) {
        String[] words = c.s("search").toLowerCase(Locale.ROOT).split("\\s+");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : table("Faq")) {
            String all = (text(f.get("question")) + " " + text(f.get("answer"))).toLowerCase(Locale.ROOT);
            boolean hit = true;
            for (String w : words) hit &= all.contains(w);
            if (hit) out.add(map("question", f.get("question"), "answer", f.get("answer")));
        }
        return out;
    }

    /**
     * {customerId, method PULL} -> the customer's stored list under listKey; {method PUSH, listKey[...]} replaces it
     * (what the device kept after deleting). Rows of table carry CustomerId and the given fields.
     */
    static Object listing(Call c, String tableName, String none, String listKey, String... fields) {
        String customerId = c.s("customerId");
        if (PackEndpoints.rooms(customerId).isEmpty()) return map("status_code", "1", "message", "Invalid customer id.");
        List<Map<String, Object>> rows = table(tableName);
        if (c.s("method").equalsIgnoreCase("PULL")) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : rows)
                if (text(r.get("CustomerId")).equals(customerId)) {
                    Map<String, Object> item = map();
                    for (String f : fields) item.put(f, text(r.get(f)));
                    out.add(item);
                }
            return out.isEmpty() ? map("status_code", "1", "message", none) : map("status_code", "0", listKey, out);
        }
        if (!c.s("method").equalsIgnoreCase("PUSH") || !(c.in.get(listKey) instanceof List))
            return map("status_code", "1", "message", "method must be PULL, or PUSH with " + listKey);
        rows.removeIf(r -> text(r.get("CustomerId")).equals(customerId));
        for (Object o : (List<?>) c.in.get(listKey)) {
            Map<String, Object> row = map("CustomerId", customerId);
            for (String f : fields) row.put(f, text(((Map<?, ?>) o).get(f)));
            rows.add(row);
        }
        return map("status_code", "0", "message", "List updated.");
    }

    /**
     * {sCNumberField, eventID (an airing: event id-day)} or {sCNumberField, dvbTriplet, StartDateTime, EndDateTime}
     * -> the recording kept in DvrRecordings for the room's customer (what dvrListing lists); {Message} "1028" or why not.
     */
    static Object scheduleRecording(Call c) {
        Map<String, Object> room = find("PackRooms", "SCNumber", c.s("sCNumberField"));
        if (room == null) return map("Message", "Invalid smart card number.");
        if (!Boolean.TRUE.equals(room.get("HD"))) return map("Message", "Recording is not enabled on this room.");
        DateTimeFormatter form = DateTimeFormatter.ofPattern("uuuu/MM/dd HH:mm:ss", Locale.ROOT).withResolverStyle(java.time.format.ResolverStyle.STRICT);
        Map<String, Object> rec;
        if (!c.s("eventID").isEmpty()) {
            String[] id = c.s("eventID").split("-");
            Map<String, Object> e = find("Schedule", "EventId", id[0]);
            if (e == null || id.length != 2 || !id[1].matches("\\d+")) return map("Message", "Unknown event " + c.s("eventID") + ".");
            String date = LocalDate.now().plusDays(Integer.parseInt(id[1])).format(DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ROOT));
            rec = map("EventId", c.s("eventID"), "Name", e.get("Name"), "Synopsis", e.get("Synopsis"), "startDateTime", date + " " + e.get("Start"));
        } else {
            Map<String, Object> ch = find("Channels", "dvbTriplet", c.s("dvbTriplet"));
            if (ch == null) return map("Message", "Unknown service " + c.s("dvbTriplet") + ".");
            java.time.LocalDateTime start, end;
            try {
                start = java.time.LocalDateTime.parse(c.s("StartDateTime"), form);
                end = java.time.LocalDateTime.parse(c.s("EndDateTime"), form);
            } catch (java.time.format.DateTimeParseException ex) {
                return map("Message", "StartDateTime and EndDateTime must be yyyy/MM/dd HH:mm:ss.");
            }
            if (!end.isAfter(start)) return map("Message", "EndDateTime must be after StartDateTime.");
            rec = map("EventId", c.s("dvbTriplet") + "@" + c.s("StartDateTime"), "Name", ch.get("Name"),
                    "Synopsis", "Until " + c.s("EndDateTime"), "startDateTime", c.s("StartDateTime"));
        }
        rec.put("CustomerId", text(room.get("CustomerId")));
        rec.put("SCNumber", c.s("sCNumberField"));
        table("DvrRecordings").add(rec);
        return map("Message", "1028");
    }

    // ---- box and rooms ----

    /** {customerId, sCNumberField} -> DeviceWarrantyDetail{ProductWarranty} of the room's box. */
    static Object warranty(Call c) {
        Map<String, Object> room = PackEndpoints.room(c.s("customerId"), c.s("sCNumberField"));
        if (room == null) return map("ResponseCode", "1", "message", "Invalid customer id or smart card number.");
        Map<String, Object> w = find("Warranty", "STBNumber", text(room.get("STBNumber")));
        String until = w == null ? "" : text(w.get("WarrantyUntil"));
        return map("DeviceWarrantyDetail", map("STBNumber", room.get("STBNumber"), "ProductWarranty",
                until.isEmpty() ? "Not Available" : LocalDate.parse(until).isBefore(LocalDate.now()) ? "Out of warranty/ Chargeable" : "Valid till " + until));
    }

    /** {customerId, sCNumberField, roomName} -> renames the room; {ResponseCode, message}. */
    static Object renameRoom(Call c) {
        Map<String, Object> room = PackEndpoints.room(c.s("customerId"), c.s("sCNumberField"));
        if (room == null) return map("ResponseCode", "1", "message", "Invalid customer id or smart card number.");
        if (c.s("roomName").isEmpty()) return map("ResponseCode", "1", "message", "Room name is required.");
        room.put("RoomName", c.s("roomName"));
        return map("ResponseCode", "0", "message", "Room name updated to " + c.s("roomName") + ".");
    }

    // ---- help requests ----

    /** {customerId, sCNumber}: an open ticket of this type for the customer's card -> {Message, ResponseCode "0"}. */
    private static Map<String, Object> request(Call c, String type) {
        Map<String, Object> sub = SelfHelpEndpoints.customer(c.s("customerId"));
        if (sub == null) return SelfHelpEndpoints.result("Invalid customer id " + c.s("customerId"), "1");
        Map<String, Object> conn = SelfHelpEndpoints.card(sub, c.s("sCNumber"));
        if (conn == null) return SelfHelpEndpoints.result("Smart card " + c.s("sCNumber") + " is not registered to this customer", "2");
        Map<String, Object> open = SelfHelpEndpoints.openRequest(c.s("sCNumber"), type);
        if (open != null) return SelfHelpEndpoints.result("A request for " + type + " is already open: " + open.get("TicketNo"), "4");
        Map<String, Object> ticket = SelfHelpEndpoints.raise(conn, type, type, map());
        Map<String, Object> out = SelfHelpEndpoints.result("Your request for " + type + " is registered. Ticket no. " + ticket.get("TicketNo"), "0");
        out.put("TicketNo", ticket.get("TicketNo"));
        return out;
    }

    /** {customerId, sCNumber} -> RaiseUpgradeRequestResult{Message, ResponseCode, Complaint{Description}}. */
    static Object upgradeRequest(Call c) {
        Map<String, Object> out = request(c, "Upgrade Hardware");
        if ("0".equals(out.get("ResponseCode")))
            out.put("Complaint", map("Description", "Hardware upgrade for " + c.s("sCNumber") + ", ticket no. " + out.get("TicketNo")));
        return map("RaiseUpgradeRequestResult", out);
    }

    /** {customerId, sCNumber, complaint_for} -> {Message, ResponseCode}: a complaint ticket about the card. */
    static Object complaint(Call c) {
        if (c.s("complaint_for").isEmpty()) return SelfHelpEndpoints.result("complaint_for is required", "3");
        return request(c, "Complaint " + c.s("complaint_for"));
    }

    /** {customerId, sCNumber, commandName} -> {message{Message, ResponseCode}}: the fix command sent to the box. */
    static Object deviceCommand(Call c) {
        Map<String, Object> sub = SelfHelpEndpoints.customer(c.s("customerId"));
        if (sub == null || SelfHelpEndpoints.card(sub, c.s("sCNumber")) == null)
            return map("message", SelfHelpEndpoints.result("Invalid customer id or smart card number.", "1"));
        if (!List.of("Reauthorize", "Refresh", "UpdateMyAccount").contains(c.s("commandName")))
            return map("message", SelfHelpEndpoints.result("Unknown command " + c.s("commandName"), "2"));
        table("DeviceCommands").add(map("SCNumber", c.s("sCNumber"), "Command", c.s("commandName"), "On", LocalDate.now().toString()));
        return map("message", SelfHelpEndpoints.result(c.s("commandName") + " sent to " + c.s("sCNumber") + ".", "0"));
    }

    private TabletEndpoints() {}
}
