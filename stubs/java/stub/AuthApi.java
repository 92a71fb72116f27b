/*
 * Stub of the mall API's /api/Auth/* endpoints (api/service/LoginService): device registration, login with
 * AES-encrypted passwords, device/refresh tokens, logout, SMS captchas (texts printed on stdout as
 * "[stub] SMS to <mobile>: <text>"), registration, temporary/forced/changed passwords and card serial numbers.
 * Replaces the real server's account service; state lives in Store.
 */
package stub;

import com.google.gson.JsonObject;
import stub.MallApiServer.ApiError;

import java.time.LocalDateTime;
import java.util.UUID;

import static stub.Store.*;

final class AuthApi {
    private AuthApi() { }

    static void register(MallApiServer srv, Store st) {
        srv.on("POST", "/api/Auth/DeviceRegister", r -> {
            String key = UUID.randomUUID().toString();
            st.devices.put(key, o("deviceKey", key, "appVersion", str(r.b("appVersion")), "deviceModel", str(r.b("deviceModel")),
                    "deviceSystemVersion", str(r.b("deviceSystemVersion")), "system", r.bi("system"), "notifyToken", "", "isEnableNotify", false));
            return o("deviceKey", key);
        });

        srv.on("POST", "/api/Auth/ConfigureDeviceSystem", r -> {
            JsonObject d = st.device(r.b("deviceKey"), true);
            if (d == null) throw new ApiError("40001", "deviceKey 不可為空");
            d.addProperty("isEnableNotify", "true".equals(r.b("isEnableNotify")));
            d.addProperty("notifyToken", r.b("notifyToken") == null ? "" : r.b("notifyToken"));
            if (r.b("deviceSystemVersion") != null) d.addProperty("deviceSystemVersion", r.b("deviceSystemVersion"));
            if (r.b("appVersion") != null) d.addProperty("appVersion", r.b("appVersion"));
            return null;
        });

        srv.on("GET", "/api/Auth/CheckMobileIsRegisted", r -> {
            JsonObject m = st.byMobile(mobile(r.q("mobile")));
            if (m == null) throw new ApiError("41010", "此手機號碼尚未註冊");
            if (b(m, "disabled")) throw new ApiError("43004", "帳號已停用");
            if (b(m, "forceRenew")) throw new ApiError("41020", "為保障帳戶安全，請重新設定密碼");
            return null;
        });

        srv.on("POST", "/api/Auth/Login", r -> {
            JsonObject m = st.byMobile(r.b("mobile"));
            if (m == null) throw new ApiError("41010", "此手機號碼尚未註冊");
            if (b(m, "disabled")) throw new ApiError("43004", "帳號已停用");
            String pwd = pwd(r, "password");
            if (!pwd.equals(s(m, "password"))) throw new ApiError("41004", "密碼錯誤");
            st.device(r.b("deviceKey"), true);
            JsonObject token = st.issueTokens(m, r.b("deviceKey"), true);
            // Variants that still log in: the app stores the token from data and branches on the code.
            if (b(m, "tempPassword")) throw new ApiError("20001", "忘記密碼變更提醒", token);
            if (b(m, "passwordExpired")) throw new ApiError("41012", "密碼已逾期，請更新密碼", token);
            String rule = pwdRule(pwd);
            if (rule != null) throw new ApiError(rule, pwdRuleMessage(rule) + "，請重設密碼", token);
            return token;
        });

        srv.on("POST", "/api/Auth/Logout", r -> {
            JsonObject t = r.token == null ? null : st.tokens.get(r.token);
            if (t != null && t.get("revoked").isJsonNull()) t.addProperty("revoked", "41014");
            return null;
        });

        srv.on("POST", "/api/Auth/RefreshDeviceToken", r -> {
            JsonObject t = st.tokens.get(String.valueOf(r.b("deviceToken")));
            if (t == null || s(t, "refreshToken").isEmpty() || !s(t, "refreshToken").equals(r.b("refreshToken"))) throw new ApiError("41014", "登入資訊不存在，請重新登入");
            if (!t.get("revoked").isJsonNull()) throw new ApiError(s(t, "revoked"), "您的帳號已在其他裝置登入");
            JsonObject m = st.member(i(t, "memberId"));
            if (m == null) throw new ApiError("41014", "會員不存在");
            t.addProperty("refreshToken", ""); // a refresh token is good once
            return st.issueTokens(m, s(t, "deviceKey"), false);
        });

        srv.on("POST", "/api/Auth/SendSMSCaptcha", r -> {
            String mobile = mobile(r.b("mobile"));
            String code = st.digits(6);
            st.captchas.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 60_000L * (st.db.has("captchaMinutes") ? i(st.db, "captchaMinutes") : 5))});
            // The layout the app's SMS autofill reads (login/ui/CheckSMS parseOneTimeCode): "勤美" and the code at characters 15-20.
            st.sms(mobile, "【勤美商圈】您的簡訊驗證碼為：" + code + "，" + (st.db.has("captchaMinutes") ? i(st.db, "captchaMinutes") : 5) + "分鐘內有效。");
            return null;
        });

        srv.on("POST", "/api/Auth/CheckSMSCaptcha", r -> {
            String mobile = r.b("mobile");
            String[] c = st.captchas.get(mobile);
            if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(r.b("checkCode")))
                throw new ApiError("40005", "驗證碼錯誤或已逾期");
            st.captchas.remove(mobile);
            st.verified.put(mobile, System.currentTimeMillis() + 30 * 60_000L);
            return null;
        });

        srv.on("POST", "/api/Auth/Register", r -> {
            String mobile = mobile(r.b("mobile"));
            if (st.byMobile(mobile) != null) throw new ApiError("40002", "此手機號碼已註冊");
            String pwd = pwd(r, "password");
            String rule = pwdRule(pwd);
            if (rule != null) throw new ApiError(rule, pwdRuleMessage(rule));
            if (r.b("name") == null || r.b("name").isBlank()) throw new ApiError("40001", "請輸入姓名");
            checkAddress(st, r.b("cityCode"), r.b("zipCode"));
            JsonObject serial = null;
            String sn = r.b("additionalSerialNum");
            if (sn != null && !sn.isBlank()) serial = serial(st, sn);
            st.requireVerified(mobile);
            int id = st.list("members").stream().mapToInt(x -> i(x, "id")).max().orElse(0) + 1;
            String card = String.format("PK%08d", id);
            JsonObject m = o("id", id, "mobile", mobile, "password", pwd, "name", r.b("name"), "gender", r.b("gender"), "birthday", r.b("birthday"),
                    "email", r.b("email"), "cityCode", r.b("cityCode"), "zipCode", r.b("zipCode"), "grade", 0, "points", 0,
                    "limitBalance", i(st.db, "transferLimit"), "cardNumber", card, "barcode", card, "createdAt", now());
            a(st.db, "members").add(m);
            st.verified.remove(mobile);
            int welcome = i(st.db, "welcomePoints");
            if (welcome > 0) st.addPoints(m, welcome, s(st.db, "mallName", "") + "會員中心", "新會員禮", 0);
            if (serial != null) turnOn(st, m, serial);
            System.out.println("[stub] registered member " + id + " " + mobile);
            return null;
        });

        srv.on("GET", "/api/Auth/SearchSerialNum", r -> card(st, s(serial(st, r.q("AdditionalSerialNum")), "additionalId")));

        srv.on("POST", "/api/Auth/TurnOnSerialNum", r -> {
            JsonObject m = r.member();
            JsonObject serial = serial(st, r.b("additionalSerialNum"));
            if (has(a(m, "additionals"), s(serial, "additionalId"))) throw new ApiError("40095", "您已擁有此附卡");
            turnOn(st, m, serial);
            return card(st, s(serial, "additionalId"));
        });

        srv.on("POST", "/api/Auth/SendSMSTempPassword", r -> {
            String mobile = r.b("mobile");
            JsonObject m = st.byMobile(mobile);
            if (m == null) throw new ApiError("41010", "此手機號碼尚未註冊");
            st.requireVerified(mobile);
            String temp = "pk" + st.digits(6);
            m.addProperty("password", temp);
            m.addProperty("tempPassword", true);
            st.verified.remove(mobile);
            st.sms(mobile, "【勤美商圈】您的臨時密碼為：" + temp + "，請登入後變更密碼。");
            return null;
        });

        srv.on("POST", "/api/Auth/ChangePassword", r -> {
            JsonObject m = r.member();
            String old = pwd(r, "oldPassword"), neu = pwd(r, "newPassword"), check = pwd(r, "checkNewPassword");
            if (!old.equals(s(m, "password"))) throw new ApiError("41004", "原密碼錯誤");
            setPassword(m, old, neu, check);
            return null;
        });

        srv.on("GET", "/api/Auth/CheckPasswordIsExpired", r -> {
            if (b(r.member(), "passwordExpired")) throw new ApiError("41012", "密碼已逾期，請更新密碼");
            return null;
        });

        srv.on("POST", "/api/Auth/KeepOldPassword", r -> {
            JsonObject m = r.member();
            m.addProperty("passwordExpired", false);
            m.addProperty("passwordChangedAt", now());
            return null;
        });

        srv.on("POST", "/api/Auth/ForceUpdatePassword", r -> {
            JsonObject m = st.byMobile(r.b("mobile"));
            if (m == null) throw new ApiError("41010", "此手機號碼尚未註冊");
            String neu = pwd(r, "password"), check = pwd(r, "checkPassword");
            st.requireVerified(r.b("mobile"));
            setPassword(m, s(m, "password"), neu, check);
            st.verified.remove(r.b("mobile"));
            st.revokeAll(m, "41014");
            return null;
        });
    }

    static String str(String v) { return v == null ? "" : v; }

    static String mobile(String m) throws ApiError {
        if (m == null || !m.matches("09\\d{8}")) throw new ApiError("40001", "手機號碼格式錯誤");
        return m;
    }

    static void setPassword(JsonObject m, String old, String neu, String check) throws ApiError {
        if (!neu.equals(check)) throw new ApiError("40006", "兩次輸入的新密碼不一致");
        if (neu.equals(old)) throw new ApiError("40096", "新密碼不可與舊密碼相同");
        String rule = pwdRule(neu);
        if (rule != null) throw new ApiError(rule, pwdRuleMessage(rule));
        m.addProperty("password", neu);
        for (String flag : new String[]{"tempPassword", "passwordExpired", "forceRenew"}) m.addProperty(flag, false);
        m.addProperty("passwordChangedAt", LocalDateTime.now().format(DT));
    }

    static void checkAddress(Store st, String cityCode, String zipCode) throws ApiError {
        JsonObject city = st.find("cities", "cityCode", cityCode);
        if (city == null) throw new ApiError("40001", "縣市代碼錯誤");
        if (zipCode != null && list(a(city, "districts")).stream().noneMatch(d -> zipCode.equals(s(d, "zipCode"))))
            throw new ApiError("40001", "郵遞區號錯誤");
    }

    /** An unused serial number, else 44005. */
    static JsonObject serial(Store st, String sn) throws ApiError {
        JsonObject serial = st.find("serials", "serial", sn == null ? null : sn.trim());
        if (serial == null || b(serial, "used")) throw new ApiError("44005", "查無附卡開通序號");
        return serial;
    }

    static void turnOn(Store st, JsonObject m, JsonObject serial) {
        serial.addProperty("used", true);
        serial.addProperty("memberId", i(m, "id"));
        a(m, "additionals").add(s(serial, "additionalId"));
    }

    /** AdditionalCard for an additional (badge) id. */
    static JsonObject card(Store st, String additionalId) throws ApiError {
        return pick(st.need("additionals", "additionalId", additionalId), "additionalId", "additionalImageUrl", "additionalName", "additionalRemark", "endAt");
    }
}
