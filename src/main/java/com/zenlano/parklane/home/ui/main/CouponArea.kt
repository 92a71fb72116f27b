/*
 * Renders a coupon section with a heading, an optional points pill and up to six coupon cards, or
 * a shimmer skeleton while data is absent. CouponArea is the entry point: a null coupon list
 * routes to PlaceHolder, and otherwise it resolves the heading text, formats the point total into
 * a string and hands everything to View. View draws exactly one body: a retry row on failure, the
 * card list when coupons exist, or an empty box. Taps are reported only through the callback
 * parameters. No state is kept here, so each recomposition rebuilds the layout from the arguments.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.util.Extension.convertWidthWithRatio
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h6
import com.zenlano.parklane.util.Extension.h9
import com.zenlano.parklane.util.Extension.thousands

/**
 * Chooses between the skeleton and the content. The animate flag is forwarded as isLogin to both
 * children, so it decides whether the points pill appears at all. A negative totalPoint is treated
 * as a total that is not known yet.
 */
@Composable
fun CouponArea(
    modifier: Modifier,
    animate: Boolean,
    seasonInfo: SeasonInfo?,
    totalPoint: Int,
    coupon: CouponList?,
    loadingFail: Boolean,
    gotoPoint: () -> Unit,
    onItemClick: (Coupon) -> Unit,
    viewMoreAction: () -> Unit,
    retryAction: () -> Unit,
) {
    // A null list means nothing has arrived yet, so the skeleton is shown even when loadingFail is
    // set. The retry row can only appear once a non-null list exists.
    if (coupon == null) {
        PlaceHolder(modifier, animate, totalPoint, gotoPoint)
    } else {
        // On failure the heading stays at the default monthly string, and any season title is
        // ignored.
        var couponTitle = stringResource(R.string.coupon_this_month)
        if (loadingFail) {
            couponTitle = stringResource(R.string.coupon_this_month)
        } else {
            val defaultCouponTitle = seasonInfo?.homePagePerkTitle
            // The season heading wins only when both conditions hold. isInSeason must be exactly
            // true, with null counting as false, and the title must be non-blank, so a season
            // whose title is only spaces still falls back to the default.
            if (seasonInfo?.isInSeason == true
                && !defaultCouponTitle.isNullOrBlank()
            ) {
                couponTitle = defaultCouponTitle
            }
        }
        // Example: -1 gives "--", 0 gives "0", 999 gives "999", and 1000 or more goes through
        // thousands(). View shows this string as given, so this sign check is where a negative
        // total is replaced.
        val displayPoint =
            if (totalPoint < 0) "--"
            else if (totalPoint in 0..999) totalPoint.toString()
            else totalPoint.thousands()
        // coupon.dataList is passed as is, and View decides how many of its items to draw.
        View(
            modifier = modifier,
            isLogin = animate,
            isError = loadingFail,
            point = displayPoint,
            title = couponTitle,
            coupons = coupon.dataList,
            gotoPoint = gotoPoint,
            onItemClick = onItemClick,
            viewMoreAction = viewMoreAction,
            retryAction = retryAction
        )
    }
}

@Preview(showSystemUi = true, showBackground = true, backgroundColor = 0x33000000)
@Composable
fun CouponAreaPreview() {
    // Preview with isError set to true, so it shows the retry row rather than cards, and the empty
    // coupon list is not read for drawing.
    View(
        modifier = Modifier.fillMaxSize(),
        isLogin = true,
        isError = true,
        point = 10000.thousands(),
        title = "本月精選好康",
        coupons = arrayListOf(),
        gotoPoint = {},
        onItemClick = {},
        viewMoreAction = {},
        retryAction = {}
    )
}


/**
 * Skeleton layout that mirrors View's positions with fixed-size shimmer blocks. Unlike View, point
 * here is the raw integer total, not a preformatted string.
 */
@Composable
fun PlaceHolder(
    modifier: Modifier,
    isLogin: Boolean,
    point: Int,
    gotoPoint: () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        // Both gotPoint and pointGroup are created even though at most one is composed, because
        // the pill's form depends on whether the point total is known.
        val (title, couponTitle, gotPoint, pointGroup, list) = createRefs()

        Spacer(
            modifier = Modifier
                .size(90.dp, 16.dp)
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .background(ShimmerBrush()),
        )

        Spacer(
            modifier = Modifier
                .width(162.dp)
                .height(26.dp)
                .constrainAs(couponTitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                }
                .background(ShimmerBrush())
        )

        if (isLogin) {
            // A negative point means the total has not loaded, so a shimmer pill stands in. A
            // non-negative total is already drawn as the real tappable pill, even while the
            // coupons are still loading.
            if (point < 0) {
                Spacer(
                    modifier = Modifier
                        .width(83.dp)
                        .height(28.dp)
                        .clip(RoundedCornerShape(40.dp))
                        .constrainAs(gotPoint) {
                            top.linkTo(couponTitle.top)
                            bottom.linkTo(couponTitle.bottom)
                            end.linkTo(parent.end)
                        }
                        .background(ShimmerBrush())
                )
            } else {
                Row(
                    modifier = Modifier
                        .constrainAs(pointGroup) {
                            top.linkTo(couponTitle.top)
                            bottom.linkTo(couponTitle.bottom)
                            end.linkTo(parent.end)
                        }
                        .background(
                            color = colorResource(id = R.color.white_60),
                            shape = RoundedCornerShape(40.dp)
                        )
                        .padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                        .pointerInput(Unit) {
                            detectTapGestures { gotoPoint() }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_20_point),
                        contentDescription = null,
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // This uses the same 0..999 split as CouponArea, without the negative case,
                    // which the branch above already handled.
                    Text(
                        text = if (point in 0..999) point.toString()
                        else point.thousands(),
                        color = colorResource(id = R.color.brand_brown),
                        style = h9(NotoSans)
                    )
                }
            }
        }

        Column(
            modifier = Modifier.constrainAs(list) {
                top.linkTo(couponTitle.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Six rows match the maximum number of cards View shows, so the skeleton list has the
            // same number of rows as a full loaded list.
            repeat(6) {
                CouponAreaItemPlaceHolder(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}


/**
 * Draws the loaded section from preformatted values. The decorative background image is anchored
 * only to the top and side edges, and the title, pill and body are laid out over it.
 */
@Composable
fun View(
    modifier: Modifier,
    isLogin: Boolean,
    isError: Boolean,
    point: String,
    title: String,
    coupons: ArrayList<Coupon>,
    gotoPoint: () -> Unit,
    onItemClick: (Coupon) -> Unit,
    viewMoreAction: () -> Unit,
    retryAction: () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        // list, emptyBox and retry are alternative body references. Only the one for the chosen
        // branch is constrained.
        val (background, areaTitle, couponTitle, pointGroup, list, emptyBox, retry) = createRefs()
        Image(
            modifier = Modifier.constrainAs(background) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            painter = painterResource(R.drawable.img_light_a),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        Text(
            modifier = Modifier.constrainAs(areaTitle) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            text = stringResource(id = R.string.coupon_area),
            color = colorResource(id = R.color.neutral),
            style = h10(NotoSansLight)
        )

        Text(
            modifier = Modifier.constrainAs(couponTitle) {
                top.linkTo(areaTitle.bottom)
                start.linkTo(areaTitle.start)
                // pointGroup is composed only when isLogin is true. The title's end is therefore
                // tied to the pill in that case and to the parent edge otherwise, so the title
                // refers to the pill only when the pill exists.
                if (isLogin) {
                    end.linkTo(pointGroup.start)
                } else {
                    end.linkTo(parent.end)
                }
            },
            text = title,
            color = colorResource(id = R.color.neutral),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Start,
            style = h6(NotoSansMedium)
        )

        // The pill shows the point string exactly as CouponArea formatted it, including "--" for
        // an unknown total.
        if (isLogin) {
            Row(
                modifier = Modifier
                    .constrainAs(pointGroup) {
                        top.linkTo(couponTitle.top)
                        bottom.linkTo(couponTitle.bottom)
                        end.linkTo(parent.end)
                    }
                    .background(
                        color = colorResource(id = R.color.white_60),
                        shape = RoundedCornerShape(40.dp)
                    )
                    .padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .pointerInput(Unit) {
                        detectTapGestures { gotoPoint() }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_20_point),
                    contentDescription = null,
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = point,
                    color = colorResource(id = R.color.brand_brown),
                    style = h9(NotoSans)
                )
            }
        }

        // The error branch takes priority. When isError is true, no cards or empty box are drawn,
        // whatever coupons holds.
        if (isError) {
            // The first padding comes before the background, so it acts as a 20dp outer margin.
            // The vertical 34dp padding comes after the background, so it adds space inside the
            // tinted area around the icon and texts.
            Row(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .constrainAs(retry) {
                        top.linkTo(couponTitle.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(colorResource(R.color.white_40))
                    .padding(vertical = 34.dp)
                    .pointerInput(Unit) {
                        detectTapGestures { retryAction() }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_20_refresh),
                    contentDescription = null
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(id = R.string.home_page_api_error),
                    color = colorResource(id = R.color.neutral_60),
                    style = h9(NotoSans),
                )
                Text(
                    text = stringResource(id = R.string.try_again),
                    color = colorResource(id = R.color.brand_brown),
                    style = h9(NotoSansLight),
                    textDecoration = TextDecoration.Underline
                )
            }
        } else if (coupons.size > 0) {
            Column(
                modifier = Modifier.constrainAs(list) {
                    top.linkTo(couponTitle.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // At most six coupons are shown here; the rest are behind "more"
                val size = if (coupons.size < 7) coupons.size else 6
                // The spacer comes before every card, including the first, so there is a 20dp gap
                // below the title as well as between cards. Example: 4 coupons give size 4, and 9
                // coupons give size 6.
                for (i in 0 until size) {
                    Spacer(modifier = Modifier.height(20.dp))
                    val item = coupons[i]
                    CouponAreaItem(
                        modifier = Modifier.fillMaxWidth(),
                        width = convertWidthWithRatio(
                            140,
                            375f
                        ).dp,
                        coupon = item,
                        onItemClick = onItemClick
                    )
                }

                // The "more" link appears exactly when cards were cut off. With 6 coupons, all six
                // show and there is no link. With 7, six show plus the link.
                if (coupons.size >= 7) {
                    Spacer(modifier = Modifier.height(24.dp))
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 8.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                            .pointerInput(Unit) {
                                detectTapGestures { viewMoreAction() }
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.more_coupons),
                            color = colorResource(id = R.color.neutral_80),
                            style = h9(NotoSansLight),
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Image(
                            painter = painterResource(id = R.drawable.icon_24_arrow_long_right),
                            contentDescription = null
                        )
                    }
                }
            }
        } else {
            // Empty state. The horizontal padding before the background acts as a margin, and the
            // padding after it sets the tinted box's inner spacing.
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(emptyBox) {
                        top.linkTo(couponTitle.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(colorResource(R.color.white_40))
                    .padding(
                        start = 20.dp,
                        top = 20.dp,
                        end = 20.dp,
                        bottom = 24.dp
                    )
            ) {
            }
        }
    }
}
