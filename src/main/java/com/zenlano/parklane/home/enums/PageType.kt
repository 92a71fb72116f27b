/*
 * Enumerates the pages the home screens can open as constants. Nine entries, ATTACHED_CARD_BADGE
 * and CONSUMPTION through ABOUT_APP, pass a drawable and a string resource; every other entry
 * takes both defaults of 0.
 */
package com.zenlano.parklane.home.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * Pages the home screens can open. Entries shown as a row of the member page carry its icon and
 * title; the others leave them 0.
 */
enum class PageType(@DrawableRes val icon: Int = 0, @StringRes val title: Int = 0) {
    /**
     * HOME through NOTIFICATION_LIST pass no arguments, so their icon and title are both 0.
     */
    HOME,
    NEWS_LIST,
    STORE_LIST,
    SHOP_INFO,
    PLACE_INFO,
    ACTIVITY_INFO,
    COUPON,
    COUPON_INFO,
    COUPON_LIST,
    VOUCHER,
    POINT,
    MEMBER_GRADE,
    MEMBER_BARCODE,
    SCAN_CODE,
    NOTIFICATION_LIST,
    ATTACHED_CARD_BADGE(R.drawable.icon_24_award, R.string.attached_card_badge),
    /**
     * Sits among the resource-carrying entries but passes nothing, so its icon and title are 0.
     * Android never assigns 0 as a resource id, so code reading these fields has to check for it
     * before loading a resource.
     */
    ATTACHED_CARD_BADGE_DESCRIPTION,
    CONSUMPTION(R.drawable.icon_24_shop_record, R.string.consumption_record),
    REGISTRATION_RECORDS(R.drawable.icon_24_signup, R.string.registration_records),
    FAVORITE_LIST(R.drawable.icon_24_heart_thin_b, R.string.favorite_list),
    ACCOUNT_SETTING(R.drawable.icon_24_setting, R.string.account_setting),
    ACTIVATE_ATTACHED_CARD(R.drawable.icon_24_open_award, R.string.activate_attached_card),
    CONTACT_US(R.drawable.icon_24_phone, R.string.contact_us),
    PRIVACY_POLICY(R.drawable.icon_24_file, R.string.privacy_policy),
    ABOUT_APP(R.drawable.icon_24_information, R.string.about_app),
}
