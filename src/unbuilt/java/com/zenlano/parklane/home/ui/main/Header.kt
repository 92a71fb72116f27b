/*
 * Lays out the home header as a single internal View that takes places and images as
 * IsaSuChongResult types and reports badge clicks as HomePageBadge values. A full-size
 * ConstraintLayout stacks a season image or looping animation, a noise mask, a welcome line or
 * shimmer placeholder, the customer info area in the left half, a fixed-size place banner on the
 * right, and a retry bar while isError is set. The background, mask and retry bar are all tied to
 * a barrier under the info area and the banner.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.HomePageBadge
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.IsaSuChongResult
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.home.enums.main.Season
import com.zenlano.parklane.util.Extension

/**
 * Stateless: every value shown and every click handler comes from the parameters, and customerInfo
 * must be non-null here.
 */
@Composable
internal fun View(
    season: Season,
    isInSeason: Boolean,
    seasonBackgroundUrl: String?,
    welcomeMsg: String?,
    isLogin: Boolean,
    isError: Boolean,
    customerInfo: HomePageCustomerInfo,
    seasonInfo: SeasonInfo?,
    places: ArrayList<IsaSuChongResult.AreaInfo>,
    bannerPos: Int,
    imgAry: ArrayList<IsaSuChongResult.HomePagePlace>,
    visitorAction: () -> Unit,
    onGradeClick: () -> Unit,
    onBadgeClick: (HomePageBadge) -> Unit,
    onMoreBadgeClick: () -> Unit,
    onPointClick: () -> Unit,
    onMyCouponClick: () -> Unit,
    onVoucherClick: () -> Unit,
    imgClick: () -> Unit,
    retryAction: () -> Unit,
) {
    // Fills all the available space instead of taking a modifier from the caller.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (
            animationRef,
            seasonBackgroundRef,
            maskRef,
            loginTipsRef,
            customerInfoRef,
            sideBannerRef,
            errorRef
        ) = createRefs()

        // At half the width; the customer info area ends here.
        val centerGuideline = createGuidelineFromStart(0.5f)
        // Bottom edge of the customer info area and the side banner
        val downAnchor = createBottomBarrier(customerInfoRef, sideBannerRef)

        // Typed as nullable because the composition is null until the season's raw animation has
        // loaded.
        val composition: LottieComposition? by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(season.anim)
        )

        // The image is shown only in season with a non-blank URL; being in season with a null URL
        // falls back to the animation.
        if (isInSeason && seasonBackgroundUrl.isNullOrBlank().not()) {
            AsyncImage(
                model = seasonBackgroundUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.constrainAs(seasonBackgroundRef) {
                    // centerVerticallyTo links top and bottom to the parent, and the later bottom
                    // link to downAnchor replaces the bottom one. The view is therefore centered
                    // between the parent's top and the barrier at its own measured size.
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)

                    bottom.linkTo(downAnchor)
                }
            )
        } else {
            LottieAnimation(
                composition = composition,
                modifier = Modifier.constrainAs(animationRef) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)

                    bottom.linkTo(downAnchor)
                },
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )
        }

        // Drawn after the background with the same constraints, so the noise mask overlays it.
        Image(
            painter = painterResource(id = R.drawable.bg_header_mask_noise),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.constrainAs(maskRef) {
                centerHorizontallyTo(parent)
                centerVerticallyTo(parent)

                bottom.linkTo(downAnchor)
            }
        )

        // Negating isNullOrBlank with not stops the compiler from smart-casting welcomeMsg to
        // non-null, which is why the text below still needs an empty-string fallback.
        if (welcomeMsg.isNullOrBlank().not()) {
            Text(
                text = welcomeMsg ?: "",
                style = Extension.h4_5(NotoSansMedium),
                color = colorResource(id = R.color.neutral),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = Extension.getStatusBarHeight(),
                        end = 20.dp,
                    )
                    .constrainAs(loginTipsRef) {
                        // Linked to both parent edges, so within its 20dp side padding the text
                        // box is centered horizontally when it is narrower than the header.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    }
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
                    .constrainAs(loginTipsRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                horizontalAlignment = Alignment.Start
            ) {
                // Two shimmer bars, 108 and 262 dp wide and 38dp tall, stand in for the message
                // while it is null or blank.
                Spacer(
                    modifier = Modifier
                        .width(108.dp)
                        .height(38.dp)
                        .background(ShimmerBrush())
                )
                Spacer(
                    modifier = Modifier
                        .width(262.dp)
                        .height(38.dp)
                        .background(ShimmerBrush())
                )
            }
        }

        // Spans from the parent's start to the center guideline and shares the side banner's top.
        // With no bottom link its own height decides how low it reaches, and a taller area moves
        // the barrier down.
        CustomerInfoArea(
            modifier = Modifier.constrainAs(customerInfoRef) {
                start.linkTo(parent.start)
                end.linkTo(centerGuideline)
                top.linkTo(sideBannerRef.top)
            },
            isLogin = isLogin,
            isError = isError,
            customerInfo = customerInfo,
            onVisitorAction = visitorAction,
            onGradeClick = onGradeClick,
            onBadgeClick = onBadgeClick,
            onMoreBadgeClick = onMoreBadgeClick,
            onPointClick = onPointClick,
            onMyCouponClick = onMyCouponClick,
            onVoucherClick = onVoucherClick,
        )

        PlaceSideBanner(
            modifier = Modifier
                .width(155.dp)
                .height(250.dp)
                .constrainAs(sideBannerRef) {
                    // Hangs below the welcome block, 21dp in from the right edge, and is fixed at
                    // 155 by 250 dp.
                    top.linkTo(loginTipsRef.bottom)
                    end.linkTo(parent.end, margin = 21.dp)
                },
            isInSeason = isInSeason,
            seasonInfo = seasonInfo,
            placeInfoList = places,
            imgPlacePos = bannerPos,
            imgList = imgAry,
            onImgClick = imgClick
        )

        if (isError) {
            // Shown only while isError is set. The outer 20dp padding comes before the background
            // so the translucent fill is inset, and the 8dp vertical padding lies inside it.
            Row(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .constrainAs(errorRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The bottom sits on the barrier with no margin, so the bar overlaps the
                        // lower part of the info area and the banner.
                        bottom.linkTo(downAnchor, 0.dp)
                    }
                    .background(colorResource(id = R.color.white_40))
                    .padding(vertical = 8.dp)
                    .pointerInput(Unit) {
                        // The detector is keyed on Unit, so it survives recomposition; a tap
                        // anywhere on the bar calls retryAction.
                        detectTapGestures {
                            retryAction.invoke()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_20_refresh),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.home_page_api_error),
                    style = Extension.h9(NotoSans),
                    color = colorResource(id = R.color.neutral_60)
                )
                Text(
                    text = stringResource(id = R.string.try_again),
                    style = Extension.h9(NotoSansLight),
                    color = colorResource(id = R.color.brand_brown),
                    textDecoration = TextDecoration.Underline
                )
            }
        }
    }
}
