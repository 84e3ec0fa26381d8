/*
 * Stand-in backend endpoints of packs, add-ons and a-la-carte channels: the legacy v2 product calls (plain JSON,
 * posted through WSMain on several hosts). Works on the tables PackRooms (a customer's rooms and smart cards),
 * Products (base packs 1, add-ons 2, mirror packs 5, a-la-carte 6), Channels and Subscriptions (what each smart
 * card has), so that a pack change or an added add-on shows on the next look. Reply shapes follow the screens.
 * Also the TV guide service (epg.*): client sign-in with a token, genres, languages, channels (Channels rows with
 * an Lcn), schedules built from each channel's daily Programmes over yesterday to a week ahead, search, programme.
 * And the signed-in subscriber's (token) offers: mega-matrix offers (MegaMatrixOffers), the pack-upgrade consent
 * (PackConsents), a free VAS (VasScripts, taken ones in VasLogs), HD channel swaps (HdSwaps) and pack-change
 * requests (PackChangeRequests).
 */
package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.map;
import static stubserver.StubServer.table;
import static stubserver.StubServer.text;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import stubserver.StubServer.Call;

final class PackEndpoints {
    static void register() {
        v2("product/GetAddOnsByCustomerIdAndSCNoWithResponseId", c -> cardProducts(c, "AddOnList", "2", "6"));
        v2("product/GetApplicableAddOnsWithResponseId", c -> applicable(c, "AddOnList", "2"));
        v2("alacarte/GetChannelsByCustomerIdAndSCNoWithClientAuthentication", c -> cardProducts(c, "Channels", "6"));
        v2("alacarte/GetApplicableChannels", c -> applicable(c, "Channels", "6"));
        v2("product/ProductToChannelInfo", PackEndpoints::productChannels);
        v2("epg/getAllEpgByGenre", PackEndpoints::channelsByGenre);
        v2("product/GetUpgradeDowngradeProductByCustomer", PackEndpoints::upgradeDowngradeList);
        v2("product/GetProductsByCustomerIdForMultiDowngradeWithResponseAndAuth", c -> packsBeside(c.s("customerId"), false));
        v2("product/getMirrorPackage", PackEndpoints::mirrorPackage);
        v2("product/getAddonsForScardAtUpgradeDowngrade", PackEndpoints::addonsAtChange);
        v2("product/ApplyUpgradeDowngrade", c -> applyChange(c, "PackageUpgradeDowngradeWithResponseAndAuthResult", true));
        v2("product/ApplyDowngrade", c -> applyChange(c, "PackageDowngradeWithResponseAndAuthResult", false));
        v2("product/RaiseMultiroomDowngradeRequest", PackEndpoints::raiseDowngrade);
        v2("product/GetPackageComparisonDetails", PackEndpoints::comparison);
        v2("product/AddRemoveAddons", PackEndpoints::addRemoveAddons);
        v2("alacarte/AddMultiAddonAlacarte", PackEndpoints::addMultiAlacarte);
        StubServer.register("/api/InfinityApp/SubmitSDHDProspectiveLead", PackEndpoints::sdHdLead);
        StubServer.register("/api/TradeApps/GetOfferMegaMatrixBySMSID", PackEndpoints::megaMatrix);
        StubServer.register("/api/InfinityApp/GetPackUpgradeConsentMessage", PackEndpoints::consentMessage);
        StubServer.register("/api/InfinityApp/UpdatePackUpgradeConsent", PackEndpoints::updateConsent);
        StubServer.register("/api/TradeApps/GetAlacarteDetails", PackEndpoints::hdSwaps);
        StubServer.register("/api/InfinityApp/SubmitPackgeChangeRequest", PackEndpoints::packChangeRequest);
        StubServer.register("/api/InfinityApp/SubmitAlacarteRequest", PackEndpoints::packChangeRequest);
        StubServer.register("/api/InfinityApp/GetEligblescriptForVAS", PackEndpoints::freeVas);
        StubServer.register("/api/InfinityApp/SaveProfileLog", PackEndpoints::saveFreeVas);
        StubServer.register("/provider/api/v1/epg/client/auth/signin", PackEndpoints::epgSignIn);
        StubServer.register("/api/v1/epg/entities/genres", c -> guide(c, () -> distinct("GenreName", "channelgenre")));
        StubServer.register("/api/v1/epg/entities/language/list", c -> guide(c, () -> distinct("Language", "languagename")));
        StubServer.register("/api/v1/epg/entities/channels", c -> guide(c, () -> guideChannels(c)));
        StubServer.register("/tv/api/v1/epg/entities/programs", c -> guide(c, () -> schedules(c)));
        StubServer.register("/tv/api/v1/epg/entities/search/keyword", c -> guide(c, () -> search(c)));
        StubServer.register("/tv/api/v1/epg/entities/program/*", c -> guide(c, () -> programme(c)));
    }

    /** Registers /api/v2/<path>/ with and without the trailing slash (the screens call both forms). */
    private static void v2(String path, StubServer.Endpoint e) {
        StubServer.register("/api/v2/" + path + "/", e);
        StubServer.register("/api/v2/" + path, e);
    }

    // ---- look-ups ----

    /** Rooms of a customer: by PackRooms.CustomerId, or through a subscriber row holding that customer id. */
    static List<Map<String, Object>> rooms(String customerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (customerId.isEmpty()) return out;
        String smsId = null;
        for (Map<String, Object> s : table("Subscribers"))
            for (String k : new String[] {"CustomerId", "CustomerID", "D2HCustomerID"})
                if (customerId.equals(text(s.get(k)))) smsId = text(s.get("SMSID"));
        for (Map<String, Object> r : table("PackRooms"))
            if (customerId.equals(text(r.get("CustomerId"))) || smsId != null && smsId.equals(text(r.get("SMSID")))) out.add(r);
        return out;
    }

    static Map<String, Object> room(String customerId, String scNumber) {
        for (Map<String, Object> r : rooms(customerId)) if (text(r.get("SCNumber")).equals(scNumber)) return r;
        return null;
    }

    static Map<String, Object> product(String id) { return find("Products", "ProductId", id); }

    static String category(Map<String, Object> p) { return text(p.get("CategoryId")); }

    static double price(Map<String, Object> p) { return p.get("Price") instanceof Number ? ((Number) p.get("Price")).doubleValue() : 0; }

    /** Active and pending subscriptions of a card. */
    static List<Map<String, Object>> subscriptions(String scNumber) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : table("Subscriptions")) if (text(s.get("SCNumber")).equals(scNumber)) out.add(s);
        return out;
    }

    /** The card's base (category 1) or mirror (category 5) subscription. */
    static Map<String, Object> baseSubscription(String scNumber) {
        for (Map<String, Object> s : subscriptions(scNumber)) {
            Map<String, Object> p = product(text(s.get("ProductId")));
            if (p != null && (category(p).equals("1") || category(p).equals("5"))) return s;
        }
        return null;
    }

    static Map<String, Object> subscription(String scNumber, String productId) {
        for (Map<String, Object> s : subscriptions(scNumber)) if (text(s.get("ProductId")).equals(productId)) return s;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> list(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) for (Object o : (List<Object>) v) if (!text(o).isEmpty()) out.add(text(o));
        return out;
    }

    /** One add-on / channel row as the add-on screens read it (23 fields and the logo). */
    static Map<String, Object> row(String customerId, Map<String, Object> room, Map<String, Object> p, Map<String, Object> sub) {
        String status = sub == null ? "Inactive" : text(sub.get("Status"));
        String cat = category(p);
        return map("Action", sub == null ? "ADD" : "REMOVE", "AgreementDetailId", sub == null ? "0" : text(sub.get("AgreementDetailId")),
                "CategoryId", cat, "CategoryName", cat.equals("2") ? "Add-On" : cat.equals("6") ? "Ala-Carte" : "Base",
                "CommercialProductId", text(p.get("ProductId")), "CommercialProductName", text(p.get("Name")),
                "CustomerId", customerId, "DBR", "0", "DeviceStatus", "Active", "Exception", "null", "ExceptionArea", "null",
                "IsActivated", String.valueOf(sub != null), "IsChecked", String.valueOf(sub != null), "IsDeviceLinked", "true",
                "IsException", "false", "LinkedPadId", "0", "LockInPeriod", text(p.get("LockInPeriod")), "PackageId", text(p.get("ProductId")),
                "Price", text(p.get("Price")), "SCNumber", text(room.get("SCNumber")), "STBName", text(room.get("STBName")),
                "STBNumber", text(room.get("STBNumber")), "Status", status,
                "logo", "https://media.example/uploads/channel/" + list(p.get("Channels")).stream().findFirst().orElse("0") + ".jpg");
    }

    static Map<String, Object> listError(String key, String msg) { return map("ResponseCode", "1", "Message", msg, key, new ArrayList<>()); }

    // ---- lists ----

    /** {customerId, sCNumberField} -> the card's subscribed products of the given categories. */
    static Object cardProducts(Call c, String key, String... categories) {
        Map<String, Object> room = room(c.s("customerId"), c.s("sCNumberField"));
        if (room == null) return listError(key, "Invalid customer id or smart card number.");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> s : subscriptions(c.s("sCNumberField"))) {
            Map<String, Object> p = product(text(s.get("ProductId")));
            if (p != null && List.of(categories).contains(category(p))) rows.add(row(c.s("customerId"), room, p, s));
        }
        return map("ResponseCode", "0", "Message", "Success", key, rows);
    }

    /** Every product of the category that the card may take, with its status on the card. */
    static Object applicable(Call c, String key, String category) {
        Map<String, Object> room = room(c.s("customerId"), c.s("sCNumberField"));
        if (room == null) return listError(key, "Invalid customer id or smart card number.");
        if (baseSubscription(c.s("sCNumberField")) == null) return listError(key, "No active product found on given Smart Card.");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : table("Products"))
            if (category(p).equals(category) && price(p) > 0)
                rows.add(row(c.s("customerId"), room, p, subscription(c.s("sCNumberField"), text(p.get("ProductId")))));
        return map("ResponseCode", "0", "Message", "Success", key, rows);
    }

    /** {productId} -> [{ServiceId, channelName, ImageId, GenreId, GenreName}]; an unknown product has none. */
    static Object productChannels(Call c) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> p = product(c.s("productId"));
        if (p != null) for (String id : list(p.get("Channels"))) {
            Map<String, Object> ch = find("Channels", "ServiceId", id);
            if (ch != null) out.add(map("ServiceId", id, "channelName", ch.get("Name"), "ImageId", id + ".jpg",
                    "GenreId", ch.get("GenreId"), "GenreName", ch.get("GenreName")));
        }
        return out;
    }

    /** {genreId (-1 = all), productId} -> Data[{GENREID, GENRENAME, SERVICE, dvbTriplet, channelName, channelId}]. */
    static Object channelsByGenre(Call c) {
        Map<String, Object> p = product(c.s("productId"));
        boolean all = c.s("productId").equals("-1"); // the tablet's guide preload asks for every channel
        if (p == null && !all) return map("Data", new ArrayList<>(), "Message", "Unknown product " + c.s("productId"));
        List<Object> out = new ArrayList<>();
        for (String id : all ? table("Channels").stream().map(ch -> text(ch.get("ServiceId"))).toList() : list(p.get("Channels"))) {
            Map<String, Object> ch = find("Channels", "ServiceId", id);
            if (ch != null && (c.s("genreId").equals("-1") || c.s("genreId").isEmpty() || c.s("genreId").equals(text(ch.get("GenreId")))))
                out.add(map("GENREID", text(ch.get("GenreId")), "GENRENAME", ch.get("GenreName"), "SERVICE", id,
                        "dvbTriplet", ch.get("dvbTriplet"), "channelName", ch.get("Name"), "channelId", id));
        }
        return map("Data", out);
    }

    /** {customerId, ProcessFlow UPGRADE|DOWNGRADE} -> base packs dearer (or cheaper) than the customer's first room's. */
    static Object upgradeDowngradeList(Call c) { return packsBeside(c.s("customerId"), !c.s("ProcessFlow").equalsIgnoreCase("DOWNGRADE")); }

    /** Base packs dearer (up) or cheaper than the customer's first room's; also the multi-card downgrade list ({customerId}). */
    static Object packsBeside(String customerId, boolean up) {
        List<Map<String, Object>> rooms = rooms(customerId);
        if (rooms.isEmpty()) return map("exceptionStatus", "true", "message", "Invalid customer id.");
        Map<String, Object> base = null;
        for (Map<String, Object> r : rooms) {
            Map<String, Object> s = baseSubscription(text(r.get("SCNumber")));
            if (s != null && category(product(text(s.get("ProductId")))).equals("1")) { base = product(text(s.get("ProductId"))); break; }
        }
        if (base == null) return map("exceptionStatus", "true", "message", "No active package found.");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : table("Products"))
            if (category(p).equals("1") && (up ? price(p) > price(base) : price(p) < price(base)))
                out.add(map("productId", text(p.get("ProductId")), "productName", p.get("Name"),
                        "minBalance", text(p.get("MinBalance")), "price", text(p.get("Price"))));
        return map("exceptionStatus", "false", "message", out.isEmpty() ? "Upgrade Not Available!" : "Success", "UpgradeDowngradeProduct", out);
    }

    /** {PackageId} -> {MirrorPackageId} (the pack a second room gets with that base). */
    static Object mirrorPackage(Call c) {
        Map<String, Object> p = product(c.s("PackageId"));
        if (p == null || text(p.get("MirrorPackageId")).isEmpty()) return map("MirrorPackageId", "", "Message", "No mirror package for " + c.s("PackageId"));
        return map("MirrorPackageId", text(p.get("MirrorPackageId")), "Message", "Success");
    }

    /** {customerId, sCNumberField, queryProductId} -> min/max free choices and the add-ons (free ones to pick, price 0). */
    static Object addonsAtChange(Call c) {
        if (room(c.s("customerId"), c.s("sCNumberField")) == null) return map("Message", "Invalid customer id or smart card number.");
        Map<String, Object> pack = product(c.s("queryProductId"));
        if (pack == null) return map("Message", "Unknown package " + c.s("queryProductId"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : table("Products"))
            if (category(p).equals("2")) out.add(map("ID", text(p.get("ProductId")), "Name", p.get("Name"), "Price", text(p.get("Price"))));
        return map("minPackages", text(pack.get("MinPackages") == null ? 0 : pack.get("MinPackages")),
                "maxPackages", text(pack.get("MaxPackages") == null ? 0 : pack.get("MaxPackages")), "AddonList", out);
    }

    // ---- changes ----

    /**
     * {customerId, UDObj{SmartCardWithPackage[{SCNumber, PackageID, IsMirror, AddOns[]}]}}: each card gets the new pack
     * (a mirror pack when IsMirror) and the chosen add-ons. Upgrades must be dearer, downgrades cheaper; an upgrade
     * deducts from the subscriber's balance what the app's confirmation names: the chosen pack's price (not the mirror
     * packs, not the add-ons chosen with it), once per card (a card that stands twice in one request is one change).
     */
    @SuppressWarnings("unchecked")
    static Object applyChange(Call c, String key, boolean upgrade) {
        Object ud = c.in.get("UDObj");
        List<Object> cards = ud instanceof Map && ((Map<String, Object>) ud).get("SmartCardWithPackage") instanceof List
                ? (List<Object>) ((Map<String, Object>) ud).get("SmartCardWithPackage") : new ArrayList<>();
        if (rooms(c.s("customerId")).isEmpty()) return map(key, map("Message", "Invalid customer id.", "ResponseCode", 1));
        if (cards.isEmpty()) return map(key, map("Message", "No smart card with package given.", "ResponseCode", 1));
        double total = 0;
        Set<String> charged = new LinkedHashSet<>();
        for (Object o : cards) {
            Map<String, Object> card = (Map<String, Object>) o;
            String sc = text(card.get("SCNumber"));
            Map<String, Object> pack = product(text(card.get("PackageID")));
            Map<String, Object> base = baseSubscription(sc);
            if (room(c.s("customerId"), sc) == null) return map(key, map("Message", "Smart card " + sc + " is not of this customer.", "ResponseCode", 1));
            if (pack == null || !(category(pack).equals("1") || category(pack).equals("5")))
                return map(key, map("Message", "Unknown package " + text(card.get("PackageID")) + ".", "ResponseCode", 1));
            if (base != null) {
                Map<String, Object> now = product(text(base.get("ProductId")));
                if (text(now.get("ProductId")).equals(text(pack.get("ProductId"))))
                    return map(key, map("Message", "Package " + now.get("Name") + " is already active.", "ResponseCode", 1));
                if (upgrade ? price(pack) <= price(now) : price(pack) >= price(now))
                    return map(key, map("Message", (upgrade ? "Upgrade" : "Downgrade") + " is not allowed to " + pack.get("Name") + ".", "ResponseCode", 1));
            }
            if (upgrade && category(pack).equals("1") && charged.add(sc)) total += price(pack);
        }
        Map<String, Object> payer = find("Subscribers", "SMSID", text(rooms(c.s("customerId")).get(0).get("SMSID")));
        if (upgrade && payer != null && payer.get("Balance") != null) payer.put("Balance", Double.parseDouble(text(payer.get("Balance"))) - total);
        for (Object o : cards) {
            Map<String, Object> card = (Map<String, Object>) o;
            String sc = text(card.get("SCNumber"));
            Map<String, Object> base = baseSubscription(sc);
            if (base == null) subscribe(sc, text(card.get("PackageID")));
            else { base.put("ProductId", text(card.get("PackageID"))); base.put("ChangedOn", Instant.now().toString()); }
            Map<String, Object> sub = find("Subscribers", "VCNo", sc), pack = product(text(card.get("PackageID")));
            if (sub != null && category(pack).equals("1")) { // the subscriber's own card: its base pack as the home shows it
                sub.put("PackageID", Long.parseLong(text(pack.get("ProductId"))));
                sub.put("PackageName", pack.get("Name"));
                sub.put("PackagePrice", price(pack));
            }
            for (String addOn : list(card.get("AddOns"))) if (product(addOn) != null && subscription(sc, addOn) == null) subscribe(sc, addOn);
        }
        return map(key, map("Message", "Success", "ResponseCode", 0));
    }

    /** {customerId, sCNumber, downgradePackageId, downgradePackageName} -> a service request kept in PackServiceRequests. */
    static Object raiseDowngrade(Call c) {
        String key = "RaiseMultiroomDowngradeRequestResult";
        if (room(c.s("customerId"), c.s("sCNumber")) == null) return map(key, map("Message", "Invalid customer id or smart card number.", "ResponseCode", 1));
        Map<String, Object> pack = product(c.s("downgradePackageId"));
        if (pack == null || !category(pack).equals("1")) return map(key, map("Message", "Unknown package " + c.s("downgradePackageId") + ".", "ResponseCode", 1));
        String no = "SR" + (8000001 + table("PackServiceRequests").size());
        table("PackServiceRequests").add(map("ServiceRequestNo", no, "CustomerId", c.s("customerId"), "SCNumber", c.s("sCNumber"),
                "DowngradePackageId", c.s("downgradePackageId"), "DowngradePackageName", c.s("downgradePackageName"), "RaisedOn", Instant.now().toString()));
        return map(key, map("Message", "Success: service request " + no + " raised", "ResponseCode", 0, "ServiceRequestNo", no));
    }

    /** {FromPackageId, ToPackageId, ...} -> NewChannel / LostChannel {ChannelName[]}. */
    static Object comparison(Call c) {
        Map<String, Object> from = product(c.s("FromPackageId")), to = product(c.s("ToPackageId"));
        if (from == null || to == null) return map("Message", "Unknown package " + (from == null ? c.s("FromPackageId") : c.s("ToPackageId")));
        Set<String> a = new LinkedHashSet<>(list(from.get("Channels"))), b = new LinkedHashSet<>(list(to.get("Channels")));
        return map("Message", "Success", "NewChannel", map("ChannelName", names(b, a)), "LostChannel", map("ChannelName", names(a, b)));
    }

    private static List<Object> names(Set<String> in, Set<String> notIn) {
        List<Object> out = new ArrayList<>();
        for (String id : in) if (!notIn.contains(id)) { Map<String, Object> ch = find("Channels", "ServiceId", id); if (ch != null) out.add(ch.get("Name")); }
        return out;
    }

    /** {customerId, sCNumberField, AddOnsIds[], mode ADD|REMOVE} -> Add/RemoveAddOns...Result {Message, ResponseCode}. */
    static Object addRemoveAddons(Call c) {
        boolean add = !c.s("mode").equalsIgnoreCase("REMOVE");
        String key = add ? "AddAddOnsWithResponseIDAndClientAuthenticationResult" : "RemoveAddOnsWithResponseIDAndClientAuthenticationResult";
        Object r = change(c, "AddOnsIds", add);
        return map(key, r);
    }

    /** {customerId, sCNumberField, commercialProductIds[]} -> {Message, ResponseCode}: the a-la-carte channels are added. */
    static Object addMultiAlacarte(Call c) { return change(c, "commercialProductIds", true); }

    private static Map<String, Object> change(Call c, String idsKey, boolean add) {
        String sc = c.s("sCNumberField");
        Map<String, Object> room = room(c.s("customerId"), sc);
        if (room == null) return map("Message", "Invalid customer id or smart card number.", "ResponseCode", 1);
        List<String> ids = list(c.in.get(idsKey));
        if (ids.isEmpty()) return map("Message", "No add-on given.", "ResponseCode", 1);
        double total = 0;
        for (String id : ids) {
            Map<String, Object> p = product(id);
            if (p == null || !(category(p).equals("2") || category(p).equals("6"))) return map("Message", "Unknown add-on " + id + ".", "ResponseCode", 1);
            if (add == (subscription(sc, id) != null))
                return map("Message", p.get("Name") + (add ? " is already active on " : " is not active on ") + sc + ".", "ResponseCode", 1);
            total += price(p);
        }
        Map<String, Object> sub = find("Subscribers", "SMSID", text(room.get("SMSID")));
        Object balance = sub == null ? null : sub.get("Balance");
        if (add && balance != null) {
            double have = Double.parseDouble(text(balance));
            if (have < total) return map("Message", "Insufficient balance: recharge with Rs " + (total - have) + " to add.", "ResponseCode", 2);
            sub.put("Balance", have - total);
        }
        for (String id : ids) {
            if (add) subscribe(sc, id);
            else table("Subscriptions").remove(subscription(sc, id));
        }
        return map("Message", add ? "Success: added" : "Success: removed", "ResponseCode", 0);
    }

    private static void subscribe(String sc, String productId) {
        table("Subscriptions").add(map("SCNumber", sc, "ProductId", productId, "Status", "Active",
                "AgreementDetailId", String.valueOf(table("Subscriptions").stream().mapToLong(s -> Long.parseLong(text(s.get("AgreementDetailId")))).max().orElse(7000000) + 1),
                "ActivatedOn", Instant.now().toString()));
    }

    // ---- SD -> HD upgrade lead (encrypted, signed in) ----

    /** {VCNO, MobileNo, AlternateNo, Name, LanguageId, UserId} of the token's SD subscriber -> a lead in SdHdLeads. */
    static Object sdHdLead(Call c) {
        Map<String, Object> sub = c.subscriber();
        if (!c.s("VCNO").equals(text(sub.get("VCNo")))) return map("ErrorCode", 1, "ErrorMsg", "VC number is not of this subscriber");
        if (!c.s("MobileNo").matches("[6-9]\\d{9}") || !c.s("AlternateNo").matches("[6-9]\\d{9}"))
            return map("ErrorCode", 1, "ErrorMsg", "A valid mobile number and alternate number are required");
        if (text(sub.get("IsHD")).equals("1")) return map("ErrorCode", 1, "ErrorMsg", "This connection is already HD");
        table("SdHdLeads").add(map("SMSID", text(sub.get("SMSID")), "VCNO", c.s("VCNO"), "MobileNo", c.s("MobileNo"),
                "AlternateNo", c.s("AlternateNo"), "Name", c.s("Name"), "LanguageId", c.s("LanguageId"), "Source", c.s("Source"),
                "CreatedOn", Instant.now().toString()));
        return map("ErrorCode", 0, "ErrorMsg", "Lead submitted");
    }

    // ---- offers, consent and pack-change requests of the signed-in subscriber (encrypted, token) ----

    static Map<String, Object> result(int code, String desc, Object result) {
        return map("ResultType", code, "ResultCode", code, "ResultDesc", desc, "Result", result);
    }

    /** Active product ids on the subscriber's own card. */
    static Set<String> active(Map<String, Object> sub) {
        Set<String> out = new LinkedHashSet<>();
        for (Map<String, Object> s : subscriptions(text(sub.get("VCNo")))) out.add(text(s.get("ProductId")));
        return out;
    }

    /** The subscriber's VasScripts row (a free VAS offer) while its VAS is neither on the card nor taken (VasLogs). */
    static Map<String, Object> vasScript(Map<String, Object> sub) {
        Map<String, Object> v = find("VasScripts", "SMSID", text(sub.get("SMSID")));
        return v == null || active(sub).contains(text(v.get("VASID"))) || find("VasLogs", "SMSID", text(sub.get("SMSID"))) != null ? null : v;
    }

    /** {SMSID, UserID, Brand, Source} -> Result {ScriptId, ScriptText, VASID, OfferTNC...} of the free VAS offer; none -> ResultCode 1. */
    static Object freeVas(Call c) {
        Map<String, Object> v = vasScript(c.subscriber());
        if (v == null) return result(1, "No free VAS offer", null);
        Map<String, Object> r = new java.util.LinkedHashMap<>(v);
        r.remove("SMSID");
        return result(0, "Success", r);
    }

    /** {SMSID, ActivationType, NewPhoneNumber, NewEmailId...}: the free VAS offer is taken (a VasLogs row); taken before -> 1. */
    static Object saveFreeVas(Call c) {
        Map<String, Object> sub = c.subscriber();
        if (find("VasLogs", "SMSID", text(sub.get("SMSID"))) != null) return map("ResultCode", 1, "ResultDesc", "Free VAS already taken", "Result", 0);
        Map<String, Object> v = vasScript(sub);
        if (v == null || !c.s("ActivationType").equals(text(v.get("ScriptType")))) return map("ResultCode", 2, "ResultDesc", "No free VAS offer for this connection", "Result", 0);
        table("VasLogs").add(map("SMSID", text(sub.get("SMSID")), "VASID", text(v.get("VASID")), "ActivationType", c.s("ActivationType"),
                "NewEmailId", c.s("NewEmailId"), "NewPhoneNumber", c.s("NewPhoneNumber"), "IsWhatsapp", c.s("IsWhatsapp"),
                "IsPrimary", c.s("IsPrimary"), "State", c.s("State"), "CreatedOn", Instant.now().toString()));
        return map("ResultCode", 0, "ResultDesc", "Success", "Result", 1);
    }

    /** {SMSID, SourceType} -> the subscriber's MegaMatrixOffers rows, less packs already on the card; none -> ResultType 1. */
    static Object megaMatrix(Call c) {
        Map<String, Object> sub = c.subscriber();
        Set<String> have = active(sub);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : table("MegaMatrixOffers"))
            if (text(o.get("SMSID")).equals(text(sub.get("SMSID"))) && !have.contains(text(o.get("PackageId"))))
                out.add(map("Url", o.get("Url"), "PackageName", o.get("PackageName"), "PackagePrice", o.get("PackagePrice"),
                        "PackageId", o.get("PackageId"), "OfferDesc", o.get("OfferDesc"), "OfferType", o.get("OfferType"), "ImageUrl", o.get("ImageUrl")));
        return out.isEmpty() ? result(1, "No offer for " + text(sub.get("SMSID")), null) : result(0, "Success", out);
    }

    /** {SMSId} -> the subscriber's PackConsents row {ConsentFlag 0 pending / 1 yes / 2 no, ConsentMessage}; none -> ResultType 1. */
    static Object consentMessage(Call c) {
        Map<String, Object> sub = c.subscriber(), row = find("PackConsents", "SMSID", text(sub.get("SMSID")));
        if (row == null) return result(1, "No consent message for " + text(sub.get("SMSID")), null);
        return result(0, "Success", map("ConsentFlag", Integer.parseInt(text(row.get("ConsentFlag"))), "ConsentMessage", row.get("ConsentMessage"),
                "SMSId", text(sub.get("SMSID")), "VCNo", sub.get("VCNo")));
    }

    /** {SMSID, ConsentFlag 1|2} -> the pending consent is recorded; Result is the text the home shows. */
    static Object updateConsent(Call c) {
        Map<String, Object> sub = c.subscriber(), row = find("PackConsents", "SMSID", text(sub.get("SMSID")));
        if (row == null || !text(row.get("ConsentFlag")).equals("0")) return result(1, "No pack upgrade consent is pending", null);
        if (!c.s("ConsentFlag").equals("1") && !c.s("ConsentFlag").equals("2")) return result(1, "Invalid consent flag " + c.s("ConsentFlag"), null);
        row.put("ConsentFlag", Integer.parseInt(c.s("ConsentFlag")));
        row.put("UpdatedOn", Instant.now().toString());
        return result(0, "Success", c.s("ConsentFlag").equals("1") ? "Thank you, your pack will be upgraded on your next recharge."
                : "Thank you, your pack will stay as it is.");
    }

    /** {SMSID, Source} -> HdSwaps rows whose SD pack is on the subscriber's card and whose HD pack is not. */
    static Object hdSwaps(Call c) {
        Map<String, Object> sub = c.subscriber();
        Set<String> have = active(sub);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> w : table("HdSwaps"))
            if (have.contains(text(w.get("pkgid"))) && !have.contains(text(w.get("HDPkgid")))) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(w);
                row.put("VCNO", sub.get("VCNo"));
                row.put("ZoneID", sub.get("ZoneID"));
                out.add(row);
            }
        return out.isEmpty() ? result(1, "No HD channel is available for your connection.", null) : result(0, "Success", out);
    }

    /**
     * A pack-change request (ChangeHDBase, VAS offers): {SMSID, VCNo, TotalAmount, FormNo, Packages[{PackageID, PackageType}]...}
     * of the token's subscriber -> kept in PackChangeRequests with a reference no. (UpdateFormNo); the packs are known
     * products and at least one is not on the card yet.
     */
    @SuppressWarnings("unchecked")
    static Object packChangeRequest(Call c) {
        Map<String, Object> sub = c.subscriber();
        if (!c.s("VCNo").equals(text(sub.get("VCNo")))) return result(1, "VC number " + c.s("VCNo") + " is not of this subscriber", null);
        List<String> ids = new ArrayList<>();
        if (c.in.get("Packages") instanceof List) for (Object o : (List<Object>) c.in.get("Packages")) ids.add(text(((Map<String, Object>) o).get("PackageID")));
        if (ids.isEmpty()) return result(1, "No package given", null);
        for (String id : ids) if (product(id) == null) return result(1, "Unknown package " + id, null);
        if (active(sub).containsAll(ids)) return result(1, "The packages asked for are already active", null);
        double total;
        try { total = Double.parseDouble(c.s("TotalAmount")); } catch (NumberFormatException e) { return result(1, "Invalid total amount", null); }
        String no = c.s("FormNo") + (9000001 + table("PackChangeRequests").size());
        table("PackChangeRequests").add(map("UpdateFormNo", no, "SMSID", text(sub.get("SMSID")), "VCNo", c.s("VCNo"), "Packages", ids,
                "TotalAmount", total, "ProcessID", c.s("ProcessID"), "Source", c.s("Source"), "OfferDescription", c.s("OfferDescription"),
                "Status", "Pending", "CreatedOn", Instant.now().toString()));
        return result(0, "Success", map("SMSID", text(sub.get("SMSID")), "VCNo", c.s("VCNo"), "FormNo", c.s("FormNo"), "UpdateFormNo", no,
                "UpdateID", table("PackChangeRequests").size(), "TotalAmount", total, "WishToPayAmount", total));
    }

    // ---- TV guide (epg.*) ----

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** {clientid, password} -> {token} kept with the client; wrong credentials -> success false. */
    @SuppressWarnings("unchecked")
    static Object epgSignIn(Call c) {
        Map<String, Object> client = find("EpgClients", "ClientId", c.s("clientid"));
        if (client == null || c.s("password").isEmpty() || !c.s("password").equals(text(client.get("Password"))))
            return map("success", false, "message", "Invalid client id or password");
        String token = "epg-" + c.s("clientid") + "-" + (table("EpgClients").indexOf(client) + 1) + "-" + System.nanoTime();
        ((List<Object>) client.computeIfAbsent("Tokens", k -> new ArrayList<>())).add(token);
        return map("success", true, "token", token);
    }

    /** Answers only a signed-in client (Authorization = a token it was given); else success false, as the service does. */
    @SuppressWarnings("unchecked")
    static Object guide(Call c, Supplier<Object> answer) {
        String token = c.header("Authorization");
        for (Map<String, Object> client : table("EpgClients"))
            if (!token.isEmpty() && client.get("Tokens") instanceof List && ((List<Object>) client.get("Tokens")).contains(token)) return answer.get();
        return map("success", false, "message", "Unauthorized: sign in again");
    }

    static List<Map<String, Object>> guideChannels() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ch : table("Channels")) if (!text(ch.get("Lcn")).isEmpty()) out.add(ch);
        return out;
    }

    static Object distinct(String field, String as) {
        Set<String> seen = new LinkedHashSet<>();
        for (Map<String, Object> ch : guideChannels()) seen.add(text(ch.get(field)));
        List<Object> out = new ArrayList<>();
        for (String v : seen) out.add(map(as, v));
        return out;
    }

    /** {channelgenre, language} (comma lists, "" = any) -> [{channelid, name, lcn, logofileurl, isfav}]. */
    static Object guideChannels(Call c) {
        List<String> genres = split(c.s("channelgenre")), languages = split(c.s("language"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> ch : guideChannels())
            if ((genres.isEmpty() || genres.contains(text(ch.get("GenreName")).toLowerCase()))
                    && (languages.isEmpty() || languages.contains(text(ch.get("Language")).toLowerCase())))
                out.add(map("channelid", text(ch.get("ServiceId")), "name", ch.get("Name"), "lcn", text(ch.get("Lcn")),
                        "logofileurl", "https://media.example/uploads/channel/" + text(ch.get("ServiceId")) + ".jpg", "isfav", "0"));
        return out;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        for (String v : csv.split(",")) if (!v.trim().isEmpty()) out.add(v.trim().toLowerCase());
        return out;
    }

    /** A channel's programmes on one day, from its daily Programmes rows. */
    static List<Map<String, Object>> day(Map<String, Object> ch, LocalDate date) {
        List<Map<String, Object>> out = new ArrayList<>();
        String id = text(ch.get("ServiceId"));
        for (Map<String, Object> p : table("Programmes")) {
            if (!text(p.get("ServiceId")).equals(id)) continue;
            LocalDateTime start = date.atTime(LocalTime.parse(text(p.get("Start"))));
            LocalDateTime stop = start.plusMinutes(Long.parseLong(text(p.get("Minutes"))));
            out.add(map("programmeid", id + "-" + DAY.format(date) + "-" + text(p.get("Start")).replace(":", ""),
                    "title", p.get("Title"), "start", ISO.format(start), "stop", ISO.format(stop), "desc", p.get("Desc"),
                    "subgenre", p.get("SubGenre"), "channelid", id, "channelname", ch.get("Name"), "lcn", text(ch.get("Lcn")),
                    "duration", text(p.get("Minutes")), "programmedubbedlanguagename", ch.get("Language"),
                    "credits", map("actor", p.get("Actors")), "programmeurl", "https://media.example/uploads/programme/" + id + ".jpg",
                    "images", map("landscape", map("880x660", "https://media.example/uploads/programme/" + id + ".jpg"))));
        }
        return out;
    }

    /** {channelid: "a,b"} -> [{channelid, programme[...]}] from yesterday to a week ahead (the grid's days). */
    static Object schedules(Call c) {
        List<Object> out = new ArrayList<>();
        for (String id : split(c.s("channelid"))) {
            Map<String, Object> ch = find("Channels", "ServiceId", id);
            if (ch == null || text(ch.get("Lcn")).isEmpty()) continue;
            List<Object> programmes = new ArrayList<>();
            for (int d = -1; d <= 7; d++) programmes.addAll(day(ch, LocalDate.now().plusDays(d)));
            out.add(map("channelid", id, "programme", programmes));
        }
        return out;
    }

    /** {text} -> programmes of today and the coming week whose title or description holds the text. */
    static Object search(Call c) {
        String q = c.s("text").toLowerCase();
        List<Object> programs = new ArrayList<>();
        if (!q.isEmpty())
            for (int d = 0; d <= 7; d++)
                for (Map<String, Object> ch : guideChannels())
                    for (Map<String, Object> p : day(ch, LocalDate.now().plusDays(d)))
                        if (text(p.get("title")).toLowerCase().contains(q) || text(p.get("desc")).toLowerCase().contains(q)) {
                            Map<String, Object> row = new java.util.LinkedHashMap<>(p);
                            row.put("_id", p.get("programmeid"));
                            programs.add(row);
                        }
        return map("query", map("text", c.s("text"), "action", c.s("action"), "searchInChannels", false, "searchInPrograms", true),
                "data", map("channels", new ArrayList<>(), "programs", programs));
    }

    /** .../program/<channel>-<yyyyMMdd>-<HHmm> -> [programme detail]; an unknown id -> []. */
    static Object programme(Call c) {
        String id = c.path.substring(c.path.replaceAll("/+$", "").lastIndexOf('/') + 1).replaceAll("/+$", "");
        String[] parts = id.split("-");
        List<Object> out = new ArrayList<>();
        if (parts.length != 3) return out;
        Map<String, Object> ch = find("Channels", "ServiceId", parts[0]);
        if (ch == null) return out;
        try {
            for (Map<String, Object> p : day(ch, LocalDate.parse(parts[1], DAY))) if (id.equals(p.get("programmeid"))) out.add(p);
        } catch (java.time.format.DateTimeParseException bad) {
            return out;
        }
        return out;
    }

    private PackEndpoints() {}
}
