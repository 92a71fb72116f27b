/*
 * Stub of the mall API's /api/System/* endpoints (api/service/SystemService): app-version check against the
 * seed's appVersions rows, about-app from the registered device, cities/districts and static content.
 * Replaces the real server's system service; data from stubs/seed.json.
 */
package stub;

import com.google.gson.JsonObject;
import stub.MallApiServer.ApiError;

import static stub.Store.*;

final class SystemApi {
    private SystemApi() { }

    static void register(MallApiServer srv, Store st) {
        srv.on("GET", "/api/System/CheckAppVersion", r -> {
            JsonObject row = st.find("appVersions", "system", r.qi("System", 2));
            if (row == null) throw new ApiError("44001", "找不到此系統的版本資訊");
            String v = r.q("Version") == null ? "0" : r.q("Version");
            return o("isForceUpdate", compare(v, s(row, "minVersion")) < 0, "isNewest", compare(v, s(row, "newestVersion")) >= 0,
                    "newestVersion", s(row, "newestVersion"));
        });

        srv.on("GET", "/api/System/GetAboutApp", r -> {
            JsonObject d = st.device(r.q("deviceKey"), false);
            if (d == null) throw new ApiError("41008", "找不到此裝置");
            return pick(d, "appVersion", "deviceKey", "deviceModel", "deviceSystemVersion", "notifyToken");
        });

        srv.on("GET", "/api/System/GetCitiesDistricts", r -> a(st.db, "cities"));

        srv.on("GET", "/api/System/GetFrontendStaticContent", r ->
                o("content", s(st.need("staticContents", "type", r.qi("frontendStaticContentType", 0)), "content")));
    }

    /** Compares dotted versions numerically ("4.0.28" vs "4.0.3"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
    private static int num(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }
}
