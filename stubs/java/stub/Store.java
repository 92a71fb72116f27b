/*
 * Stub state for the mall API stand-in (MallApiServer): the seed file (stubs/seed.json) loaded as a JSON
 * tree and changed in place by the endpoints, plus the server-side things the real backend keeps
 * (devices, device/refresh tokens, SMS captchas). It replaces the real backend's database.
 * Seed strings may use "{base}" (this server's URL) and relative dates "@+N" / "@-N" / "@+N HH:mm"
 * (today plus N days), resolved at load. Also: JSON helpers, AES password decryption and the
 * list-item builders shared by several endpoints.
 *
 * Numeric codes used in answers (they must match the app's enums):
 *  CustomerGradeLevel 0 Normal,1 Silver,2 Gold,3 Black,4 VIP,5 DIAMOND | ActivityType 0 General,1 SignUp,2 ScanCode,3 WebView
 *  ActivitySignUpStatus 0 NotYet,1 Open,2 CountDown,3 Close | SessionSignUpStatusType 0 AVAILABLE,1 FULL,2 OVER_LOAD,3 ENDED,4 NOT_STARTED
 *  SignUpStatus 0 WILL_START_SOON,1 FINISHED,2 CANCEL | ActivityShopType 0 PROPERTY,1 STORE,2 BRAND | shopType 0 place,1 shop
 *  CollectionType (entityType) 0 ACTIVITY,1 PLACE,2 SHOP | ShopSortType 0 DEFAULT,1 NEAR_TO_FAR | ActivityPageType 0 list,1 HomePage
 *  CouponStatus (perkStatus) 0 CanGet,1 ExchangedFinished,2 NotStartYet
 *  CouponExchangeStatus 0 CAN_EXCHANGE,1 NOT_LOGIN,2 NOT_START,3 OUT_OF_STOCK,4 UP_TO_SELF_LIMIT,5 NOT_FIT_QUALIFICATION
 *  MyCouponStatus 0 USABLE,1 EXPIRED_IN_14_DAYS,2 INEFFECTIVE,3 USED,4 EXPIRED | CouponListStatus (MyCouponTab) 0 CAN_BE_USED,1 EXPIRED_OR_USED
 *  VoucherStatus 0 USABLE,1 EXPIRED_IN_14_DAYS,2 INEFFECTIVE | TransType "+" Plus,"-" Minus | PointRecordType 0 All,1 plus,2 minus
 *  NotifyType 0 ACTIVITY,1 SYSTEM,2 BRAND | NotifyOpenType 0 NON,1 NOTIFICATION_CONTENT,2 APP_PAGE,3 CONNECT
 *  ScanCodeType 1 WebViewInSide,2 WebViewOutSide,3 DeppLink,4 GetGifts | GiftType 0 Coupon,1 Point,2 Voucher
 *  PointReceiveStatus 0 CanGet,1 AlreadySent | CouponReceiveStatus 0 CanGet,1 AlreadySent | NotifySourceType 0 GradeUpgrade,
 *  3 GetBirthdayCouponAndEGift,5 PersonalGift,9 PointExpired | AppPageIdType 0 NON,2 UPGRADE,5 ACTIVITY,6 BIRTHDAY,10 POINT_EXPIRED
 */
package stub;

import com.google.gson.*;
import stub.MallApiServer.ApiError;
import stub.MallApiServer.Req;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class Store {
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy/MM/dd"), DT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    /*
     * Must match util/AESCrypt.kt: "AES/CBC/PKCS7Padding" with these key/IV literals (PROD when BuildConfig.IS_PROD_API,
     * else TEST). On the plain JVM PKCS5Padding is the same padding for AES. Both pairs are tried.
     */
    private static final String[][] AES_KEYS = {{"PROD_AES_KEY_PLACEHOLDER_32BYTES", "PROD_IV_16_BYTES"},
            {"TEST_AES_KEY_PLACEHOLDER_32BYTES", "TEST_IV_16_BYTES"}};

    final JsonObject db;
    final String base;
    final SecureRandom rnd = new SecureRandom();
    final Map<String, JsonObject> devices = new HashMap<>();   // deviceKey -> device info
    final Map<String, JsonObject> tokens = new HashMap<>();    // deviceToken -> {memberId, deviceKey, refreshToken, exp, revoked}
    final Map<String, String[]> captchas = new HashMap<>();    // mobile -> {code, expiry epoch ms}
    final Map<String, Long> verified = new HashMap<>();        // mobile -> until (epoch ms) after a correct captcha
    final Map<String, String> lastSms = new HashMap<>();
    private int seq = 1000;

    Store(Path seed, String base) throws IOException {
        this.base = base;
        db = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        resolve(db);
    }

    // ---------- seed loading ----------
    private static final Pattern REL = Pattern.compile("@([+-]\\d+)(?: (\\d\\d:\\d\\d))?");

    /** Replaces relative dates in place. */
    private static void resolve(JsonElement e) {
        if (e.isJsonObject()) for (String k : new ArrayList<>(e.getAsJsonObject().keySet())) {
            JsonElement v = e.getAsJsonObject().get(k);
            if (isRel(v)) e.getAsJsonObject().addProperty(k, rel(v.getAsString())); else resolve(v);
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) if (isRel(a.get(i))) a.set(i, new JsonPrimitive(rel(a.get(i).getAsString()))); else resolve(a.get(i));
        }
    }
    private static boolean isRel(JsonElement v) { return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && REL.matcher(v.getAsString()).matches(); }
    private static String rel(String s) {
        Matcher m = REL.matcher(s); m.matches();
        LocalDate d = LocalDate.now().plusDays(Integer.parseInt(m.group(1)));
        return m.group(2) == null ? d.format(D) : d.format(D) + " " + m.group(2) + ":00";
    }

    // ---------- JSON helpers ----------
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static String s(JsonObject o, String k, String def) { String v = s(o, k); return v == null ? def : v; }
    static int i(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    static boolean b(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }
    /** The array at k, created empty if missing. */
    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) { JsonArray n = new JsonArray(); o.add(k, n); return n; }
        return e.getAsJsonArray();
    }
    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonObject()) { JsonObject n = new JsonObject(); o.add(k, n); return n; }
        return e.getAsJsonObject();
    }
    static List<JsonObject> list(JsonArray arr) { List<JsonObject> l = new ArrayList<>(); for (JsonElement e : arr) l.add(e.getAsJsonObject()); return l; }
    List<JsonObject> list(String table) { return list(a(db, table)); }
    static List<String> strs(JsonArray arr) { List<String> l = new ArrayList<>(); for (JsonElement e : arr) l.add(e.getAsString()); return l; }
    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(el(x)); return a; }
        throw new IllegalArgumentException("not JSON: " + v);
    }
    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) { JsonObject o = new JsonObject(); for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1])); return o; }
    static JsonArray arr(Collection<?> items) { return (JsonArray) el(items); }
    /** A copy of the given keys (missing ones as null). */
    static JsonObject pick(JsonObject src, String... keys) { JsonObject o = new JsonObject(); for (String k : keys) o.add(k, src.has(k) ? src.get(k).deepCopy() : JsonNull.INSTANCE); return o; }
    JsonObject find(String table, String key, Object value) {
        if (value == null) return null;
        for (JsonObject o : list(table)) if (String.valueOf(value).equals(s(o, key))) return o;
        return null;
    }
    JsonObject need(String table, String key, Object value) throws ApiError {
        JsonObject o = find(table, key, value);
        if (o == null) throw new ApiError("44001", "找不到資料");
        return o;
    }
    static boolean has(JsonArray arr, Object v) { for (JsonElement e : arr) if (e.getAsString().equals(String.valueOf(v))) return true; return false; }
    static boolean anyIn(JsonArray arr, List<String> wanted) { for (String w : wanted) if (has(arr, w)) return true; return false; }
    static <T> List<T> filter(List<T> l, Predicate<T> p) { return l.stream().filter(p).collect(Collectors.toList()); }

    /** {dataList, totalCount, totalPage} for the Page/PageSize query (1-based, defaults 1 and defSize). */
    static JsonObject page(List<JsonObject> items, Req r, int defSize) {
        int size = Math.max(1, r.qi("PageSize", defSize)), p = Math.max(1, r.qi("Page", 1));
        int from = Math.min(items.size(), (p - 1) * size), to = Math.min(items.size(), from + size);
        return o("dataList", arr(items.subList(from, to)), "totalCount", items.size(), "totalPage", (items.size() + size - 1) / size);
    }

    // ---------- dates ----------
    static LocalDateTime ts(String s) {
        if (s == null || s.length() < 10) return null;
        return s.length() < 19 ? LocalDate.parse(s.substring(0, 10).replace('-', '/'), D).atStartOfDay() : LocalDateTime.parse(s.substring(0, 19).replace('-', '/').replace('T', ' '), DT);
    }
    static LocalDate day(String s) { LocalDateTime t = ts(s); return t == null ? null : t.toLocalDate(); }
    static LocalDate today() { return LocalDate.now(); }
    static String now() { return LocalDateTime.now().format(DT); }
    /** The app sends StartAt/EndAt as "yyyy/MM/dd"; null bounds are open. */
    static boolean inRange(String date, String from, String to) {
        LocalDate d = day(date), f = day(from), t = day(to);
        return d != null && (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }
    static List<JsonObject> newestFirst(List<JsonObject> l, String key) {
        l.sort(Comparator.comparing((JsonObject x) -> s(x, key, "")).reversed()); return l;
    }

    // ---------- ids, codes, crypto ----------
    int nextId() { return ++seq; }
    String digits(int n) { StringBuilder b = new StringBuilder(); for (int k = 0; k < n; k++) b.append(rnd.nextInt(10)); return b.toString(); }
    String hex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }

    /** Decrypts a password the app encrypted with util/AESCrypt (Base64 of AES-CBC); null if it cannot. */
    static String decrypt(String b64) {
        if (b64 == null || b64.isBlank()) return null;
        for (String[] k : AES_KEYS) try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k[0].getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(k[1].getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64.trim())), StandardCharsets.UTF_8);
        } catch (Exception ignored) { }
        return null;
    }
    static String pwd(Req r, String field) throws ApiError {
        String p = decrypt(r.b(field));
        if (p == null) throw new ApiError("40019", "密碼加密格式錯誤");
        return p;
    }
    /** Password rule: 6-20 characters, letters and digits only. Returns the error code or null. */
    static String pwdRule(String p) { return p.length() < 6 || p.length() > 20 ? "40036" : p.matches("[A-Za-z0-9]+") ? null : "40037"; }
    static String pwdRuleMessage(String code) { return code.equals("40036") ? "密碼長度需為6-20碼" : "密碼只能包含英文、數字"; }

    /** A small PNG for any /img/<name> path (colour from the name), standing in for remote images. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (path.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, (x / 12 + y / 12) % 2 == 0 ? c.getRGB() : c.brighter().getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------- members, devices, tokens ----------
    JsonObject byMobile(String mobile) {
        for (JsonObject m : list("members")) if (!b(m, "deleted") && s(m, "mobile", "").equals(mobile)) return m;
        return null;
    }
    JsonObject member(int id) { JsonObject m = find("members", "id", id); return m == null || b(m, "deleted") ? null : m; }

    JsonObject device(String key, boolean create) {
        JsonObject d = key == null ? null : devices.get(key);
        if (d == null && create && key != null) { // unknown key (e.g. the stub restarted): registered on first sight
            System.out.println("[stub] unknown deviceKey " + key + " registered implicitly");
            d = o("deviceKey", key, "appVersion", "", "deviceModel", "", "deviceSystemVersion", "", "notifyToken", "", "system", 2);
            devices.put(key, d);
        }
        return d;
    }

    /**
     * Issues a device/refresh token pair. On login (revoke = true) the member's earlier tokens end: on other
     * devices with 41008 (kicked off), on this device with 41014. A refresh keeps the old token until it expires.
     */
    JsonObject issueTokens(JsonObject m, String deviceKey, boolean revoke) {
        if (revoke) for (JsonObject t : tokens.values())
            if (i(t, "memberId") == i(m, "id") && t.get("revoked").isJsonNull())
                t.addProperty("revoked", Objects.equals(s(t, "deviceKey"), deviceKey) ? "41014" : "41008");
        String token = hex(24), refresh = hex(24);
        LocalDateTime exp = LocalDateTime.now().plusMinutes(db.has("tokenMinutes") ? i(db, "tokenMinutes") : 30);
        tokens.put(token, o("memberId", i(m, "id"), "deviceKey", deviceKey, "refreshToken", refresh, "exp", exp.format(DT), "revoked", null));
        return o("deviceToken", token, "refreshToken", refresh, "expiredAt", exp.format(DT));
    }

    void revokeAll(JsonObject m, String code) {
        for (JsonObject t : tokens.values()) if (i(t, "memberId") == i(m, "id") && t.get("revoked").isJsonNull()) t.addProperty("revoked", code);
    }

    JsonObject auth(String token, boolean required) throws ApiError {
        if (token == null || token.isBlank()) { if (required) throw new ApiError("41000", "請先登入"); return null; }
        JsonObject t = tokens.get(token);
        if (t == null) throw new ApiError("41014", "登入資訊不存在，請重新登入");
        if (!t.get("revoked").isJsonNull()) throw new ApiError(s(t, "revoked"), s(t, "revoked").equals("41008") ? "您的帳號已在其他裝置登入" : "登入資訊不存在，請重新登入");
        if (ts(s(t, "exp")).isBefore(LocalDateTime.now())) throw new ApiError("41007", "會員裝置Token已過期");
        JsonObject m = member(i(t, "memberId"));
        if (m == null) throw new ApiError("41014", "會員不存在");
        return m;
    }

    /** The mobile passed a captcha check within the last 30 minutes (callers remove it once used). */
    void requireVerified(String mobile) throws ApiError {
        Long until = verified.get(mobile);
        if (until == null || until < System.currentTimeMillis()) throw new ApiError("40005", "請先完成簡訊驗證");
    }
    void sms(String mobile, String text) {
        lastSms.put(mobile, text);
        System.out.println("[stub] SMS to " + mobile + ": " + text);
    }

    // ---------- grades, points, coupons ----------
    JsonObject grade(int level) {
        JsonObject g = find("grades", "customerGrade", level);
        return g != null ? g : list("grades").get(0);
    }
    String gradeName(JsonObject m) { return s(grade(i(m, "grade")), "gradeName"); }
    /** Grade names for grade levels, badge names for additional ids (activity/perk qualifications). */
    List<String> qualifications(JsonObject e) {
        List<String> q = new ArrayList<>();
        for (JsonElement g : a(e, "grades")) q.add(s(grade(g.getAsInt()), "gradeName"));
        for (JsonElement x : a(e, "additionals")) q.add(s(find("additionals", "additionalId", x.getAsString()), "additionalName", x.getAsString()));
        return q;
    }
    boolean qualifies(JsonObject m, JsonObject e) {
        JsonArray g = a(e, "grades"), ad = a(e, "additionals");
        boolean gradeOk = g.size() == 0 || has(g, i(m, "grade"));
        boolean badgeOk = ad.size() == 0 || anyIn(ad, strs(a(m, "additionals")));
        return gradeOk && badgeOk;
    }
    int yearAmount(JsonObject m) {
        int sum = 0;
        for (JsonObject t : list(a(m, "transactions"))) if (day(s(t, "transAt")).getYear() == today().getYear()) sum += i(t, "transAmount");
        return sum;
    }
    /** Moves the member up while this year's spending reaches the next grade, with a notification each time. */
    void checkUpgrade(JsonObject m) {
        JsonObject next;
        while ((next = find("grades", "customerGrade", i(m, "grade") + 1)) != null && yearAmount(m) >= i(next, "amount")) {
            m.addProperty("grade", i(next, "customerGrade"));
            a(db, "notifies").add(o("notifyId", nextId(), "notifySourceType", 0, "notifyType", 1, "notifyTitle", "恭喜升等" + s(next, "gradeName"),
                    "content", "您已升等為" + s(next, "gradeName") + "會員", "pageContent", GSONC.toJson(o("customerGrade", s(next, "gradeName"),
                            "endDate", today().getYear() + 1 + "-12-31")), "notifyOpenType", 2, "linkUrl", "", "appPageId", 2,
                    "pageDataIndex", "", "pushAt", now(), "trackUrl", "", "memberId", i(m, "id")));
        }
    }
    static final Gson GSONC = new Gson();

    void addPoints(JsonObject m, int qty, String merchant, String counter, int invoiceAmount) {
        m.addProperty("points", i(m, "points") + qty);
        a(m, "pointRecords").add(o("transAt", now(), "pointQuantity", Math.abs(qty), "pointTransType", qty >= 0 ? "+" : "-",
                "transMerchantName", merchant, "transCounterName", counter, "invoiceAmount", invoiceAmount));
    }

    /** Gives the member one coupon of a perk; the barcode's last digit is the index the app sends as barcodeIndex. */
    JsonObject addCoupon(JsonObject m, JsonObject perk, String source) {
        int same = 0;
        for (JsonObject c : list(a(m, "coupons"))) if (s(c, "couponId").equals(s(perk, "perkId"))) same++;
        LocalDate start = day(s(perk, "activityStartAt", today().format(D)));
        if (start.isBefore(today())) start = today();
        JsonObject c = o("couponId", s(perk, "perkId"), "barcode", "PK" + String.format("%07d", nextId()) + (same % 10),
                "startAt", start.format(D), "endAt", s(perk, "activityEndAt", today().plusDays(90).format(D)), "usedAt", null, "source", source);
        a(m, "coupons").add(c);
        return c;
    }
    /** MyCouponStatus from the dates: 0 usable, 1 expires within 14 days, 2 not yet effective, 3 used, 4 expired. */
    static int couponStatus(JsonObject c) {
        if (s(c, "usedAt") != null) return 3;
        if (day(s(c, "endAt")).isBefore(today())) return 4;
        if (day(s(c, "startAt")).isAfter(today())) return 2;
        return day(s(c, "endAt")).isBefore(today().plusDays(14)) ? 1 : 0;
    }
    long usableCoupons(JsonObject m) { return list(a(m, "coupons")).stream().filter(c -> couponStatus(c) <= 1).count(); }
    static int voucherStatus(JsonObject v) {
        if (day(s(v, "startAt")).isAfter(today())) return 2;
        return day(s(v, "endAt")).isBefore(today().plusDays(14)) ? 1 : 0;
    }
    List<JsonObject> liveVouchers(JsonObject m) {
        return filter(list(a(m, "vouchers")), v -> i(v, "voucherBalance") > 0 && !day(s(v, "endAt")).isBefore(today()));
    }
    int voucherAmount(JsonObject m) { return liveVouchers(m).stream().filter(v -> voucherStatus(v) < 2).mapToInt(v -> i(v, "voucherValue") * i(v, "voucherBalance")).sum(); }

    JsonArray ownedAdditionals(JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : a(m, "additionals")) {
            JsonObject ad = find("additionals", "additionalId", id.getAsString());
            if (ad != null) l.add(pick(ad, "additionalId", "additionalImageUrl", "additionalName"));
        }
        return arr(l);
    }

    // ---------- collections ----------
    static boolean collected(JsonObject m, int type, int id) { return m != null && has(a(obj(m, "collections"), String.valueOf(type)), id); }

    // ---------- shared list items ----------
    String names(String table, String idKey, String nameKey, JsonArray ids) {
        List<String> n = new ArrayList<>();
        for (JsonElement id : ids) { JsonObject x = find(table, idKey, id.getAsString()); if (x != null) n.add(s(x, nameKey)); }
        return String.join("、", n);
    }

    /** Activity / BasicActivity / SeasonActivity (same fields). */
    JsonObject activityItem(JsonObject act, JsonObject m) {
        JsonObject place = find("places", "id", i(act, "placeId"));
        LocalDate start = day(s(act, "startAt"));
        return o("activityId", i(act, "activityId"), "themeCategory", s(find("activityThemes", "themeCategoryId", i(act, "themeId")), "themeCategoryName", ""),
                "placeName", s(place, "name", ""), "placeLogoImageUrl", s(place, "logoUrl", ""), "activityName", s(act, "activityName"),
                "activityImageUrls", a(act, "imageUrls"), "customerGrades", arr(qualifications(o("grades", a(act, "grades")))),
                "utkAdditionals", arr(qualifications(o("additionals", a(act, "additionals")))),
                "isNew", !start.isAfter(today()) && start.isAfter(today().minusDays(8)), "isPreview", b(act, "isPreview"),
                "startAt", s(act, "startAt"), "endAt", s(act, "endAt"), "linkUrl", s(act, "linkUrl", ""), "activityType", i(act, "activityType"),
                "activitySignUpStatus", signUpStatus(act), "activityTags", a(act, "activityTags"), "isCollected", collected(m, 0, i(act, "activityId")));
    }

    /** ActivitySignUpStatus of a sign-up activity: 0 not yet, 1 open, 2 closing within 3 days, 3 closed/full. */
    int signUpStatus(JsonObject act) {
        if (i(act, "activityType") != 1 || a(act, "sessions").size() == 0) return 0;
        LocalDateTime now = LocalDateTime.now(), first = null, last = null;
        boolean room = false;
        for (JsonObject se : list(a(act, "sessions"))) {
            LocalDateTime st = ts(s(se, "signUpStartAt")), en = ts(s(se, "signUpEndAt"));
            if (first == null || st.isBefore(first)) first = st;
            if (last == null || en.isAfter(last)) last = en;
            if (i(se, "capacity") > i(se, "taken") && en.isAfter(now)) room = true;
        }
        if (now.isBefore(first)) return 0;
        if (!room || now.isAfter(last)) return 3;
        return last.isBefore(now.plusDays(3)) ? 2 : 1;
    }

    /** Coupon (perk list item). */
    JsonObject perkItem(JsonObject p) {
        int status = i(p, "stock") <= 0 ? 1 : day(s(p, "exchangeStartAt")).isAfter(today()) ? 2 : 0;
        return o("perkId", s(p, "perkId"), "conditionType", s(p, "conditionType", ""), "qualifications", arr(qualifications(p)),
                "isRunningOut", i(p, "stock") > 0 && i(p, "stock") <= 5, "perkImageUrl", s(p, "perkImageUrl", ""), "perkName", s(p, "perkName"),
                "perkStatus", status, "points", i(p, "points"));
    }
    boolean perkVisible(JsonObject p) { return !b(p, "hidden") && !day(s(p, "exchangeEndAt")).isBefore(today()); }

    /** Shop list item for a place (type 0) or a shop (type 1); distance in km from "lat,lng" if given. */
    JsonObject shopItem(JsonObject e, int type, JsonObject m, double[] at) {
        double dist = at == null || !e.has("lat") ? 0 : km(at[0], at[1], e.get("lat").getAsDouble(), e.get("lng").getAsDouble());
        return o("businessTypesName", names("businessTypes", "businessTypeId", "businessTypeName", a(e, "typeIds")),
                "distance", Math.round(dist * 100) / 100.0, "shopId", i(e, "id"), "shopImageUrl", s(e, "imageUrl", ""), "shopName", s(e, "name"),
                "shopType", type, "sort", i(e, "sort"), "themeCategoryName", names("shopThemes", "shopThemeCategoryId", "shopThemeCategoryName", a(e, "themeIds")),
                "isCollected", collected(m, type == 0 ? 1 : 2, i(e, "id")));
    }
    static double[] latLng(String s) {
        if (s == null) return null;
        String[] p = s.trim().split("[,\\s]+");
        try { return p.length == 2 ? new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])} : null; } catch (NumberFormatException e) { return null; }
    }
    static double km(double la1, double lo1, double la2, double lo2) {
        double r = Math.toRadians(la2 - la1), s = Math.toRadians(lo2 - lo1);
        double h = Math.sin(r / 2) * Math.sin(r / 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(s / 2) * Math.sin(s / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
    /** AdditionalBadge with isObtain for the member. */
    JsonObject badge(JsonObject ad, JsonObject m) {
        JsonObject o = pick(ad, "additionalId", "additionalName", "additionalImageUrl", "additionalRemark", "requirement", "startAt", "endAt", "note");
        o.addProperty("isObtain", m != null && has(a(m, "additionals"), s(ad, "additionalId")));
        return o;
    }
}
