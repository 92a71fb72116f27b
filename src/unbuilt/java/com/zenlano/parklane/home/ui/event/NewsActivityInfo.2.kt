package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.ActivityShop
import com.zenlano.parklane.api.model.result.Coupon

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun NewsActivityInfoPreview() {
    val painter = painterResource(id = R.drawable.icon_40_heart)

    // The page count lambda returns 0, so this pager state holds no pages for the preview.
    val pagerState = rememberPagerState(pageCount = {
        0
    })

    // Empty lists keep the preview free of network images and API model data.
    val images = arrayListOf<String>()
    val imgList = arrayListOf<String>()
    val shopList = arrayListOf<ActivityShop>()
    val couponList = arrayListOf<Coupon>()
    val activityList = arrayListOf<Activity>()

    val accentColor = colorResource(id = R.color.brand_brown)
    val info = "limit1, limit2, limit3"

    // Every argument is positional, so a reordered or inserted parameter of the same type in View
    // would silently land in the wrong slot.
    View(
        true,
        painter,
        pagerState,
        0,
        10,
        images,
        info,
        true,
        imgList,
        "activityName",
        "",
        "placeName",
        "category",
        "date",
        "address",
        "",
        "",
        "",
        shopList,
        couponList,
        activityList,
        false,
        "BTN",
        "2024/02/28 23:59",
        accentColor,
        false,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _, _ -> },
        { _, _ -> },
        {}
    )
}
