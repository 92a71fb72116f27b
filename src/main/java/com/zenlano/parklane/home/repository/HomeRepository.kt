/*
 * Gives view models one entry point to customer, place, season, activity, coupon, shop and
 * Instagram back-end calls by forwarding each suspend method to one of seven injected services.
 * Each method returns the service's ApiResult as is, with no caching, retry or error mapping, so
 * success and failure handling stays with the caller. The repository holds no state beyond the
 * service references. Only scanCode and updateCustomerCollection build a request body, and the
 * Instagram methods add fixed strings; every other method passes its arguments through unchanged.
 */
package com.zenlano.parklane.home.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.CustomerCollectionBody
import com.zenlano.parklane.api.model.result.ActivityExchangeUTKCoupon
import com.zenlano.parklane.api.model.result.ActivityInfo
import com.zenlano.parklane.api.model.result.ActivityList
import com.zenlano.parklane.api.model.result.ActivityThemeCategory
import com.zenlano.parklane.api.model.result.BusinessType
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.CustomerBarcode
import com.zenlano.parklane.api.model.result.CustomerGradeProgress
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.IGUserInfo
import com.zenlano.parklane.api.model.result.IGUserMedia
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.model.result.PropertyInfo
import com.zenlano.parklane.api.model.result.QrCodeBody
import com.zenlano.parklane.api.model.result.ScanCodeResult
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.api.model.result.ShopCategory
import com.zenlano.parklane.api.model.result.ShopInfo
import com.zenlano.parklane.api.model.result.Shops
import com.zenlano.parklane.api.model.result.ToastContent
import com.zenlano.parklane.api.model.result.UnReadNotify
import com.zenlano.parklane.api.service.ActivityService
import com.zenlano.parklane.api.service.CouponService
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.IGService
import com.zenlano.parklane.api.service.PlaceService
import com.zenlano.parklane.api.service.SeasonService
import com.zenlano.parklane.api.service.ShopService

import java.util.ArrayList

/**
 * The service references are public vals, so callers can reach a service directly and skip these
 * wrappers; CustomerService backs both callCDP and the customer region.
 */
class HomeRepository(
    val service: CustomerService,
    val placeService: PlaceService,
    val seasonService: SeasonService,
    val activityService: ActivityService,
    val couponService: CouponService,
    val shopService: ShopService,
    val igService: IGService
) {
    suspend fun callCDP(name: String): ApiResult<Any> {
        // The name is passed through untouched, and the result type is Any, so callers get no
        // typed payload from this call.
        return service.callCDP(name)
    }

    //region call venue api
    suspend fun getPlaces(categoryId: Int? = null): ApiResult<ArrayList<PlaceListItem>> {
        // A null categoryId, the default, is forwarded as null rather than replaced with a value
        // here.
        return placeService.getPlaces(categoryId)
    }

    suspend fun getPlaceInfo(placeId: Int): ApiResult<PropertyInfo> {
        return placeService.getPlaceInfo(placeId)
    }

    suspend fun getSeasonInfo(seasonId: Int? = null): ApiResult<SeasonInfo> {
        // As with getPlaces, a null seasonId is forwarded unchanged.
        return seasonService.getSeasonInfo(seasonId)
    }
    //endregion

    //region call activity & coupon api
    suspend fun getActivities(
        placeId: Int,
        activityIds: ArrayList<Int>? = null,
        themeIds: ArrayList<Int>? = null,
        keyword: String? = null,
        sortName: String? = null,
        tagIds: ArrayList<Int>? = null,
        pageSize: Int? = null,
        pageNumber: Int? = null
    ): ApiResult<ActivityList> {
        // Arguments are forwarded positionally in declaration order, so any change to the service
        // signature must keep this order; every filter and paging value defaults to null, e.g.
        // getActivities(3) sends placeId 3 followed by seven nulls.
        return activityService.getActivities(
            placeId,
            activityIds,
            themeIds,
            keyword,
            sortName,
            tagIds,
            pageSize,
            pageNumber
        )
    }

    suspend fun getActivityInfo(activityId: Int): ApiResult<ActivityInfo> {
        return activityService.getActivityInfo(activityId)
    }

    suspend fun getActivityThemeCategories(): ApiResult<ArrayList<ActivityThemeCategory>> {
        return activityService.getActivityThemeCategories()
    }

    suspend fun getActivityExchangeUTKCoupon(activityId: String): ApiResult<ActivityExchangeUTKCoupon> {
        // Unlike getActivityInfo, this takes the activity id as a String.
        return activityService.getActivityExchangeUTKCoupon(activityId)
    }

    suspend fun getPerks(
        ids: ArrayList<Int>? = null,
        codes: ArrayList<String>? = null,
        offset: Int? = null,
        limit: Int? = null
    ): ApiResult<CouponList> {
        // The offset and limit are not checked here, so a zero or negative limit reaches the
        // service unchanged.
        return couponService.getPerks(ids, codes, offset, limit)
    }

    suspend fun scanCode(code: String): ApiResult<ScanCodeResult> {
        // Wraps the scanned code string in a QrCodeBody before the call; the string is not
        // validated, so an empty code is sent as is.
        return couponService.scanCode(QrCodeBody(code))
    }
    //endregion

    //region call customer api
    suspend fun getCustomerAssets(): ApiResult<CustomerAssets> {
        return service.getCustomerAssets()
    }

    suspend fun getCustomerBarcode(): ApiResult<CustomerBarcode> {
        return service.getCustomerBarcode()
    }

    suspend fun getCustomerGradeProgress(): ApiResult<CustomerGradeProgress> {
        return service.getCustomerGradeProgress()
    }

    suspend fun getCustomerInfo(): ApiResult<CustomerInfo> {
        return service.getCustomerInfo()
    }

    suspend fun getCustomerUnReadNotifyCount(): ApiResult<UnReadNotify> {
        return service.getCustomerUnReadNotifyCount()
    }

    suspend fun getHomePageCustomerInfo(): ApiResult<HomePageCustomerInfo> {
        return service.getHomePageCustomerInfo()
    }

    suspend fun getToastContent(): ApiResult<ToastContent> {
        return service.getToastContent()
    }

    suspend fun updateCustomerCollection(itemId: Int, collectionType: Int, collect: Boolean): ApiResult<Any> {
        // Packs the three arguments into one CustomerCollectionBody in the order itemId,
        // collectionType, collect; repeating a call sends an identical body again.
        return service.updateCustomerCollection(CustomerCollectionBody(itemId, collectionType, collect))
    }
    //endregion

    //region shop
    suspend fun getBusinessTypes(): ApiResult<ArrayList<BusinessType>> {
        return shopService.getBusinessTypes()
    }

    suspend fun getShopThemeCategories(): ApiResult<ArrayList<ShopCategory>> {
        return shopService.getShopThemeCategories()
    }

    suspend fun getShops(
        placeId: Int,
        shopIds: ArrayList<Int>? = null,
        categoryIds: ArrayList<Int>? = null,
        keyword: String? = null,
        sortName: String? = null,
        pageSize: Int? = null,
        pageNumber: Int? = null
    ): ApiResult<Shops> {
        // Uses the same positional forwarding as getActivities but has no tag ids, e.g.
        // getShops(5, pageSize = 20) sends placeId 5, pageSize 20 and nulls elsewhere.
        return shopService.getShops(
            placeId,
            shopIds ,
            categoryIds ,
            keyword,
            sortName,
            pageSize,
            pageNumber
        )
    }

    suspend fun getShopInfo(shopId: Int): ApiResult<ShopInfo> {
        return shopService.getShopInfo(shopId)
    }
    //endregion

    //region instagram
    suspend fun getIGUserInfo(advertiserId: String): ApiResult<IGUserInfo> {
        // Passes the fixed string "username" as the first argument and, unlike getIGUserMedia, no
        // access token.
        return igService.getUserInfo("username", advertiserId)
    }

    suspend fun getIGUserMedia(advertiserId: String, accessToken: String): ApiResult<IGUserMedia> {
        // The advertiser id goes first and the caller's access token last, with a fixed
        // comma-separated string naming media_url, media_type and permalink in between.
        return igService.getUserMedia(advertiserId,"media_url,media_type,permalink", accessToken)
    }
    //endregion
}
