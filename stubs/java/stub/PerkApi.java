/*
 * Stub of the mall API's /api/Perk/* endpoints (api/service/CouponService): perk lists with place/tag filters
 * and paging, perk details with the member's exchange status, perk exchange (takes points and stock, adds
 * coupons) and ScanCode (QR ids from the seed: gifts of points/coupons/vouchers once per member, or links).
 * Replaces the real server's perk service.
 */
package stub;

import com.google.gson.JsonObject;
import stub.MallApiServer.ApiError;

import java.util.ArrayList;
import java.util.List;

import static stub.Store.*;

final class PerkApi {
    private PerkApi() { }

    static void register(MallApiServer srv, Store st) {
        srv.on("GET", "/api/Perk/GetPerkTags", r -> a(st.db, "perkTags"));

        srv.on("GET", "/api/Perk/GetPerks", r -> {
            List<String> places = r.qs("PlaceIds"), tags = r.qs("TagCodes");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.list("perks"))
                if (st.perkVisible(p) && (places.isEmpty() || anyIn(a(p, "placeIds"), places)) && (tags.isEmpty() || anyIn(a(p, "tagCodes"), tags)))
                    out.add(st.perkItem(p));
            return page(out, r, 10);
        });

        srv.on("GET", "/api/Perk/GetPerkInfo", r -> {
            JsonObject m = r.guest(), p = st.need("perks", "perkId", r.q("perkId"));
            int limit = m == null ? i(p, "perCustomer") : selfLimit(m, p);
            int status = m == null ? 1 : day(s(p, "exchangeStartAt")).isAfter(today()) ? 2 : i(p, "stock") <= 0 ? 3 : limit <= 0 ? 4 : !st.qualifies(m, p) ? 5 : 0;
            return o("activityEndAt", s(p, "activityEndAt", ""), "activityStartAt", s(p, "activityStartAt", ""), "conditionType", s(p, "conditionType", ""),
                    "exchangeEndAt", s(p, "exchangeEndAt"), "exchangeLimitBalance", limit, "exchangeStartAt", s(p, "exchangeStartAt"),
                    "location", s(p, "location"), "note", s(p, "note"), "perkExchangeStatus", status, "perkId", s(p, "perkId"),
                    "perkImageUrl", s(p, "perkImageUrl", ""), "perkLimitBalance", Math.max(0, i(p, "stock")), "perkName", s(p, "perkName"),
                    "perkSubTile", s(p, "perkSubTile"), "perkTile", s(p, "perkTile"), "pointQuantity", m == null ? 0 : i(m, "points"),
                    "points", i(p, "points"), "qualifications", arr(st.qualifications(p)));
        });

        srv.on("POST", "/api/Perk/PerkExchange", r -> {
            JsonObject m = r.member(), p = st.need("perks", "perkId", r.b("perkId"));
            int qty = r.bi("quantity");
            if (qty < 1) throw new ApiError("40049", "兌換失敗，數量錯誤");
            if (b(p, "hidden") || day(s(p, "exchangeStartAt")).isAfter(today()) || day(s(p, "exchangeEndAt")).isBefore(today()))
                throw new ApiError("40049", "兌換失敗，不在兌換期間");
            if (!st.qualifies(m, p)) throw new ApiError("40049", "兌換失敗，不符合兌換資格");
            if (i(p, "stock") < qty) throw new ApiError("40049", "兌換失敗，庫存不足");
            if (selfLimit(m, p) < qty) throw new ApiError("40049", "兌換失敗，已達個人兌換上限");
            int cost = qty * i(p, "points");
            if (cost > i(m, "points")) throw new ApiError("40044", "點數不足");
            p.addProperty("stock", i(p, "stock") - qty);
            if (cost > 0) st.addPoints(m, -cost, "好康兌換", s(p, "perkName"), 0);
            JsonObject ex = obj(m, "exchanged");
            ex.addProperty(s(p, "perkId"), i(ex, s(p, "perkId")) + qty);
            for (int k = 0; k < qty; k++) st.addCoupon(m, p, "exchange");
            return null;
        });

        srv.on("POST", "/api/Perk/ScanCode", r -> {
            String raw = r.b("qrCodeString") == null ? "" : r.b("qrCodeString").trim();
            String id = raw.replaceAll("[?#].*$", "").replaceAll("/+$", "");
            id = id.substring(id.lastIndexOf('/') + 1); // app links carry the QR id as the last path segment
            JsonObject sc = st.find("scanCodes", "id", id);
            if (sc == null || (sc.has("endAt") && day(s(sc, "endAt")).isBefore(today()))) throw new ApiError("44003", "查無此QR Code");
            if (i(sc, "scanType") != 4) return o("scanType", i(sc, "scanType"), "gifts", null, "url", s(sc, "url"));
            JsonObject m = r.member();
            if (has(a(m, "scanned"), id)) throw new ApiError("40092", "您已領取過此禮物");
            a(m, "scanned").add(id);
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonObject g : list(a(sc, "gifts"))) {
                int type = i(g, "giftType"), qty = Math.max(1, i(g, "quantity"));
                if (type == 1) {
                    st.addPoints(m, qty, "掃碼贈點", s(sc, "name", id), 0);
                    gifts.add(o("giftType", 1, "couponId", "", "couponName", qty + " 點", "couponDescription", s(sc, "name"), "couponImageUrl", "",
                            "startAt", null, "endAt", null, "giftQuantity", qty, "pointReceiveStatus", 0, "couponReceiveStatus", null, "shoppingCashReceiveStatus", null));
                } else if (type == 2) {
                    JsonObject v = CustomerApi.addVoucher(st, m, qty, "掃碼贈券");
                    gifts.add(o("giftType", 2, "couponId", s(v, "voucherId"), "couponName", s(v, "voucherName"), "couponDescription", s(sc, "name"),
                            "couponImageUrl", s(v, "voucherImageUrl"), "startAt", s(v, "startAt"), "endAt", s(v, "endAt"), "giftQuantity", 1,
                            "pointReceiveStatus", null, "couponReceiveStatus", null, "shoppingCashReceiveStatus", 0));
                } else {
                    JsonObject p = st.need("perks", "perkId", s(g, "perkId")), c = null;
                    for (int k = 0; k < qty; k++) c = st.addCoupon(m, p, "scan");
                    gifts.add(couponGift(p, c, qty, 0));
                }
            }
            return o("scanType", 4, "gifts", arr(gifts), "url", null);
        });
    }

    /** Exchanges the member may still make of a perk (perCustomer, 0 = no limit, minus earlier exchanges). */
    static int selfLimit(JsonObject m, JsonObject p) {
        int per = i(p, "perCustomer") <= 0 ? 999 : i(p, "perCustomer");
        return Math.max(0, per - i(obj(m, "exchanged"), s(p, "perkId")));
    }

    /** A coupon Gift (ScanCode / GetActivityExchangeUTKCoupon); receiveStatus 0 CanGet (given now), 1 AlreadySent. */
    static JsonObject couponGift(JsonObject p, JsonObject c, int qty, int receiveStatus) {
        return o("giftType", 0, "couponId", s(p, "perkId"), "couponName", s(p, "couponName", s(p, "perkName")), "couponDescription", s(p, "couponDescription"),
                "couponImageUrl", s(p, "perkImageUrl"), "startAt", s(c, "startAt"), "endAt", s(c, "endAt"), "giftQuantity", qty,
                "pointReceiveStatus", null, "couponReceiveStatus", receiveStatus, "shoppingCashReceiveStatus", null);
    }
}
