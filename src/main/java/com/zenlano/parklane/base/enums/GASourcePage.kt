package com.zenlano.parklane.base.enums

/** The page an activity or perk was opened from, logged with the *_Source_Page events. */
enum class GASourcePage {
    Home, ActivityList, ActivityDetail, ActivityVoucher, PerkList, ShopDetail, NotificationList,
    NotificationDetail, PushNotification, DeepLink;

    val additionalParam get() = "source_page" to name
}
