/*
 * Wraps five API services behind suspend functions, each forwarding to exactly one service method
 * and returning that method's ApiResult as is. Most arguments pass straight through. The IG calls
 * add fixed string arguments, and the collection update packs its arguments into a request body.
 * The class keeps no mutable state, so its calls need no particular order.
 */
package com.zenlano.parklane.member.favorite.repo

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.body.CustomerCollectionBody
import com.zenlano.parklane.api.model.result.ActivityExchangeUTKCoupon
import com.zenlano.parklane.api.model.result.CustomerActivityCollections
import com.zenlano.parklane.api.model.result.CustomerShopCollections
import com.zenlano.parklane.api.model.result.IGUserInfo
import com.zenlano.parklane.api.model.result.IGUserMedia
import com.zenlano.parklane.api.model.result.PropertyInfo
import com.zenlano.parklane.api.model.result.ShopInfo
import com.zenlano.parklane.api.service.ActivityService
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.IGService
import com.zenlano.parklane.api.service.PlaceService
import com.zenlano.parklane.api.service.ShopService

class FavoriteRepository(
        val service: CustomerService,
        val placeService: PlaceService,
        val activityService: ActivityService,
        val shopService: ShopService,
        val igService: IGService
) {
    suspend fun getActivityExchangeUTKCoupon(
            code: String
    ): ApiResult<ActivityExchangeUTKCoupon> = activityService.getActivityExchangeUTKCoupon(code)

    /**
     * Null page or pageSize values are forwarded unchanged, leaving their handling to the service.
     */
    suspend fun getCustomerActivityCollections(
            page: Int?,
            pageSize: Int?
    ): ApiResult<CustomerActivityCollections> = service.getCustomerActivityCollections(page, pageSize)
    
    suspend fun getCustomerShopCollections(
            keyword: String?,
            page: Int?,
            pageSize: Int?
    ): ApiResult<CustomerShopCollections> = service.getCustomerShopCollections(keyword, page, pageSize)
    
    /**
     * Supplies the constant "username" as the first argument, ahead of the caller's token.
     */
    suspend fun getIGUserInfo(
            accessToken: String
    ): ApiResult<IGUserInfo> = igService.getUserInfo("username", accessToken)
    
    /**
     * A fixed comma-separated string goes between the user id and the token.
     */
    suspend fun getIGUserMedia(
            userId: String,
            token: String
    ): ApiResult<IGUserMedia> = igService.getUserMedia(userId, "media_url,media_type,permalink", token)
    
    suspend fun getPlaceInfo(
            placeId: Int
    ): ApiResult<PropertyInfo> = placeService.getPlaceInfo(placeId)
    
    suspend fun getShopInfo(
            shopId: Int
    ): ApiResult<ShopInfo> = shopService.getShopInfo(shopId)
    
    /**
     * The type is a plain Int here, unlike the CollectionType that ItemFavoriteChanged carries, so
     * callers must convert it before calling.
     */
    suspend fun updateCustomerCollection(
            id: Int,
            type: Int,
            isCollect: Boolean
    ): ApiResult<Any> = service.updateCustomerCollection(CustomerCollectionBody(id, type, isCollect))
}
