package com.zenlano.parklane.home.enums

/**
 * What a shop linked to an activity is; value is the API's activityShopType.
 */
enum class ActivityShopType(val value: Int) {
    PROPERTY(0),
    STORE(1),
    BRAND(2);

    companion object {
        fun getTypeByValue(value: Int) = values().find { it.value == value }
    }
}
