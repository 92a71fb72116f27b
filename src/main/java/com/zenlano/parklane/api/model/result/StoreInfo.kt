/*
 * Merges two source records, PropertyInfo and ShopInfo, into one StoreInfo shape so callers can
 * read either through the same fields. Each companion factory copies the matching fields and
 * stamps a numeric type: 0 on the PropertyInfo path and 1 on the ShopInfo path. After conversion,
 * that type is the only field that tells the origin apart. Fields a source does not fill are set
 * to null rather than omitted, so readers must handle null on those. The factories are pure
 * mappings with no shared state and can be called in any order.
 */
package com.zenlano.parklane.api.model.result

/**
 * id, shareUrl, name and isCollected are required on both paths; the lists keep the source's
 * ArrayList as is, and it may be null.
 */
data class StoreInfo(
    val type: Int,
    val id: Int,
    val shareUrl: String,
    val imageUrls: ArrayList<String>?,
    val name: String,
    val themeCategoryName: String?,
    val businessTypesName: String?,
    val businessHours: String?,
    val address: String?,
    val googleMapUrl: String?,
    val tel: String?,
    val additionals: ArrayList<AdditionalBadge>?,
    val description: String?,
    val activities: ArrayList<BasicActivity>?,
    val perks: ArrayList<Coupon>?,
    val igId: String?,
    val igToken: String?,
    val linkButtonText: String?,
    val linkUrl: String?,
    val isCollected: Boolean
) {
    companion object {
        /**
         * Carries over additionals, igId and igToken, and always leaves linkButtonText and linkUrl
         * null.
         */
        fun setValueByPropertyInfo(propertyInfo: PropertyInfo): StoreInfo {
            return StoreInfo(
                type = 0,
                id = propertyInfo.placeId,
                shareUrl = propertyInfo.shareUrl,
                imageUrls = propertyInfo.placeImageUrls,
                name = propertyInfo.placeName,
                themeCategoryName = propertyInfo.themeCategoryName,
                businessTypesName = propertyInfo.businessTypesName,
                businessHours = propertyInfo.businessHours,
                address = propertyInfo.placeAddress,
                googleMapUrl = propertyInfo.googleMapUrl,
                tel = propertyInfo.placeTel,
                additionals = propertyInfo.placeAdditionals,
                description = propertyInfo.placeDescription,
                activities = propertyInfo.placeActivities,
                perks = propertyInfo.placePerks,
                igId = propertyInfo.igId,
                igToken = propertyInfo.igToken,
                linkButtonText = null,
                linkUrl = null,
                isCollected = propertyInfo.isCollected
            )
        }

        /**
         * Mirror of the property path: the link button fields come from the shop, while
         * additionals, igId and igToken are always null.
         */
        fun setValueByShopInfo(shopInfo: ShopInfo): StoreInfo {
            return StoreInfo(
                type = 1,
                id = shopInfo.shopId,
                shareUrl = shopInfo.shareUrl,
                imageUrls = shopInfo.shopImageUrls,
                name = shopInfo.shopName,
                themeCategoryName = shopInfo.themeCategoryName,
                businessTypesName = shopInfo.businessTypesName,
                businessHours = shopInfo.businessHours,
                address = shopInfo.shopAddress,
                googleMapUrl = shopInfo.googleMapUrl,
                tel = shopInfo.shopTel,
                additionals = null,
                description = shopInfo.shopDescription,
                activities = shopInfo.shopActivities,
                perks = shopInfo.shopPerks,
                igId = null,
                igToken = null,
                linkButtonText = shopInfo.linkButtonText,
                linkUrl = shopInfo.linkUrl,
                isCollected = shopInfo.isCollected
            )
        }
    }
}
