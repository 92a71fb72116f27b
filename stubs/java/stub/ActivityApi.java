/*
 * Stub of the mall API's /api/Activity/* endpoints (api/service/ActivityService): activity lists with
 * place/theme/date filters and paging, details, session sign-up forms, sign-up (takes places), cancel
 * (gives them back and takes back the sign-up gift), the member's sign-up records, write-off-code
 * check-in and the sign-up gift coupon (UTK). Replaces the real server's activity service.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.MallApiServer.ApiError;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.Store.*;

final class ActivityApi {
    private ActivityApi() { }

    static void register(MallApiServer srv, Store st) {
        srv.on("GET", "/api/Activity/GetActivityThemeCategories", r -> a(st.db, "activityThemes"));

        srv.on("GET", "/api/Activity/GetActivities", r -> {
            JsonObject m = r.guest();
            List<String> places = r.qs("PlaceIds"), themes = r.qs("ThemeCategoryIds"), ids = r.qs("ActivityIds");
            String from = r.q("StartAt"), to = r.q("EndAt");
            boolean home = r.qi("ActivityPageType", 0) == 1;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : st.list("activities")) {
                if (!ids.isEmpty() && !ids.contains(s(x, "activityId"))) continue;
                if (!places.isEmpty() && !places.contains(s(x, "placeId"))) continue;
                if (!themes.isEmpty() && !themes.contains(s(x, "themeId"))) continue;
                if (home && !b(x, "home")) continue;
                // a date window keeps activities overlapping it; without one, ended activities are left out
                if (from != null || to != null) {
                    if ((to != null && day(s(x, "startAt")).isAfter(day(to))) || (from != null && day(s(x, "endAt")).isBefore(day(from)))) continue;
                } else if (ids.isEmpty() && day(s(x, "endAt")).isBefore(today())) continue;
                out.add(st.activityItem(x, m));
            }
            return page(out, r, 10);
        });

        srv.on("GET", "/api/Activity/GetActivityInfo", r -> {
            JsonObject m = r.guest(), x = st.need("activities", "activityId", r.qi("activityId", -1));
            JsonObject info = st.activityItem(x, m), place = st.find("places", "id", i(x, "placeId"));
            String signStart = "", signEnd = "";
            for (JsonObject se : list(a(x, "sessions"))) {
                if (signStart.isEmpty() || s(se, "signUpStartAt").compareTo(signStart) < 0) signStart = s(se, "signUpStartAt");
                if (s(se, "signUpEndAt").compareTo(signEnd) > 0) signEnd = s(se, "signUpEndAt");
            }
            List<JsonObject> shops = new ArrayList<>(), linked = new ArrayList<>();
            for (JsonObject l : list(a(x, "shops"))) {
                int type = i(l, "type");
                JsonObject e = type == 0 ? st.find("places", "id", i(l, "id")) : type == 1 ? st.find("shops", "id", i(l, "id")) : l;
                if (e == null) continue;
                shops.add(o("activityShopType", type, "linkUrl", s(l, "linkUrl", ""), "shopId", i(l, "id"), "shopImageUrl", s(e, "imageUrl", ""),
                        "shopName", s(e, "name"), "shopType", st.names("businessTypes", "businessTypeId", "businessTypeName", a(e, "typeIds"))));
            }
            for (String id : strs(a(x, "linkedIds"))) { JsonObject y = st.find("activities", "activityId", id); if (y != null) linked.add(st.activityItem(y, m)); }
            info.addProperty("themeCategory", s(info, "themeCategory", ""));
            info.addProperty("placeName", s(info, "placeName", ""));
            info.addProperty("activityAddress", s(x, "activityAddress", s(place, "address")));
            info.addProperty("googleMapUrl", s(x, "googleMapUrl", s(place, "googleMapUrl")));
            info.addProperty("activityDescription", s(x, "description"));
            info.addProperty("activityNotice", s(x, "notice"));
            info.addProperty("signUpStartAt", signStart);
            info.addProperty("signUpEndAt", signEnd);
            info.addProperty("isCanSignUp", i(x, "activityType") == 1 && (m == null || st.qualifies(m, x)));
            if (i(x, "activityType") != 1) info.add("activitySignUpStatus", null); // no sign-up, no sign-up status
            info.add("perks", ShopApi.perks(st, p -> has(a(x, "perkIds"), s(p, "perkId"))));
            info.add("seasonActivities", arr(linked));
            info.add("activityShops", arr(shops));
            info.addProperty("shareUrl", st.base + "/web/activity/" + i(x, "activityId"));
            return info;
        });

        srv.on("GET", "/api/Activity/GetActivitySignUpFormInfo", r -> {
            JsonObject m = r.guest(), x = st.need("activities", "activityId", r.qi("activityId", -1));
            if (i(x, "activityType") != 1) throw new ApiError("44001", "此活動不需報名");
            List<JsonObject> sessions = new ArrayList<>();
            for (JsonObject se : list(a(x, "sessions"))) {
                int remaining = i(se, "capacity") - i(se, "taken"), mine = customerRemaining(m, se);
                LocalDateTime now = LocalDateTime.now();
                int status = now.isBefore(ts(s(se, "signUpStartAt"))) ? 4 : now.isAfter(ts(s(se, "signUpEndAt"))) || !now.isBefore(ts(s(se, "startAt"))) ? 3
                        : remaining <= 0 ? 1 : mine <= 0 ? 2 : 0;
                sessions.add(o("customerRemainingPeopleCount", mine, "endAt", s(se, "endAt"), "sessionId", i(se, "sessionId"),
                        "sessionPeopleSignUpQuantity", i(se, "capacity"), "sessionRemainingPeopleCount", Math.max(0, remaining),
                        "sessionSignUpStatus", status, "signUpEndAt", s(se, "signUpEndAt"), "signUpStartAt", s(se, "signUpStartAt"), "startAt", s(se, "startAt")));
            }
            return o("activityId", i(x, "activityId"), "activityName", s(x, "activityName"), "activityNotice", s(x, "notice", ""), "sessionInfos", arr(sessions));
        });

        srv.on("POST", "/api/Activity/ActivitySessionSignUp", r -> {
            JsonObject m = r.member();
            int qty = r.bi("quantity");
            JsonObject[] found = session(st, r.bi("sessionId"));
            JsonObject x = found[0], se = found[1];
            LocalDateTime now = LocalDateTime.now();
            if (now.isAfter(ts(s(se, "signUpEndAt"))) || !now.isBefore(ts(s(se, "startAt")))) {
                boolean allEnded = list(a(x, "sessions")).stream().allMatch(o -> now.isAfter(ts(s(o, "signUpEndAt"))));
                throw allEnded ? new ApiError("40069", "活動報名已截止") : new ApiError("40068", "此場次報名已結束");
            }
            if (now.isBefore(ts(s(se, "signUpStartAt")))) throw new ApiError("40066", "此場次尚未開放報名");
            if (!st.qualifies(m, x)) throw new ApiError("40087", "此場次僅限" + String.join("、", st.qualifications(x)) + "報名");
            int remaining = i(se, "capacity") - i(se, "taken");
            if (remaining <= 0) throw new ApiError("40089", "此場次名額已滿");
            if (qty < 1 || qty > remaining || qty > customerRemaining(m, se)) throw new ApiError("40067", "剩餘名額不足");
            se.addProperty("taken", i(se, "taken") + qty);
            int id = st.nextId();
            a(m, "signUps").add(o("signUpId", id, "activityId", i(x, "activityId"), "sessionId", i(se, "sessionId"), "quantity", qty,
                    "checkedInQuantity", 0, "checkedInAt", null, "cancelled", false, "signedUpAt", now()));
            JsonObject gift = st.find("perks", "perkId", s(x, "utkPerkId"));
            return o("activityName", s(x, "activityName"), "endAt", s(se, "endAt"), "exchangeErrorMessage", gift != null && i(gift, "stock") <= 0 ? "贈品已兌換完畢" : "",
                    "isExchangeUTKCoupon", gift != null, "isSuccessExchangeUTKCoupon", gift != null && i(gift, "stock") > 0,
                    "perkId", s(x, "utkPerkId", ""), "quantity", qty, "sessionId", i(se, "sessionId"),
                    "shareUrl", st.base + "/web/activity/" + i(x, "activityId"), "startAt", s(se, "startAt"), "signUpId", id);
        });

        srv.on("POST", "/api/Activity/CancelActivitySessionSignUp", r -> {
            JsonObject m = r.member(), su = signUp(m, r.bi("signUpId"));
            if (b(su, "cancelled")) throw new ApiError("40075", "此報名已取消");
            if (i(su, "checkedInQuantity") > 0) throw new ApiError("40076", "已報到，無法取消");
            JsonObject se = session(st, i(su, "sessionId"))[1];
            if (!LocalDateTime.now().isBefore(ts(s(se, "startAt")))) throw new ApiError("40068", "場次已開始，無法取消");
            su.addProperty("cancelled", true);
            se.addProperty("taken", Math.max(0, i(se, "taken") - i(su, "quantity")));
            // the sign-up gift is taken back; coupons already used are reported as shortfalls
            List<JsonObject> shortfalls = new ArrayList<>();
            JsonArray coupons = a(m, "coupons");
            for (String code : strs(a(su, "giftBarcodes"))) {
                for (int k = coupons.size() - 1; k >= 0; k--) {
                    JsonObject c = coupons.get(k).getAsJsonObject();
                    if (!code.equals(s(c, "barcode"))) continue;
                    if (s(c, "usedAt") == null) { coupons.remove(k); continue; }
                    JsonObject p = st.find("perks", "perkId", s(c, "couponId"));
                    shortfalls.add(o("walletId", s(c, "barcode"), "walletName", s(p, "couponName", s(p, "perkName")), "walletType", 0,
                            "imageUrl", s(p, "perkImageUrl"), "walletDesc", s(p, "couponDescription"), "walletStartDate", s(c, "startAt"),
                            "walletCloseDate", s(c, "endAt"), "walletBalanceQty", 0, "walletRetrievedQty", 1));
                }
            }
            boolean gift = a(su, "giftBarcodes").size() > 0;
            return o("isCancelUTKGift", gift, "isSuccessCancelUTKGift", gift && shortfalls.isEmpty(),
                    "cancelGiftErrorMessage", shortfalls.isEmpty() ? null : "部分贈品已使用，無法收回", "cancelGiftShortfalls", arr(shortfalls));
        });

        srv.on("GET", "/api/Activity/GetActivitySessionSignUpInfo", r -> {
            JsonObject m = r.member(), su = signUp(m, r.qi("signUpId", -1));
            JsonObject[] f = session(st, i(su, "sessionId"));
            JsonObject x = f[0], se = f[1], place = st.find("places", "id", i(x, "placeId"));
            return o("activityAddress", s(x, "activityAddress", s(place, "address")), "activityId", i(x, "activityId"),
                    "activityImageUrl", firstImage(x), "activityName", s(x, "activityName"), "activityNotice", s(x, "notice"),
                    "checkedInAt", s(su, "checkedInAt"), "checkedInQuantity", i(su, "checkedInQuantity"), "customerSessionSignUpStatus", status(su, se),
                    "endAt", s(se, "endAt"), "googleMapUrl", s(x, "googleMapUrl", s(place, "googleMapUrl")),
                    "isAllCheckedIn", i(su, "checkedInQuantity") >= i(su, "quantity"), "sessionId", i(se, "sessionId"),
                    "shareUrl", st.base + "/web/activity/" + i(x, "activityId"), "signUpId", i(su, "signUpId"), "signUpQuantity", i(su, "quantity"),
                    "startAt", s(se, "startAt"));
        });

        srv.on("GET", "/api/Activity/GetCustomerActivitySignUps", r -> {
            JsonObject m = r.member();
            List<String> wanted = r.qs("CustomerSessionSignUpStatuses");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject su : list(a(m, "signUps"))) {
                JsonObject[] f = session(st, i(su, "sessionId"));
                int status = status(su, f[1]);
                if (!wanted.isEmpty() && !wanted.contains(String.valueOf(status))) continue;
                JsonObject place = st.find("places", "id", i(f[0], "placeId"));
                out.add(o("activityId", i(f[0], "activityId"), "activityImageUrl", firstImage(f[0]), "activityName", s(f[0], "activityName"),
                        "customerSessionSignUpStatus", status, "googleMapUrl", s(f[0], "googleMapUrl", s(place, "googleMapUrl", "")),
                        "isCheckedIn", i(su, "checkedInQuantity") > 0, "sessionId", i(f[1], "sessionId"), "signUpId", i(su, "signUpId"),
                        "startAt", s(f[1], "startAt")));
            }
            out.sort(Comparator.comparing((JsonObject o) -> s(o, "startAt")));
            return page(out, r, 10);
        });

        srv.on("GET", "/api/Activity/GetCustomerSessionSignUpInProgress", r -> {
            JsonObject m = r.member();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject su : list(a(m, "signUps"))) {
                JsonObject[] f = session(st, i(su, "sessionId"));
                if (!b(su, "cancelled") && day(s(f[1], "startAt")).equals(today()))
                    out.add(o("activityId", i(f[0], "activityId"), "activityImageUrl", firstImage(f[0]), "activityName", s(f[0], "activityName"),
                            "sessionId", i(f[1], "sessionId"), "signUpId", i(su, "signUpId"), "startAt", s(f[1], "startAt")));
            }
            return arr(out);
        });

        srv.on("GET", "/api/Activity/CheckWriteOffCode", r -> {
            if (st.find("activities", "writeOffCode", r.q("writeOffCode")) == null) throw new ApiError("40073", "報到失敗，請再次確認代碼");
            return null;
        });

        srv.on("POST", "/api/Activity/ActivitySessionCheckIn", r -> {
            JsonObject m = r.member(), su = signUp(m, r.bi("signUpId"));
            JsonObject[] f = session(st, i(su, "sessionId"));
            int qty = r.bi("quantity");
            if (b(su, "cancelled") || !s(f[0], "writeOffCode", "").equals(r.b("writeOffCode"))) throw new ApiError("40073", "報到失敗，請再次確認代碼");
            if (!day(s(f[1], "startAt")).equals(today())) throw new ApiError("40074", "僅限活動當日報到");
            if (qty < 1 || qty > i(su, "quantity") - i(su, "checkedInQuantity")) throw new ApiError("40074", "報到人數超過可報到人數");
            su.addProperty("checkedInQuantity", i(su, "checkedInQuantity") + qty);
            su.addProperty("checkedInAt", now());
            return o("activityId", i(f[0], "activityId"), "activityName", s(f[0], "activityName"), "checkedInQuantity", i(su, "checkedInQuantity"),
                    "endAt", s(f[1], "endAt"), "sessionId", i(f[1], "sessionId"), "signUpId", i(su, "signUpId"), "startAt", s(f[1], "startAt"),
                    "writeOffAt", now());
        });

        srv.on("GET", "/api/Activity/GetActivityExchangeUTKCoupon", r -> {
            JsonObject m = r.member(), p = st.need("perks", "perkId", r.q("perkId"));
            // the gift belongs to the member's latest live sign-up of an activity that gives this perk
            JsonObject su = null;
            for (JsonObject x : list(a(m, "signUps")))
                if (!b(x, "cancelled") && s(p, "perkId").equals(s(st.find("activities", "activityId", i(x, "activityId")), "utkPerkId"))) su = x;
            if (su == null) throw new ApiError("40049", "兌換失敗，查無符合的報名紀錄");
            List<String> given = strs(a(su, "giftBarcodes"));
            boolean already = !given.isEmpty();
            JsonObject c = list(a(m, "coupons")).stream().filter(x -> given.contains(s(x, "barcode"))).findFirst().orElse(null);
            if (!already) {
                if (i(p, "stock") <= 0) throw new ApiError("40049", "兌換失敗，贈品已兌換完畢");
                p.addProperty("stock", i(p, "stock") - 1);
                c = st.addCoupon(m, p, "activity");
                a(su, "giftBarcodes").add(s(c, "barcode"));
            } else if (c == null) throw new ApiError("40049", "兌換失敗，贈品已收回");
            return o("gifts", arr(List.of(PerkApi.couponGift(p, c, 1, already ? 1 : 0))));
        });
    }

    /** Places the member can still take in a session (per-customer limit minus live sign-ups). */
    static int customerRemaining(JsonObject m, JsonObject se) {
        int mine = 0;
        if (m != null) for (JsonObject su : list(a(m, "signUps")))
            if (i(su, "sessionId") == i(se, "sessionId") && !b(su, "cancelled")) mine += i(su, "quantity");
        return Math.max(0, i(se, "perCustomer") - mine);
    }

    /** {activity, session} for a session id, else 44001. */
    static JsonObject[] session(Store st, int sessionId) throws ApiError {
        for (JsonObject x : st.list("activities"))
            for (JsonObject se : list(a(x, "sessions"))) if (i(se, "sessionId") == sessionId) return new JsonObject[]{x, se};
        throw new ApiError("44001", "找不到此場次");
    }

    static JsonObject signUp(JsonObject m, int id) throws ApiError {
        for (JsonObject su : list(a(m, "signUps"))) if (i(su, "signUpId") == id) return su;
        throw new ApiError("44001", "找不到此報名紀錄");
    }

    /** SignUpStatus: 2 cancelled, 1 finished (session over or everyone checked in), else 0 coming. */
    static int status(JsonObject su, JsonObject se) {
        if (b(su, "cancelled")) return 2;
        return ts(s(se, "endAt")).isBefore(LocalDateTime.now()) || i(su, "checkedInQuantity") >= i(su, "quantity") ? 1 : 0;
    }

    static String firstImage(JsonObject x) { JsonArray im = a(x, "imageUrls"); return im.size() > 0 ? im.get(0).getAsString() : ""; }
}
