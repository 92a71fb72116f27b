/*
 * Builds the home page header. Header works out the season state, moves the side banner index
 * every five seconds and chooses the banner image URLs, then hands everything to View, which lays
 * out the screen with ConstraintLayout. View stacks an animated or image background, a noise mask,
 * a welcome line or shimmer placeholder, the customer info area beside a fixed-size place banner,
 * and a retry bar while isError is set. Header owns the bannerPos index and the imgAry list; View
 * and PlaceSideBanner only read them. A tap on the banner reports the place at the current index
 * back through gotoPlaceAction.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.home.enums.main.Season
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.delay

/**
 * 首頁 Header API error等後 對headerview進行修改
 * */
@Composable
fun Header(
    modifier: Modifier,
    isLogin: Boolean,
    welcomeMsg: String?,
    customerInfo: HomePageCustomerInfo?,
    isError: Boolean,
    seasonInfo: SeasonInfo?,
    retryAction: () -> Unit,
    visitorAction: () -> Unit,
    onGradeClick: () -> Unit,
    onBadgeClick: (badge: String) -> Unit,
    onMoreBadgeClick: () -> Unit,
    onPointClick: () -> Unit,
    onMyCouponClick: () -> Unit,
    onVoucherClick: () -> Unit,
    places: ArrayList<PlaceListItem>,
    gotoPlaceAction: (Int) -> Unit,
) {
    // View uses this season's anim resource for the looping animation whenever no season
    // background image is shown.
    val season = Extension.currentSeason
    // A null seasonInfo counts as out of season, so the header falls back to the place images and
    // the animated background.
    val isInSeason = seasonInfo?.isInSeason ?: false

    /**
     * 右下活動輪播圖管理
     */
    var bannerPos by remember { mutableIntStateOf(0) }
    // Keyed on bannerPos, so each change relaunches this effect and moves on again 5 seconds
    // later. With 3 places the index runs 0, 1, 2, 0. With fewer than two places the value stays
    // 0 and the effect is relaunched only when the number of places changes.
    LaunchedEffect(bannerPos, places.size) {
        delay(5000)
        // When bannerPos + 1 reaches places.size the index returns to 0; with two places it
        // alternates 0, 1, 0, 1.
        bannerPos = if (bannerPos + 1 < places.size) {
            bannerPos + 1
        } else {
            0
        }
    }

    // A new list is a new value even when it equals the old one, so each assignment below is seen.
    val imgAry = remember { mutableStateOf(arrayListOf<String>(), referentialEqualityPolicy()) }
    // Holds the season background URL passed to View. It is written only while in season, so out
    // of season it keeps what it held before; View ignores it then because isSeason is false.
    val seasonBackground = remember { mutableStateOf<String?>("") }

    // The only key is places, so a new places list reruns the image selection. A change to
    // seasonInfo on its own does not rebuild imgAry or the background URL.
    LaunchedEffect(places) {
        if (isInSeason) {
            seasonInfo?.let {
                seasonBackground.value = it.seasonBackGroundImageUrl
            }
        }
        // While in season the image source is chosen in this order: seasonBannerUrls, then
        // placeBanners, then the places' own images. Out of season only place images are used. For
        // example, in season with two banner URLs and three places, imgAry holds just the two
        // URLs.
        if (seasonInfo != null && isInSeason) {
            val bannerUrls = seasonInfo.seasonBannerUrls
            if (!bannerUrls.isNullOrEmpty()) {
                // Assigning a fresh list is what the referential policy records as a change; the
                // items are then added to that same instance.
                imgAry.value = arrayListOf()
                imgAry.value.addAll(bannerUrls)
            } else {
                val banner = seasonInfo.placeBanners
                if (!banner.isNullOrEmpty()) {
                    imgAry.value = arrayListOf()
                    // A banner whose image URL is null still takes its slot as an empty string, so
                    // positions in imgAry stay aligned with placeBanners.
                    banner.forEachIndexed { index, b ->
                        imgAry.value.add(
                            index,
                            b.placeBannerImageUrl ?: ""
                        )
                    }
                } else {
                    imgAry.value = arrayListOf()
                    places.forEachIndexed { index, place ->
                        imgAry.value.add(
                            index,
                            place.placeImageUrl
                        )
                    }
                }
            }
        } else {
            // Out of season the list mirrors places one to one, with one image URL per place in
            // the same order.
            imgAry.value = arrayListOf()
            places.forEachIndexed { index, place ->
                imgAry.value.add(
                    index,
                    place.placeImageUrl
                )
            }
        }
    }

    // The trailing lambda is the banner click. When tapped, it looks up the place at the current
    // bannerPos and passes that place's id to gotoPlaceAction.
    View(
        modifier = modifier,
        isLogin = isLogin,
        isError = isError,
        retryAction = retryAction,
        visitorAction = visitorAction,
        isSeason = isInSeason,
        season = season,
        seasonImageUrl = seasonBackground.value,
        welcomeMsg = welcomeMsg,
        customerInfo = customerInfo,
        onGradeClick = onGradeClick,
        onBadgeClick = onBadgeClick,
        onMoreBadgeClick = onMoreBadgeClick,
        onPointClick = onPointClick,
        onMyCouponClick = onMyCouponClick,
        onVoucherClick = onVoucherClick,
        seasonInfo = seasonInfo,
        places = places,
        bannerPos = bannerPos,
        imgAry = imgAry.value,
    ) { gotoPlaceAction.invoke(places[bannerPos].placeId) }
}

/**
 * Previews the error state for a logged-in user who is out of season: no customer info, no places,
 * an empty image list and a click that does nothing. View therefore shows the Winter animation,
 * the welcome text and the retry bar.
 */
@Preview(backgroundColor = 0x33000000, showBackground = true, showSystemUi = true)
@Composable
fun HeaderPreview() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val places = arrayListOf<PlaceListItem>()
        // Remembered so the same empty list instance is passed on each recomposition of the
        // preview.
        val imgAry = remember {
            arrayListOf<String>()
        }
        View(
            modifier = Modifier.fillMaxWidth(),
            isLogin = true,
            isError = true,
            retryAction = {},
            visitorAction = {},
            isSeason = false,
            season = Season.Winter,
            seasonImageUrl = "",
            welcomeMsg = "嗨，\n美好一天就用美食結尾",
            customerInfo = null,
            onGradeClick = {},
            onBadgeClick = {},
            onMoreBadgeClick = {},
            onPointClick = {},
            onMyCouponClick = {},
            onVoucherClick = {},
            seasonInfo = null,
            places = places,
            bannerPos = 0,
            imgAry = imgAry,
        ) {

        }
    }
}

/**
 * Lays out the header purely from its parameters. Its constraint refs tie the background, mask and
 * retry bar to a barrier under the customer info area and the side banner, so the background
 * reaches down to whichever of the two ends lower.
 */
@Composable
fun View(
    modifier: Modifier,
    isLogin: Boolean,
    isError: Boolean,
    retryAction: () -> Unit,
    visitorAction: () -> Unit,
    isSeason: Boolean,
    season: Season,
    seasonImageUrl: String?,
    welcomeMsg: String?,
    customerInfo: HomePageCustomerInfo?,
    onGradeClick: () -> Unit,
    onBadgeClick: (badge: String) -> Unit,
    onMoreBadgeClick: () -> Unit,
    onPointClick: () -> Unit,
    onMyCouponClick: () -> Unit,
    onVoucherClick: () -> Unit,
    seasonInfo: SeasonInfo?,
    places: ArrayList<PlaceListItem>,
    bannerPos: Int,
    imgAry: ArrayList<String>,
    imgClick: () -> Unit,
) {
    val context = LocalContext.current

    ConstraintLayout(
        modifier = modifier,
    ) {
        // Only one of lottie or bg is attached in a given composition, depending on the season
        // branch below.
        val (lottie, bg, weatherMask, welcomeText, customerInfoArea, sideBanner, errorBox) = createRefs()
        // A vertical guideline at half the width; the customer info area is confined to the left
        // half.
        val customerInfoGuide = createGuidelineFromStart(0.5f)
        // The barrier sits below the lower of customerInfoArea and sideBanner; the background,
        // mask and error bar all end at it.
        val backgroundBottom = createBottomBarrier(customerInfoArea, sideBanner)

        // Loads the season's raw Lottie resource; the composition stays null until loading
        // finishes.
        val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(season.anim))

        // The remote image is used only when in season and the URL has text. Otherwise the
        // seasonal animation plays, so being in season with a blank URL still shows the animation.
        if (isSeason && !seasonImageUrl.isNullOrBlank()) {
            AsyncImage(
                model = seasonImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(bg) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(backgroundBottom)
                        // fillToConstraints stretches the height from the parent's top down to the
                        // barrier, so the background covers the whole header content.
                        height = Dimension.fillToConstraints
                    },
                contentScale = ContentScale.Crop
            )
        } else {
            LottieAnimation(
                modifier = Modifier
                    .constrainAs(lottie) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(backgroundBottom)
                        height = Dimension.fillToConstraints
                    },
                composition = composition,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )
        }

        // Declared after the background with the same top-to-barrier bounds, so the noise mask is
        // drawn over it.
        Image(
            modifier = Modifier
                .constrainAs(weatherMask) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(backgroundBottom)
                    height = Dimension.fillToConstraints
                },
            painter = painterResource(id = R.drawable.bg_header_mask_noise),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // A null or blank message shows two shimmer bars as a loading placeholder instead of text.
        if (!welcomeMsg.isNullOrBlank()) {
            Text(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = Extension.getStatusBarHeight(),
                        end = 20.dp,
                    )
                    .constrainAs(welcomeText) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                text = welcomeMsg,
                color = colorResource(id = R.color.neutral),
                style = Extension.h4_5(NotoSansMedium),
                textAlign = TextAlign.Start,
            )
        } else {
            Column(
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = Extension.getStatusBarHeight(),
                        end = 20.dp,
                    )
                    .fillMaxWidth()
                    .constrainAs(welcomeText) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier = Modifier
                        .width(108.dp)
                        .height(38.dp)
                        .background(ShimmerBrush()),
                )
                Spacer(
                    modifier = Modifier
                        .width(262.dp)
                        .height(38.dp)
                        .background(ShimmerBrush()),
                )
            }
        }

        // The width fills the left half up to the guideline. Top and bottom are linked to the side
        // banner without a height dimension, so the area keeps its own height and is centered on
        // the banner's 250dp span.
        CustomerInfoArea(
            modifier = Modifier
                .constrainAs(customerInfoArea) {
                    start.linkTo(parent.start)
                    end.linkTo(customerInfoGuide)
                    top.linkTo(sideBanner.top)
                    bottom.linkTo(sideBanner.bottom)
                    width = Dimension.fillToConstraints
                },
            isLoggedIn = isLogin,
            hasError = isError,
            info = customerInfo,
            visitorAction = visitorAction,
            onGradeClick = onGradeClick,
            onBadgeClick = onBadgeClick,
            onMoreBadgeClick = onMoreBadgeClick,
            onPointClick = onPointClick,
            onMyCouponClick = onMyCouponClick,
            onVoucherClick = onVoucherClick,
        )

        // Fixed at 155 by 250 dp on the right edge, directly under the welcome block; it receives
        // the index and image list that Header owns.
        PlaceSideBanner(
            modifier = Modifier
                .width(155.dp)
                .height(250.dp)
                .constrainAs(sideBanner) {
                    end.linkTo(parent.end)
                    top.linkTo(welcomeText.bottom)
                },
            isSeason = isSeason,
            info = seasonInfo,
            places = places,
            i = bannerPos,
            imgAry = imgAry,
            imgClick = imgClick
        )

        if (isError) {
            // Modifier order matters here. The outer 20dp padding comes before the background, so
            // the translucent fill is inset from the edges, and the 8dp vertical padding sits
            // inside the fill.
            Row(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .constrainAs(errorBox) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Anchored to the barrier and declared last, so the bar is drawn over the
                        // lower part of the info area and banner.
                        bottom.linkTo(backgroundBottom)
                    }
                    .background(colorResource(id = R.color.white_40))
                    .padding(vertical = 8.dp)
                    .pointerInput(Unit) {
                        // Keyed on Unit, the tap detector is kept across recompositions; a tap
                        // anywhere on the bar calls retryAction.
                        detectTapGestures { retryAction.invoke() }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_20_refresh),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.home_page_api_error),
                    color = colorResource(id = R.color.neutral_60),
                    style = Extension.h9(NotoSans),
                )
                Text(
                    text = stringResource(id = R.string.try_again),
                    color = colorResource(id = R.color.brand_brown),
                    style = Extension.h9(NotoSansLight),
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
    }
}
