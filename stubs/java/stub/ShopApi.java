/*
 * Stub of the mall API's store endpoints: /api/Shop/* (api/service/ShopService), /api/Place/* (PlaceService)
 * and /api/Season/GetSeasonInfo (SeasonService). Lists places (shopType 0) and shops (shopType 1) with
 * theme/business-type filters, name search, paging and near-to-far sorting by UserLatitudeAndLongitude.
 * Replaces the real server's venue service; data from stubs/seed.json.
 */
package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stub.Store.*;

final class ShopApi {
    private ShopApi() { }

    static void register(MallApiServer srv, Store st) {
        srv.on("GET", "/api/Shop/GetBusinessTypes", r -> a(st.db, "businessTypes"));
        srv.on("GET", "/api/Shop/GetShopThemeCategories", r -> a(st.db, "shopThemes"));

        srv.on("GET", "/api/Shop/GetShops", r -> {
            JsonObject m = r.guest();
            List<String> themes = r.qs("ShopThemeCatgoryIds"), types = r.qs("BusinessTypeIds");
            String search = r.q("Search") == null ? "" : r.q("Search").trim().toLowerCase(Locale.ROOT);
            double[] at = latLng(r.q("UserLatitudeAndLongitude"));
            List<JsonObject> items = new ArrayList<>();
            for (int type = 0; type < 2; type++)
                for (JsonObject e : st.list(type == 0 ? "places" : "shops")) {
                    if (!themes.isEmpty() && !anyIn(a(e, "themeIds"), themes)) continue;
                    if (!types.isEmpty() && !anyIn(a(e, "typeIds"), types)) continue;
                    JsonObject item = st.shopItem(e, type, m, at);
                    String text = (s(item, "shopName") + " " + s(item, "businessTypesName") + " " + s(item, "themeCategoryName")).toLowerCase(Locale.ROOT);
                    if (!search.isEmpty() && !text.contains(search)) continue;
                    items.add(item);
                }
            Comparator<JsonObject> order = r.qi("ShopSortType", 0) == 1 && at != null
                    ? Comparator.comparingDouble(x -> x.get("distance").getAsDouble())
                    : Comparator.comparingInt((JsonObject x) -> i(x, "shopType")).thenComparingInt(x -> i(x, "sort"));
            items.sort(order);
            JsonObject page = page(items, r, 10);
            page.addProperty("mapUrl", s(st.db, "mapUrl", ""));
            return page;
        });

        srv.on("GET", "/api/Shop/GetShopInfo", r -> {
            JsonObject m = r.guest(), e = st.need("shops", "id", r.qi("shopId", -1));
            int id = i(e, "id");
            return o("businessHours", s(e, "businessHours", ""), "businessTypesName", st.names("businessTypes", "businessTypeId", "businessTypeName", a(e, "typeIds")),
                    "googleMapUrl", s(e, "googleMapUrl", ""), "linkButtonText", s(e, "linkButtonText"), "linkUrl", s(e, "linkUrl", ""),
                    "shareUrl", st.base + "/web/shop/" + id, "shopActivities", activities(st, m, x -> list(a(x, "shops")).stream().anyMatch(l -> i(l, "type") == 1 && i(l, "id") == id)),
                    "shopAddress", s(e, "address"), "shopDescription", s(e, "description"), "shopId", id, "shopImageUrls", a(e, "imageUrls"),
                    "shopName", s(e, "name"), "shopPerks", perks(st, p -> has(a(p, "shopIds"), id)), "shopTel", s(e, "tel"),
                    "themeCategoryName", st.names("shopThemes", "shopThemeCategoryId", "shopThemeCategoryName", a(e, "themeIds")),
                    "isCollected", collected(m, 2, id));
        });

        srv.on("GET", "/api/Place/GetPlaces", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.list("places"))
                if (r.q("PlaceId") == null || r.qi("PlaceId", -1) == i(p, "id"))
                    out.add(o("businessHours", s(p, "businessHours"), "googleMapUrl", s(p, "googleMapUrl", ""), "placeAddress", s(p, "address"),
                            "placeId", i(p, "id"), "placeImageUrl", s(p, "imageUrl", ""), "placeName", s(p, "name"), "placeTel", s(p, "tel")));
            return arr(out);
        });

        srv.on("GET", "/api/Place/GetPlaceInfo", r -> {
            JsonObject m = r.guest(), p = st.need("places", "id", r.qi("placeId", -1));
            int id = i(p, "id");
            List<JsonObject> badges = new ArrayList<>();
            for (JsonObject ad : st.list("additionals")) if (i(ad, "placeId") == id) badges.add(st.badge(ad, m));
            return o("businessHours", s(p, "businessHours", ""), "businessTypesName", st.names("businessTypes", "businessTypeId", "businessTypeName", a(p, "typeIds")),
                    "googleMapUrl", s(p, "googleMapUrl", ""), "igId", s(p, "igId", ""), "igToken", s(p, "igToken"),
                    "placeActivities", activities(st, m, x -> i(x, "placeId") == id), "placeAdditionals", arr(badges),
                    "placeAddress", s(p, "address", ""), "placeDescription", s(p, "description", ""), "placeId", id, "placeImageUrls", a(p, "imageUrls"),
                    "placeName", s(p, "name"), "placePerks", perks(st, x -> has(a(x, "placeIds"), id)), "placeTel", s(p, "tel", ""),
                    "shareUrl", st.base + "/web/place/" + id,
                    "themeCategoryName", st.names("shopThemes", "shopThemeCategoryId", "shopThemeCategoryName", a(p, "themeIds")),
                    "isCollected", collected(m, 1, id));
        });

        srv.on("GET", "/api/Season/GetSeasonInfo", r -> {
            JsonObject se = obj(st.db, "season");
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject p : st.list("places"))
                if (r.q("PlaceId") == null || r.qi("PlaceId", -1) == i(p, "id"))
                    banners.add(o("placeBannerImageUrl", s(p, "bannerUrl", s(p, "imageUrl")), "placeName", s(p, "name")));
            JsonObject out = pick(se, "homePagePerkTitle", "homePageSeasonTitle", "seasonActivityEndAt", "seasonActivityStartAt",
                    "seasonBackGroundImageUrl", "seasonBannerUrls");
            out.addProperty("isInSeason", inRange(today().format(D), s(se, "seasonActivityStartAt"), s(se, "seasonActivityEndAt")));
            out.add("placeBanners", arr(banners));
            return out;
        });
    }

    /** Running and coming activities matching the filter, as BasicActivity items. */
    static com.google.gson.JsonArray activities(Store st, JsonObject m, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.list("activities")) if (f.test(x) && !day(s(x, "endAt")).isBefore(today())) out.add(st.activityItem(x, m));
        return arr(out);
    }

    static com.google.gson.JsonArray perks(Store st, java.util.function.Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.list("perks")) if (st.perkVisible(p) && f.test(p)) out.add(st.perkItem(p));
        return arr(out);
    }
}
