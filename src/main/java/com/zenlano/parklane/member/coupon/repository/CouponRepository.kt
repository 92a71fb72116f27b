/*
 * Gives coupon and perk screens one place to fetch places, perks, perk tags, customer assets and
 * coupons, and to exchange coupons or perks. Each suspending method passes its arguments to one of
 * three injected services and returns that service's ApiResult as it is, adding no caching and
 * keeping no state.
 */
package com.zenlano.parklane.member.coupon.repository

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.CouponExchangeBody
import com.zenlano.parklane.api.model.body.PerkExchangeBody
import com.zenlano.parklane.api.model.result.CouponInfo
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.CustomerCouponInfo
import com.zenlano.parklane.api.model.result.CustomerCoupons
import com.zenlano.parklane.api.model.result.PerkTag
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.service.CouponService
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.PlaceService

import java.util.ArrayList

/**
 * The three services are public properties: service handles customer calls, couponService handles
 * perk calls, and placeService supplies place lists.
 */
class CouponRepository(
    val service: CustomerService,
    val couponService: CouponService,
    val placeService: PlaceService
) {
    suspend fun getPlaces(): ApiResult<ArrayList<PlaceListItem>> {
        return placeService.getPlaces()
    }

    /**
     * page and size default to null so callers can skip paging, while categories and locations may
     * also be null and are passed on as given.
     */
    suspend fun getPerks(
        categories: ArrayList<Int>?,
        locations: ArrayList<String>?,
        page: Int? = null,
        size: Int? = null
    ): ApiResult<CouponList> {
        return couponService.getPerks(categories, locations, page, size)
    }

    suspend fun getCustomerAssets(): ApiResult<CustomerAssets> {
        return service.getCustomerAssets()
    }

    suspend fun getCustomerCoupons(
        status: Int,
        page: Int?,
        size: Int?
    ): ApiResult<CustomerCoupons> {
        return service.getCustomerCoupons(status, page, size)
    }

    suspend fun getPerkInfo(id: String): ApiResult<CouponInfo> {
        return couponService.getPerkInfo(id)
    }

    suspend fun getPerkTags(): ApiResult<ArrayList<PerkTag>> {
        // Calls getPerksTags, whose name differs from this method's.
        return couponService.getPerksTags()
    }

    suspend fun getCustomerCouponInfo(type: String, id: String): ApiResult<CustomerCouponInfo> {
        return service.getCustomerCouponInfo(type, id)
    }

    suspend fun couponExchange(id: String): ApiResult<Any> {
        // Wraps the bare id in a CouponExchangeBody request body, and the result has no typed
        // payload, hence Any.
        return service.couponExchange(CouponExchangeBody(id))
    }

    suspend fun perkExchange(id: String, price: Int): ApiResult<Any> {
        // The price is sent with the id in PerkExchangeBody, and no check against the customer's
        // assets is made here.
        return couponService.perkExchange(PerkExchangeBody(id, price))
    }
}
