/*
 * Stand-in backend endpoints that the app's launch path calls (splash: version check, app config, device
 * registration, migration flags and their log). Reply shapes follow the app's response models.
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

final class LaunchEndpoints {
    static void register() {
        StubServer.register("/api/InfinityApp/VerifyAppVersion", LaunchEndpoints::verifyAppVersion);
        StubServer.register("/api/InfinityApp/GetDetailsForAppVeify", LaunchEndpoints::appDetails);
        StubServer.register("/api/InfinityApp/DeviceRegistration", LaunchEndpoints::deviceRegistration);
        StubServer.register("/api/InfinityApp/GetInfinityAppSubsForceMigrationDetails", LaunchEndpoints::migrationDetails);
        StubServer.register("/api/InfinityApp/InsertInfinitiveSubsForceMigrationLogs", LaunchEndpoints::migrationLog);
    }

    /** {appType, appVersion} -> Data{CurrentVersion, StatusCode 0 forced / 1 optional / 2 none, Message}. */
    static Object verifyAppVersion(Call c) {
        Map<String, Object> app = find("AppVersions", "AppType", c.s("appType"));
        if (app == null) return error("Unknown app type " + c.s("appType"));
        String latest = text(app.get("CurrentVersion")), have = c.s("appVersion");
        if (have.isEmpty()) return error("appVersion is required");
        int status = compare(have, text(app.get("MinVersion"))) < 0 ? 0 : compare(have, latest) < 0 ? 1 : 2;
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Data", map("CurrentVersion", latest, "StatusCode", status,
                "Message", status == 2 ? "App is up to date" : text(app.get(status == 0 ? "ForceMessage" : "Message"))));
    }

    /** {AppType, AppName, UID} with header UID -> Data[{ConfigKey, ConfigValue}] of that app's configuration. */
    static Object appDetails(Call c) {
        if (c.s("UID").isEmpty() || !c.s("UID").equals(c.header("UID"))) return error("UID header does not match the request");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : table("AppConfig"))
            if (text(r.get("AppType")).equals(c.s("AppType")) && text(r.get("AppName")).equalsIgnoreCase(c.s("AppName")))
                rows.add(map("ConfigKey", r.get("ConfigKey"), "ConfigValue", r.get("ConfigValue")));
        return rows.isEmpty() ? error("No configuration for " + c.s("AppName") + "/" + c.s("AppType"))
                : map("ErrorCode", 0, "ErrorMsg", "Success", "Data", rows);
    }

    /** Adds or updates the row of this push registration id; UserID "0" (or empty) is a guest. Result = RowiD. */
    static Object deviceRegistration(Call c) {
        String regId = c.s("DeviceRegisterationID"), user = c.s("UserID");
        if (regId.isEmpty()) return error("DeviceRegisterationID is required");
        if (find("AppVersions", "AppType", c.s("AppTypeID")) == null) return error("Unknown app type " + c.s("AppTypeID"));
        boolean guest = user.isEmpty() || user.equals("0");
        if (!guest && find("Subscribers", "SMSID", user) == null) return error("Unknown user " + user);
        Map<String, Object> row = find("DeviceRegistrations", "DeviceRegisterationID", regId);
        if (row == null) {
            row = map("RowiD", String.valueOf(table("DeviceRegistrations").size() + 1), "DeviceRegisterationID", regId,
                    "RegisteredOn", Instant.now().toString());
            table("DeviceRegistrations").add(row);
        }
        for (String k : new String[] {"UserType", "CellIMEINo", "CellMFRName", "CellMODELNo", "CreatedOn", "AppTypeID", "BrandName"})
            if (c.in.containsKey(k)) row.put(k, c.s(k));
        row.put("UserID", guest ? "0" : user);
        row.put("Status", "1");
        row.put("UpdatedOn", Instant.now().toString());
        return map("ErrorCode", 0, "ErrorMsg", "Success", "Result", row.get("RowiD"));
    }

    /** Token's subscriber -> Result[{SMSID, Source, FlagName, FlagValue, FlagDescription}] for the asked brand. */
    static Object migrationDetails(Call c) {
        String smsId = text(c.subscriber().get("SMSID"));
        List<Object> flags = new ArrayList<>();
        for (Map<String, Object> f : table("MigrationFlags"))
            if (text(f.get("SMSID")).equals(smsId) && text(f.get("Brand")).equalsIgnoreCase(c.s("Brand")))
                flags.add(map("SMSID", Long.parseLong(smsId), "Source", c.s("Source"), "FlagName", f.get("FlagName"),
                        "FlagValue", text(f.get("FlagValue")), "FlagDescription", f.get("FlagDescription")));
        return flags.isEmpty() ? error("No migration details for " + smsId) : map("ErrorCode", 0, "ErrorMsg", "Success", "Result", flags);
    }

    /** Appends {SMSID, Source, EventName, AppVersion, Brand} for the token's subscriber to MigrationLogs. */
    static Object migrationLog(Call c) {
        String smsId = text(c.subscriber().get("SMSID"));
        if (c.s("EventName").isEmpty()) return error("EventName is required");
        table("MigrationLogs").add(map("SMSID", smsId, "Source", c.s("Source"), "EventName", c.s("EventName"),
                "AppVersion", c.s("AppVersion"), "Brand", c.s("Brand"), "LoggedOn", Instant.now().toString()));
        long n = table("MigrationLogs").stream().filter(l -> smsId.equals(l.get("SMSID"))).count();
        return map("ErrorCode", 0, "ErrorMsg", "Log saved (" + n + " for " + smsId + ")");
    }

    static Object error(String msg) { return map("ErrorCode", 1, "ErrorMsg", msg); }

    /** Dotted versions compared part by part as numbers ("4.6.100" > "4.6.68"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static long num(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private LaunchEndpoints() {}
}
