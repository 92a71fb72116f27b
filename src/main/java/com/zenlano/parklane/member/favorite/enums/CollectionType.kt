package com.zenlano.parklane.member.favorite.enums

/**
 * What a favourite refers to; typeCode is the entityType sent to UpdateCustomerCollection.
 */
enum class CollectionType(val typeCode: Int) {
    ACTIVITY(0),
    PLACE(1),
    SHOP(2),
}
