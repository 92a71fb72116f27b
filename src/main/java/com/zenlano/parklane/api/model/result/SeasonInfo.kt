/*
 * Gson maps one API season payload onto this model. It holds whether a season is running, the
 * home-page perk and season titles, banner image URLs, place banners and the activity start and
 * end as unparsed strings.
 */
package com.zenlano.parklane.api.model.result

import com.google.gson.annotations.SerializedName

/**
 * Every field except isInSeason is nullable, so callers must handle a missing title, URL list,
 * banner list or time string.
 */
data class SeasonInfo(
        @SerializedName("homePagePerkTitle")
        val homePagePerkTitle: String?,
        @SerializedName("homePageSeasonTitle")
        val homePageSeasonTitle: String?,
        @SerializedName("isInSeason")
        val isInSeason: Boolean,
        @SerializedName("placeBanners")
        val placeBanners: ArrayList<PlaceBanner>?,
        @SerializedName("seasonActivityEndAt")
        val seasonActivityEndAt: String?,
        @SerializedName("seasonActivityStartAt")
        val seasonActivityStartAt: String?,
        @SerializedName("seasonBackGroundImageUrl")
        val seasonBackGroundImageUrl: String?,
        @SerializedName("seasonBannerUrls")
        val seasonBannerUrls: ArrayList<String>?
)
