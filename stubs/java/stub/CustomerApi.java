/*
 * Stub of the mall API's /api/Customer/* endpoints (api/service/CustomerService): the signed-in member's
 * info, assets, grade, barcode, badges, coupons (use), vouchers (exchange points), points and their history,
 * point transfer, invoice back-fill (Taiwan e-invoice QR), consumption records, collections, notifications
 * (read / read all), info update and account deletion. Replaces the real server's member service.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.MallApiServer.ApiError;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.Store.*;

final class CustomerApi {
    private CustomerApi() { }
    /** Taiwan e-invoice left QR: number, ROC date, random code, sales and total amount (hex), buyer and seller ids. */
    private static final Pattern INVOICE = Pattern.compile("([A-Z]{2}\\d{8})(\\d{7})(\\d{4})([0-9a-fA-F]{8})([0-9a-fA-F]{8})(\\d{8})?(\\d{8})?.*");

    static void register(MallApiServer srv, Store st) {
        srv.on("GET", "/api/Customer/GetHomePageCustomerInfo", r -> {
            JsonObject m = r.member();
            boolean birthday = birthMonth(m) == today().getMonthValue();
            return o("birthdayPointMultiplier", birthday ? i(st.db, "birthdayPointMultiplier") : 1, "couponQuantity", st.usableCoupons(m),
                    "customerAdditionals", st.ownedAdditionals(m), "customerGrade", i(m, "grade"), "gradeName", st.gradeName(m),
                    "isDisplayBirthdayPoint", birthday, "pointBalance", i(m, "points"), "voucherAmount", st.voucherAmount(m));
        });

        srv.on("GET", "/api/Customer/GetCustomerInfo", r -> {
            JsonObject m = r.member(), city = st.find("cities", "cityCode", s(m, "cityCode"));
            JsonObject district = city == null ? null : list(a(city, "districts")).stream().filter(d -> s(d, "zipCode").equals(s(m, "zipCode"))).findFirst().orElse(null);
            return o("birthday", s(m, "birthday", ""), "cardNumber", s(m, "cardNumber"), "email", s(m, "email"), "mobile", s(m, "mobile"), "name", s(m, "name"),
                    "cityCode", s(m, "cityCode"), "cityName", s(city, "cityName"), "zipCode", s(m, "zipCode"), "districtName", s(district, "districtName"));
        });

        srv.on("GET", "/api/Customer/GetCustomerAssets", r -> {
            JsonObject m = r.member();
            return o("couponQuantity", st.usableCoupons(m), "pointBalance", i(m, "points"), "voucherAmount", st.voucherAmount(m));
        });

        srv.on("GET", "/api/Customer/GetCustomerGradeProgress", r -> {
            JsonObject m = r.member(), g = st.grade(i(m, "grade")), next = st.find("grades", "customerGrade", i(m, "grade") + 1);
            int year = st.yearAmount(m), nextAmount = next == null ? i(g, "amount") : i(next, "amount");
            return o("customerGrade", i(m, "grade"), "endAt", today().getYear() + "/12/31", "gradeAmount", i(g, "amount"), "gradeName", s(g, "gradeName"),
                    "isArriveGrade", next == null || year >= nextAmount, "isDisplayGradeNode", next != null,
                    "nextCustomerGrade", next == null ? i(m, "grade") : i(next, "customerGrade"), "nextGradeAmount", nextAmount,
                    "nextGradeName", next == null ? s(g, "gradeName") : s(next, "gradeName"), "nextIffAmount", Math.max(0, nextAmount - year),
                    "startAt", today().getYear() + "/01/01", "thisYearTransAmount", year);
        });

        srv.on("GET", "/api/Customer/GetCustomerGrade", r -> {
            JsonObject m = r.member();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.list("grades")) {
                JsonObject x = pick(g, "customerGrade", "gradeName", "note", "remark", "requirement", "rewardRemark");
                x.addProperty("isThisGrade", i(g, "customerGrade") == i(m, "grade"));
                out.add(x);
            }
            return o("customerGrades", arr(out));
        });

        srv.on("GET", "/api/Customer/GetCustomerShopCollections", r -> {
            JsonObject m = r.member();
            double[] at = latLng(r.q("UserLatitudeAndLongitude"));
            List<JsonObject> out = new ArrayList<>();
            for (int type = 0; type < 2; type++)
                for (JsonObject e : st.list(type == 0 ? "places" : "shops")) if (collected(m, type + 1, i(e, "id"))) out.add(st.shopItem(e, type, m, at));
            if (at != null) out.sort(Comparator.comparingDouble(x -> x.get("distance").getAsDouble()));
            return page(out, r, 10);
        });

        srv.on("GET", "/api/Customer/GetCustomerActivityCollections", r -> {
            JsonObject m = r.member();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.list("activities")) if (collected(m, 0, i(x, "activityId"))) out.add(st.activityItem(x, m));
            return page(out, r, 10);
        });

        srv.on("POST", "/api/Customer/UpdateCustomerCollection", r -> {
            JsonObject m = r.member();
            int type = r.bi("entityType"), id = r.bi("entityId");
            String table = type == 0 ? "activities" : type == 1 ? "places" : type == 2 ? "shops" : null;
            if (table == null || st.find(table, type == 0 ? "activityId" : "id", id) == null) throw new ApiError("44001", "找不到資料");
            JsonArray ids = a(obj(m, "collections"), String.valueOf(type));
            boolean add = "true".equals(r.b("isAdd"));
            if (add && has(ids, id)) throw new ApiError("40095", "已加入收藏");
            if (!add && !has(ids, id)) throw new ApiError("44009", "查無此收藏");
            if (add) ids.add(id);
            else for (int k = ids.size() - 1; k >= 0; k--) if (ids.get(k).getAsInt() == id) ids.remove(k);
            return null;
        });

        srv.on("GET", "/api/Customer/GetCustomerCoupons", r -> {
            JsonObject m = r.member();
            boolean usable = r.qi("CouponListStatus", 0) == 0;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(a(m, "coupons"))) {
                int status = couponStatus(c);
                if ((status <= 2) != usable) continue;
                JsonObject p = st.find("perks", "perkId", s(c, "couponId"));
                out.add(o("couponId", s(c, "couponId"), "couponDescription", s(p, "couponDescription"), "couponBalance", status == 3 ? 0 : 1,
                        "couponBarcode", s(c, "barcode"), "couponImageUrl", s(p, "perkImageUrl"), "couponName", s(p, "couponName", s(p, "perkName")),
                        "couponStatus", status, "couponValue", i(p, "couponValue"), "lowerBound", i(p, "lowerBound"), "startAt", s(c, "startAt"),
                        "endAt", s(c, "endAt"), "usedAt", s(c, "usedAt", ""), "upperBound", i(p, "upperBound")));
            }
            out.sort(Comparator.comparing((JsonObject x) -> s(x, "endAt")));
            return page(out, r, 10);
        });

        srv.on("GET", "/api/Customer/GetCustomerCouponInfo", r -> {
            JsonObject m = r.member(), c = null;
            String idx = r.q("barcodeIndex") == null ? "" : r.q("barcodeIndex");
            for (JsonObject x : list(a(m, "coupons")))
                if (s(x, "couponId").equals(r.q("couponId")) && s(x, "barcode").endsWith(idx) && (c == null || s(c, "usedAt") != null)) c = x;
            if (c == null) throw new ApiError("44001", "找不到此票券");
            JsonObject p = st.find("perks", "perkId", s(c, "couponId"));
            return o("couponBarcode", s(c, "barcode"), "couponDescription", s(p, "couponDescription", ""), "couponId", s(c, "couponId"),
                    "couponImageUrl", s(p, "perkImageUrl", ""), "couponName", s(p, "couponName", s(p, "perkName")), "couponNote", s(p, "note"),
                    "couponStatus", couponStatus(c), "couponSubTitle", s(p, "perkSubTile", ""), "couponTitle", s(p, "perkTile", ""),
                    "couponValue", i(p, "couponValue"), "startAt", s(c, "startAt"), "endAt", s(c, "endAt"), "usedAt", s(c, "usedAt"),
                    "location", s(p, "location"), "redeemType", s(p, "redeemType", "C"));
        });

        srv.on("POST", "/api/Customer/CouponExchange", r -> {
            JsonObject m = r.member();
            JsonObject c = list(a(m, "coupons")).stream().filter(x -> s(x, "barcode").equals(r.b("couponBarcode"))).findFirst().orElse(null);
            if (c == null) throw new ApiError("44001", "找不到此票券");
            int status = couponStatus(c);
            if (status == 3) throw new ApiError("40049", "此票券已使用");
            if (status == 4) throw new ApiError("40049", "此票券已過期");
            if (status == 2) throw new ApiError("40049", "此票券尚未生效");
            c.addProperty("usedAt", now());
            return null;
        });

        srv.on("GET", "/api/Customer/GetCustomerVouchers", r -> {
            JsonObject m = r.member();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : st.liveVouchers(m)) {
                JsonObject x = pick(v, "endAt", "startAt", "voucherBalance", "voucherId", "voucherImageUrl", "voucherName", "voucherValue");
                x.addProperty("voucherStatus", voucherStatus(v));
                out.add(x);
            }
            out.sort(Comparator.comparing((JsonObject x) -> s(x, "endAt")));
            return page(out, r, 10);
        });

        srv.on("GET", "/api/Customer/GetCustomerVoucherRecords", r -> page(newestFirst(list(a(r.member(), "voucherRecords")), "transAt"), r, 10));

        srv.on("POST", "/api/Customer/PointExchangeVoucher", r -> {
            JsonObject m = r.member(), rule = obj(st.db, "voucherRule");
            int qty = r.bi("pointQuantity"), min = i(rule, "min"), step = Math.max(1, i(rule, "step"));
            if (qty < min || qty % step != 0) throw new ApiError("40049", "兌換點數需為" + step + "的倍數，且至少" + min + "點");
            if (qty > i(m, "points")) throw new ApiError("40044", "點數不足");
            st.addPoints(m, -qty, "點數兌換", s(rule, "name"), 0);
            addVoucher(st, m, qty / Math.max(1, i(rule, "pointsPerDollar")), "點數兌換");
            return null;
        });

        srv.on("GET", "/api/Customer/GetCustomerPointInfo", r -> {
            JsonObject m = r.member(), rule = obj(st.db, "voucherRule");
            int points = i(m, "points"), thisYear = Math.min(points, i(m, "expiringThisYear")), step = Math.max(1, i(rule, "step"));
            return o("limitBalance", i(m, "limitBalance"), "lowerBound", i(rule, "min"), "thisYearPointQuantity", thisYear,
                    "nextYearPointQuantity", points - thisYear, "pointBalance", points, "redeemAmount", points / Math.max(1, i(rule, "pointsPerDollar")),
                    "upperBound", points - points % step);
        });

        srv.on("GET", "/api/Customer/GetCustomerPointRecords", r -> {
            int type = r.qi("PointRecordType", 0);
            List<JsonObject> out = filter(list(a(r.member(), "pointRecords")), x -> inRange(s(x, "transAt"), r.q("StartAt"), r.q("EndAt"))
                    && (type == 0 || s(x, "pointTransType").equals(type == 2 ? "-" : "+")));
            return page(newestFirst(out, "transAt"), r, 10);
        });

        srv.on("GET", "/api/Customer/GetCustomerTransactionRecords", r -> page(newestFirst(filter(list(a(r.member(), "transactions")),
                x -> inRange(s(x, "transAt"), r.q("StartAt"), r.q("EndAt"))), "transAt"), r, 10));

        srv.on("POST", "/api/Customer/BackfillInvoice", r -> {
            JsonObject m = r.member();
            Matcher q = INVOICE.matcher(r.b("qrCodeString") == null ? "" : r.b("qrCodeString").trim());
            if (!q.matches()) throw new ApiError("44003", "非電子發票 QR Code");
            String number = q.group(1);
            for (JsonObject other : st.list("members"))
                for (JsonObject t : list(a(other, "transactions"))) if (number.equals(s(t, "invoiceNumber"))) throw new ApiError("40092", "此發票已登錄");
            LocalDate date = LocalDate.of(Integer.parseInt(q.group(2).substring(0, 3)) + 1911, Integer.parseInt(q.group(2).substring(3, 5)), Integer.parseInt(q.group(2).substring(5, 7)));
            int amount = Integer.parseInt(q.group(5), 16);
            JsonObject shop = q.group(7) == null ? null : st.find("shops", "vat", q.group(7));
            String merchant = shop == null ? s(st.db, "mallName", "晴川商場") : s(shop, "name");
            a(m, "transactions").add(o("transAt", date.format(D), "transMerchantName", merchant, "transCounterName", "發票登錄", "invoiceNumber", number,
                    "transAmount", amount, "invoiceAmount", amount));
            int points = amount / Math.max(1, i(st.db, "dollarsPerPoint"));
            if (points > 0) st.addPoints(m, points, merchant, "發票登錄 " + number, amount);
            st.checkUpgrade(m);
            return null;
        });

        srv.on("GET", "/api/Customer/GetPointTransferInfo", r -> {
            JsonObject target = transferTarget(st, r.member(), r.q("acceptMobile"));
            return o("mobile", s(target, "mobile"), "name", mask(s(target, "name")));
        });

        srv.on("POST", "/api/Customer/PointTransfer", r -> {
            JsonObject m = r.member();
            if (!pwd(r, "password").equals(s(m, "password"))) throw new ApiError("41004", "密碼錯誤");
            JsonObject target = transferTarget(st, m, r.b("acceptMobile"));
            int qty = r.bi("transferPointQuantity");
            if (qty < 1) throw new ApiError("40046", "轉贈失敗，點數需大於0");
            if (i(m, "limitBalance") <= 0) throw new ApiError("40047", "已達今年轉贈上限");
            if (qty > i(m, "points")) throw new ApiError("40044", "點數不足");
            if (qty > i(m, "limitBalance")) throw new ApiError("40052", "超過可轉贈點數上限 " + i(m, "limitBalance") + " 點");
            m.addProperty("limitBalance", i(m, "limitBalance") - qty);
            st.addPoints(m, -qty, "點數轉贈", "轉贈給 " + mask(s(target, "name")), 0);
            st.addPoints(target, qty, "點數轉贈", "來自 " + mask(s(m, "name")), 0);
            return null;
        });

        srv.on("GET", "/api/Customer/GetCustomerUnReadNotifyCount", r -> {
            JsonObject m = r.member();
            boolean[] unread = new boolean[3];
            int count = 0;
            for (JsonObject n : notifies(st, m, -1)) if (!isRead(m, n)) { count++; if (i(n, "notifyType") < 3) unread[i(n, "notifyType")] = true; }
            return o("isActivityHaveUnReadNotify", unread[0], "isSystemHaveUnReadNotify", unread[1], "isBrandHaveUnReadNotify", unread[2], "unReadCount", count);
        });

        srv.on("GET", "/api/Customer/GetCustomerNotifies", r -> {
            JsonObject m = r.member();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : notifies(st, m, r.qi("NotifyType", 0))) {
                JsonObject x = pick(n, "appPageId", "content", "linkUrl", "trackUrl", "notifyId", "notifyOpenType", "notifySourceType", "notifyTitle",
                        "pageContent", "pageDataIndex", "pushAt");
                x.addProperty("isRead", isRead(m, n));
                out.add(x);
            }
            return page(out, r, 20);
        });

        srv.on("GET", "/api/Customer/GetNotifyContent", r -> {
            JsonObject m = r.member(), n = notify(st, m, r.qi("NotifyId", -1), r.qi("NotifySourceType", 0));
            return o("content", s(n, "content"), "notifyId", i(n, "notifyId"), "notifyInsideAppPageId", n.get("insideAppPageId"),
                    "notifyInsideLinkUrl", s(n, "insideLinkUrl"), "notifyInsidePageDataIndex", s(n, "insidePageDataIndex"),
                    "notifyTitle", s(n, "notifyTitle", ""), "notifyType", i(n, "notifyType"), "pushAt", s(n, "pushAt"));
        });

        srv.on("POST", "/api/Customer/ReadNotify", r -> {
            JsonObject m = r.member(), n = notify(st, m, r.bi("notifyId"), r.bi("notifySourceType"));
            if (!isRead(m, n)) a(m, "read").add(key(n));
            return null;
        });

        srv.on("POST", "/api/Customer/ReadAllNotifies", r -> {
            JsonObject m = r.member();
            for (JsonObject n : notifies(st, m, -1)) if (!isRead(m, n)) a(m, "read").add(key(n));
            return null;
        });

        srv.on("GET", "/api/Customer/GetCustomerBarcode", r -> {
            JsonObject m = r.member();
            LocalDateTime exp = LocalDateTime.now().plusMinutes(5);
            return o("customerAdditionals", st.ownedAdditionals(m), "customerBarcode", s(m, "barcode"), "customerGrade", i(m, "grade"),
                    "customerQRCode", s(m, "barcode") + "-" + exp.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")),
                    "gradeName", st.gradeName(m), "qrCodeExpiredAt", exp.format(DT));
        });

        srv.on("GET", "/api/Customer/GetToastContent", r -> {
            JsonObject m = r.member();
            return m.has("toast") ? m.get("toast") : o("contentType", 0, "frequencyType", 0, "jsonContent", "");
        });

        srv.on("GET", "/api/Customer/GetCustomerAdditionals", r -> {
            JsonObject m = r.member();
            String id = r.q("additionalId");
            if (id != null && !id.isBlank()) return o("additionals", arr(List.of(st.badge(st.need("additionals", "additionalId", id), m))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ad : st.list("additionals")) out.add(st.badge(ad, m));
            return o("additionals", arr(out));
        });

        srv.on("POST", "/api/Customer/UpdateCustomerInfo", r -> {
            JsonObject m = r.member();
            String city = r.b("cityCode") == null ? s(m, "cityCode") : r.b("cityCode"), zip = r.b("zipCode") == null ? s(m, "zipCode") : r.b("zipCode");
            if (r.b("cityCode") != null || r.b("zipCode") != null) AuthApi.checkAddress(st, city, zip);
            String email = r.b("email");
            if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("40001", "電子信箱格式錯誤");
            if (email != null) m.addProperty("email", email);
            m.addProperty("cityCode", city);
            m.addProperty("zipCode", zip);
            return null;
        });

        srv.on("DELETE", "/api/Customer/AccountDelete", r -> {
            JsonObject m = r.member();
            m.addProperty("deleted", true);
            st.revokeAll(m, "41014");
            System.out.println("[stub] member " + i(m, "id") + " " + s(m, "mobile") + " deleted");
            return null;
        });
    }

    static int birthMonth(JsonObject m) {
        String bd = s(m, "birthday", "");
        try { return bd.length() >= 7 ? Integer.parseInt(bd.substring(5, 7)) : 0; } catch (NumberFormatException e) { return 0; }
    }

    static JsonObject addVoucher(Store st, JsonObject m, int value, String source) {
        JsonObject rule = obj(st.db, "voucherRule");
        JsonObject v = o("voucherId", "V" + st.nextId(), "voucherName", s(rule, "name"), "voucherImageUrl", s(rule, "imageUrl", ""), "voucherValue", value,
                "voucherBalance", 1, "startAt", today().format(D), "endAt", today().plusDays(i(rule, "validDays")).format(D));
        a(m, "vouchers").add(v);
        a(m, "voucherRecords").add(o("transAt", now(), "voucherTransType", "+", "usedVoucherAmount", value, "invoiceAmount", 0,
                "transMerchantName", source, "transCounterName", s(rule, "name")));
        return v;
    }

    static JsonObject transferTarget(Store st, JsonObject m, String mobile) throws ApiError {
        if (mobile != null && mobile.equals(s(m, "mobile"))) throw new ApiError("40045", "無法轉贈給自己");
        JsonObject t = st.byMobile(mobile);
        if (t == null) throw new ApiError("44002", "查無此會員");
        return t;
    }

    static String mask(String name) {
        if (name == null || name.length() < 2) return name;
        return name.length() == 2 ? name.charAt(0) + "*" : name.charAt(0) + "*".repeat(name.length() - 2) + name.charAt(name.length() - 1);
    }

    /** The member's pushed notifications (broadcast or addressed to them), newest first; type -1 = all. */
    static List<JsonObject> notifies(Store st, JsonObject m, int type) {
        String now = now();
        return newestFirst(filter(st.list("notifies"), n -> (!n.has("memberId") || i(n, "memberId") == i(m, "id"))
                && s(n, "pushAt").compareTo(now) <= 0 && (type < 0 || i(n, "notifyType") == type)), "pushAt");
    }
    static JsonObject notify(Store st, JsonObject m, int id, int source) throws ApiError {
        for (JsonObject n : notifies(st, m, -1)) if (i(n, "notifyId") == id && i(n, "notifySourceType") == source) return n;
        throw new ApiError("44001", "找不到此通知");
    }
    static String key(JsonObject n) { return i(n, "notifySourceType") + ":" + i(n, "notifyId"); }
    static boolean isRead(JsonObject m, JsonObject n) { return b(n, "isRead") || has(a(m, "read"), key(n)); }
}
