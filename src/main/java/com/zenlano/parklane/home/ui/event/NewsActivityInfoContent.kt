/*
 * Builds the activity detail screen in Jetpack Compose inside a ConstraintLayout scope that the
 * caller supplies. NewsActivityInfoContent places three pieces: a scrolling details area, a top
 * bar drawn over it and, when there is button text, a bottom action button. Nearly all of its
 * parameters go unchanged to ContentLayout (details) and ContentLayout2 (top bar). ContentLayout
 * stacks the pager, tag row, name, location, date and address rows, then hangs a column of
 * optional sections from a bottom barrier, so rows that are left out leave no gap. The caller owns
 * the description and notice height and "more" states as MutableState objects: this code writes
 * measured heights and toggle flags into them and reads them back to show or hide the toggles, and
 * it reports every click through the passed lambdas.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import android.widget.TextView
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.TagGradeLimit
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.ActivityShop
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Content of the activity info screen's root ConstraintLayout: the scrolling details,
 * the top bar and, when [btnText] is not blank, the bottom action button.
 */
@Composable
fun ConstraintLayoutScope.NewsActivityInfoContent(
    btnText: String,
    btnBgColor: Color,
    isScan: Boolean,
    scanAction: () -> Unit,
    btnEnable: Boolean,
    signUpAction: () -> Unit,
    limit: String,
    isNew: Boolean,
    pagerState: PagerState,
    imgPos: Int,
    imgAmount: Int,
    name: String,
    date: String,
    address: String,
    imgAry: ArrayList<String>,
    onImageClickedAction: (Int, ArrayList<String>) -> Unit,
    activityTags: ArrayList<String>,
    placeIconUrl: String,
    placeName: String,
    category: String,
    addToCalendarAction: () -> Unit,
    googleMapUrl: String,
    navAction: () -> Unit,
    description: String,
    notice: String,
    shops: ArrayList<ActivityShop>,
    onShopItemClicked: (ActivityShop) -> Unit,
    coupons: ArrayList<Coupon>,
    onCouponItemClicked: (Coupon) -> Unit,
    seasons: ArrayList<Activity>,
    itemFavoriteChanged: (Int, Boolean) -> Unit,
    onActivityItemClicked: (Activity) -> Unit,
    descriptionModifier: Modifier,
    descriptionHeight: MutableFloatState,
    descriptionShowMore: MutableState<Boolean>,
    descriptionExpanded: MutableState<Boolean>,
    noticeModifier: Modifier,
    openNoticeBottomSheet: (String) -> Unit,
    noticeHeight: MutableState<Float>,
    noticeShowMore: MutableState<Boolean>,
    backAction: () -> Unit,
    onShareAction: () -> Unit,
    favoriteIcon: Painter,
    onFavoriteChanged: () -> Unit,
    isLogin: Boolean,
    duration: String
) {
    // Three refs in the caller's scope: scroll area, top bar and bottom button. buttonRef is only
    // attached to a composable when btnText is not blank, and the scroll area only links to it in
    // that same case.
    val (imgRef, scrollRef, buttonRef) = createRefs()
    // Declared first, so the later top bar is drawn over it. This inner ConstraintLayout gives
    // ContentLayout its own scope and refs, separate from the three above.
    ConstraintLayout(
        modifier = Modifier
            .constrainAs(scrollRef) {
                top.linkTo(parent.top)
                // With a button, the scroll area ends at the button's top, so the button never
                // covers the last section. Without one, it runs to the parent's bottom. This test
                // must stay the same as the one that decides whether the button is composed.
                if (btnText.isBlank()) bottom.linkTo(parent.bottom) else bottom.linkTo(buttonRef.top)
                // fillToConstraints gives the scroll container the fixed height between its top
                // and bottom links. verticalScroll then has a bounded viewport, and content taller
                // than that height scrolls.
                height = Dimension.fillToConstraints
            }
            .verticalScroll(rememberScrollState())
    ) {
        // Arguments are passed by position, so their order must match ContentLayout's parameter
        // list exactly. Neighbours share types (several Strings, ArrayList<String>,
        // MutableState<Boolean>), so a swap would still compile but show the wrong data.
        ContentLayout(
            limit,
            isNew,
            pagerState,
            imgPos,
            imgAmount,
            name,
            date,
            address,
            imgAry,
            onImageClickedAction,
            activityTags,
            placeIconUrl,
            placeName,
            category,
            addToCalendarAction,
            googleMapUrl,
            navAction,
            description,
            notice,
            shops,
            onShopItemClicked,
            coupons,
            onCouponItemClicked,
            seasons,
            itemFavoriteChanged,
            onActivityItemClicked,
            descriptionModifier,
            descriptionHeight,
            descriptionShowMore,
            descriptionExpanded,
            noticeModifier,
            openNoticeBottomSheet,
            noticeHeight,
            noticeShowMore
        )
    }
    // Composed after the scroll area, so it sits on top of the pager images. The status bar height
    // from Extension.getStatusBarHeight() is added as top padding, so the icons start below the
    // status bar.
    ConstraintLayout(
        modifier = Modifier
            .padding(top = Extension.getStatusBarHeight())
            .constrainAs(imgRef) {
                top.linkTo(parent.top)
                // matchParent width lets ContentLayout2 pin the share and favourite icons to the
                // screen's right edge while the back arrow stays at the left.
                width = Dimension.matchParent
            }
            .background(colorResource(R.color.transparent))
            .padding(horizontal = 8.dp)
    ) {
        // Positional arguments again. backAction and onShareAction are both () -> Unit, so
        // swapping them would compile without error.
        ContentLayout2(
            backAction,
            onShareAction,
            favoriteIcon,
            onFavoriteChanged
        )
    }
    // Same blank test as the scroll area's bottom link. The two must agree, or the scroll area
    // would link to a ref that has no composable.
    if (!btnText.isBlank()) {
        // Height is scaled with Extension.convertHeightWithRatio(52, 812f). Only the bottom is
        // constrained, so the button's vertical place comes from that link alone.
        Column(
            modifier = Modifier
                .height(Extension.convertHeightWithRatio(52, 812f).dp)
                .constrainAs(buttonRef) {
                    bottom.linkTo(parent.bottom)
                }
                .background(btnBgColor)
                .clickable {
                    // Scan mode wins: with isScan true, scanAction runs whatever btnEnable says.
                    // Otherwise signUpAction runs only when btnEnable is true. For example,
                    // isScan=false and btnEnable=false makes a tap do nothing, though the button
                    // is still drawn and clickable.
                    if (isScan) {
                        scanAction()
                    } else if (btnEnable) {
                        signUpAction()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The scan icon and its 4dp gap appear only in scan mode, in front of the label.
                if (isScan) {
                    Image(
                        painter = painterResource(R.drawable.icon_24_scan_w),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = btnText,
                    color = colorResource(R.color.white),
                    style = Extension.h8(NotoSans)
                )
            }
            // The duration line needs both btnEnable and isLogin and does not depend on isScan, so
            // it can also appear under a scan button.
            if (btnEnable && isLogin) {
                Text(
                    text = stringResource(
                        R.string.end_exchange_date,
                        duration
                    ),
                    color = colorResource(R.color.white_60),
                    style = Extension.h10(NotoSans)
                )
            }
        }
    }
}

/**
 * Scrolling details of the activity: the image pager with its counter, the tag row, name, place,
 * date and address rows, then description, notice, shops, perks and season activities.
 */
@Composable
internal fun ConstraintLayoutScope.ContentLayout(
    limit: String,
    isNew: Boolean,
    pagerState: PagerState,
    imgPos: Int,
    imgAmount: Int,
    name: String,
    date: String,
    address: String,
    imgAry: ArrayList<String>,
    onImageClickedAction: (Int, ArrayList<String>) -> Unit,
    activityTags: ArrayList<String>,
    placeIconUrl: String,
    placeName: String,
    category: String,
    addToCalendarAction: () -> Unit,
    googleMapUrl: String,
    navAction: () -> Unit,
    description: String,
    notice: String,
    shops: ArrayList<ActivityShop>,
    onShopItemClicked: (ActivityShop) -> Unit,
    coupons: ArrayList<Coupon>,
    onCouponItemClicked: (Coupon) -> Unit,
    seasons: ArrayList<Activity>,
    itemFavoriteChanged: (Int, Boolean) -> Unit,
    onActivityItemClicked: (Activity) -> Unit,
    descriptionModifier: Modifier,
    descriptionHeight: MutableFloatState,
    descriptionShowMore: MutableState<Boolean>,
    descriptionExpanded: MutableState<Boolean>,
    noticeModifier: Modifier,
    openNoticeBottomSheet: (String) -> Unit,
    noticeHeight: MutableState<Float>,
    noticeShowMore: MutableState<Boolean>
) {
    // Eight refs for this scope. dateInfo and addressInfo are only attached when date or address
    // is not blank.
    val (imgLayout, imgVisitTimes, base, header, locationInfo, dateInfo, addressInfo, descriptionInfo) =
        createRefs()
    // Barrier under the pager and the tag row. The header hangs from it. The margin is 20dp when
    // there is neither a limit tag nor a new tag, else 12dp. For example, limit="" and isNew=false
    // gives 20dp even when activityTags is not empty.
    val tagBarrier = createBottomBarrier(
        imgLayout,
        base,
        margin = if (limit.isBlank() && !isNew) 20.dp else 12.dp
    )
    // Lowest bottom of the header, location, date and address rows. The section column hangs from
    // it, so it starts below whichever of those rows is lowest.
    val contentBarrier = createBottomBarrier(header, locationInfo, dateInfo, addressInfo)

    // Width is the screen width in dp from Extension.getScreenWidth(). Each page reads
    // imgAry[page], so pagerState's page count must not exceed imgAry.size. Every page's click
    // reports imgPos, not its own page index, so the caller has to keep imgPos in step with the
    // pager.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .width(Extension.getScreenWidth().dp)
            .constrainAs(imgLayout) {
                // Anchored to the top-left of the details layout, at the top of the scroll
                // content.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
    ) { page ->
        AsyncImage(
            model = imgAry[page],
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onImageClickedAction(imgPos, imgAry) },
            contentScale = ContentScale.FillWidth,
            placeholder = painterResource(R.drawable.img_empty_l),
            error = painterResource(R.drawable.img_empty_l)
        )
    }

    // The counter is 1-based: imgPos 0 with imgAmount 5 is formatted from count_of_amount with 1
    // and 5. BottomEndConstraintA(imgLayout) places it against the pager.
    Text(
        text = stringResource(id = R.string.count_of_amount, imgPos + 1, imgAmount),
        style = Extension.h10(NotoSansLight),
        color = colorResource(R.color.white),
        modifier = Modifier
            .constrainAs(imgVisitTimes, BottomEndConstraintA(imgLayout))
            .background(
                color = colorResource(id = R.color.neutral_80),
                shape = RoundedCornerShape(4.dp)
            ).padding(horizontal = 8.dp, vertical = 2.dp)
    )
    // The tag row sits directly under the pager and holds, in order: limit tag, new tag, free
    // tags.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .constrainAs(base) {
                top.linkTo(imgLayout.bottom)
                start.linkTo(parent.start)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The limit tag's width is capped by requiredWidthIn with
        // Extension.convertWidthWithRatio(290, 375.0f), so a long limit text cannot widen the row
        // past that.
        if (limit.isNotBlank()) {
            TagGradeLimit(
                Modifier.requiredWidthIn(
                    max = Extension.convertWidthWithRatio(
                        290,
                        375.0f
                    ).dp
                ),
                limit
            )
            // The 4dp gap goes in only when a new tag follows the limit tag.
            if (isNew) {
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        if (isNew) {
            Text(
                text = stringResource(id = R.string.tag_new),
                style = Extension.h10(NotoSans),
                color = colorResource(R.color.red),
                modifier = Modifier
                    .wrapContentSize()
                    .background(colorResource(R.color.red_20))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
        // The free tags start 4dp after whatever comes before them. They get that start padding
        // even when they are the first items in the row.
        if (activityTags.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                activityTags.forEach { tagString ->
                    Box(
                        modifier = Modifier.border(
                            width = 0.5.dp,
                            color = colorResource(R.color.neutral_40)
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Each tag is one line, cut with an ellipsis at its max width.
                        Text(
                            text = tagString,
                            modifier = Modifier
                                .padding(horizontal = 4.dp, vertical = 2.dp)
                                .widthIn(
                                    max = if (isNew) {
                                        // A narrower cap (66 on a 360 base) when the new tag also
                                        // takes room in the row.
                                        Extension.convertWidthWithRatio(66, 360.0f).dp
                                    } else {
                                        // The wider cap (86 on a 360 base) when there is no new
                                        // tag.
                                        Extension.convertWidthWithRatio(86, 360.0f).dp
                                    }
                                ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = Extension.h10(NotoSans)
                        )
                    }
                }
            }
        }
    }
    // The activity name hangs from tagBarrier, so its gap above it follows the margin chosen
    // there.
    Text(
        text = name,
        style = Extension.h6(NotoSansMedium),
        color = colorResource(R.color.neutral),
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .constrainAs(header) {
                top.linkTo(tagBarrier)
                start.linkTo(parent.start)
            },
        textAlign = TextAlign.Start
    )
    // The location row: place icon, then place name and category. It always sits under the name.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .constrainAs(locationInfo) {
                top.linkTo(header.bottom)
                start.linkTo(parent.start)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shows logo_cmp while loading, on a load error and for a null model. The 40dp corner
        // radius on a 20dp box makes the icon a circle.
        AsyncImage(
            model = placeIconUrl,
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clip(RoundedCornerShape(40.dp)),
            contentScale = ContentScale.Crop,
            error = painterResource(R.drawable.logo_cmp),
            placeholder = painterResource(R.drawable.logo_cmp),
            fallback = painterResource(R.drawable.logo_cmp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The dot separator is tied to placeName, not to category. With only a category, the
        // category shows without a dot. With only a place name, the dot follows the name.
        if (placeName.isNotBlank()) {
            Text(
                text = placeName,
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral_80)
            )
            Image(
                painter = painterResource(R.drawable.icon_16_dot),
                contentDescription = null
            )
        }
        if (category.isNotBlank()) {
            Text(
                text = category,
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral_80)
            )
        }
    }
    // The date row is composed only for a non-blank date. It links to the location row, and
    // contentBarrier takes its bottom.
    if (date.isNotBlank()) {
        // fillMaxWidth lets DateLayoutContent push the calendar icon to the right edge, inside the
        // 20dp padding.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(dateInfo) {
                    top.linkTo(locationInfo.bottom)
                    start.linkTo(parent.start)
                }
        ) {
            DateLayoutContent(date, addToCalendarAction)
        }
    }
    // The address row is composed only for a non-blank address.
    if (address.isNotBlank()) {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(addressInfo) {
                    // Below the date row, or below the location row when there is no date.
                    top.linkTo(if (date.isNotBlank()) dateInfo.bottom else locationInfo.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The width runs between the parent's edges, so the address text has a bounded
                    // width to wrap beside the navigation icon.
                    width = Dimension.fillToConstraints
                }
        ) {
            AddressLayoutContent(address, googleMapUrl, navAction)
        }
    }
    // Holds the optional sections in a fixed order: description, notice, shops, perks, seasons.
    // Each one is skipped when its input is blank or empty.
    Column(
        modifier = Modifier.constrainAs(descriptionInfo) {
            top.linkTo(contentBarrier)
            start.linkTo(parent.start)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The description block, with its own ConstraintLayout so DescriptionLayoutContent can
        // create its refs.
        if (description.isNotBlank()) {
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
            ) {
                DescriptionLayoutContent(
                    descriptionModifier,
                    description,
                    descriptionHeight,
                    descriptionShowMore,
                    descriptionExpanded
                )
            }
        }
        // The notice box: 20dp outer padding on three sides, a white_40 background, then 16dp
        // inner padding. The modifier order puts the background between the two paddings.
        if (notice.isNotBlank()) {
            ConstraintLayout(
                modifier = Modifier.padding(20.dp, 20.dp, 20.dp, 0.dp)
                    .fillMaxWidth().background(colorResource(R.color.white_40)).padding(16.dp)
            ) {
                NoticeLayoutContent(
                    noticeModifier,
                    notice,
                    openNoticeBottomSheet,
                    noticeHeight,
                    noticeShowMore
                )
            }
        }

        // Shops get 16dp above them and no side padding here.
        if (shops.isNotEmpty()) {
            ActivityShopArea(
                Modifier.padding(
                    bottom = 0.dp,
                    top = 16.dp,
                    start = 0.dp,
                    end = 0.dp
                )
                    .fillMaxWidth(),
                shops,
                onShopItemClicked
            )
        }
        // Perks get 80dp above them.
        if (coupons.isNotEmpty()) {
            ActivityCouponArea(
                modifier = Modifier
                    .padding(top = 80.dp)
                    .fillMaxWidth(),
                coupons,
                { item -> onCouponItemClicked.invoke(item) }
            )
        }

        // Season activities get 16dp above and 80dp below, so the end of the scroll content has
        // room past the last list.
        if (seasons.isNotEmpty()) {
            ActivitySeasonArea(
                Modifier.padding(
                    bottom = 80.dp,
                    top = 16.dp,
                    start = 0.dp,
                    end = 0.dp
                )
                    .fillMaxWidth(),
                seasons,
                itemFavoriteChanged,
                onActivityItemClicked
            )
        }
    }
}

/**
 * Date row: a divider, the clock icon, the date and the add-to-calendar icon.
 */
@Composable
private fun ConstraintLayoutScope.DateLayoutContent(date: String, addToCalendarAction: () -> Unit) {
    // Refs for divider, clock icon, date text and calendar icon. The date text is placed between
    // the clock and the calendar by IconsAction.
    val (content, dateClock, dateText, calendar) = createRefs()
    Spacer(
        Modifier
            .fillMaxWidth().height(1.dp).constrainAs(content, ParentTopConstraints).background(
                colorResource(
                    R.color.neutral_10
                )
            )
    )
    // The 16dp vertical padding on the icon sets the row's height under the divider.
    Image(
        painterResource(R.drawable.icon_24_clock_b),
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = 16.dp)
            .constrainAs(dateClock, DivBottomConstraints(content))
    )
    Text(
        date, modifier = Modifier.constrainAs(dateText, IconsAction(content, dateClock, calendar)),
        color = colorResource(R.color.neutral),
        style = Extension.h9(NotoSans)
    )
    // constrainAs comes before padding, and padding before clickable. So the 6dp padding counts in
    // the icon's laid-out size but lies outside its clickable area. AddToCalendarAction wraps the
    // caller's lambda.
    Image(
        painterResource(R.drawable.icon_40_calendar),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(calendar, EndCenterAction)
            .padding(6.dp)
            .clickable(onClick = AddToCalendarAction(addToCalendarAction))
    )
}

/**
 * Address row: a divider, the pin icon, the address and, with a map link, the navigation icon.
 */
@Composable
private fun ConstraintLayoutScope.AddressLayoutContent(address: String, googleMapUrl: String, navAction: () -> Unit) {
    // Refs for divider, pin icon (addressClock), address text and navigation icon. The text is
    // constrained against navigation through IvNavConstraints, whether or not the icon is
    // composed.
    val (addressSpacer, addressClock, addressText, navigation) = createRefs()
    Spacer(
        Modifier
            .fillMaxWidth().height(1.dp).constrainAs(addressSpacer, ParentTopConstraints)
            .background(colorResource(R.color.neutral_10))
    )
    Image(
        painterResource(R.drawable.icon_24_mappin_b),
        contentDescription = null,
        modifier = Modifier
            .padding(vertical = 16.dp)
            .constrainAs(addressClock, DivBottomConstraints(addressSpacer))
    )
    Text(
        address, modifier = Modifier.constrainAs(addressText, IvNavConstraints(addressSpacer, addressClock, navigation)),
        color = colorResource(R.color.neutral),
        style = Extension.h9(NotoSans)
    )
    // Uses isNotEmpty, not isNotBlank, so a URL made only of spaces still shows the icon. Taps go
    // to navAction through NavActionClick, and googleMapUrl itself is not passed on.
    if (googleMapUrl.isNotEmpty()) {
        Image(
            painterResource(R.drawable.icon_40_navigation),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(navigation, ParentEndConstraints)
                .padding(6.dp)
                .clickable(onClick = NavActionClick(navAction))
        )
    }
}

/**
 * Description: a divider, the HTML description and the "more" toggle shown while it is collapsed.
 */
@Composable
private fun ConstraintLayoutScope.DescriptionLayoutContent(
    descriptionModifier: Modifier,
    description: String,
    descriptionHeight: MutableFloatState,
    descriptionShowMore: MutableState<Boolean>,
    descriptionExpanded: MutableState<Boolean>
) {
    // Refs for divider, description view and the "more" toggle.
    val (topNews, descriptionNews, showMoreNews) = createRefs()
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .constrainAs(topNews, ParentTopConstraints)
            .background(color = colorResource(id = R.color.neutral_10))
    )
    // The description is rendered in an Android view made by NewWebView, and
    // DescriptionWebViewSetup(description) is its update block. The caller's descriptionModifier
    // comes first, so any size it sets applies before the constraints here.
    AndroidView(
        factory = NewWebView,
        modifier = descriptionModifier
            .constrainAs(descriptionNews) {
                top.linkTo(topNews.bottom, 16.dp)
                centerHorizontallyTo(parent)
                // Fills the width between the parent's edges, centred, 16dp below the divider.
                width = Dimension.fillToConstraints
            }
            .onGloballyPositioned(DescriptionHeightMeasurer(descriptionHeight)),
        update = DescriptionWebViewSetup(description)
    )
    // The toggle is always laid out, and its alpha only hides it, so the layout does not shift.
    // Its clickable is not tied to descriptionShowMore, so a tap while it is invisible still runs
    // the same writes.
    Row(
        modifier = Modifier
            .constrainAs(showMoreNews) {
                top.linkTo(descriptionNews.bottom)
                end.linkTo(descriptionNews.end)
            }
            .alpha(alpha = if (descriptionShowMore.value) 1f else 0f)
            .clickable {
                // Hides the toggle and marks the text expanded. The caller reads
                // descriptionExpanded.
                descriptionShowMore.value = false
                descriptionExpanded.value = true
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(id = R.string.more),
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = R.color.neutral),
            style = Extension.h9(NotoSansMedium)
        )
        Image(
            painterResource(id = R.drawable.icon_24_arrow_down_grey),
            modifier = Modifier.padding(2.dp),
            contentDescription = null
        )
    }
}

/**
 * Notice box: its title, the notice text and, when the text is taller than 40dp, the link that
 * opens the whole notice in the bottom sheet.
 */
@Composable
private fun ConstraintLayoutScope.NoticeLayoutContent(
    noticeModifier: Modifier,
    notice: String,
    openNoticeBottomSheet: (String) -> Unit,
    noticeHeightState: MutableState<Float>,
    noticeShowMoreState: MutableState<Boolean>
) {
    // Refs for title, notice view and the "view more" link.
    val (ref, ref2, ref3) = createRefs()
    Text(
        text = stringResource(R.string.sign_up_notice),
        style = Extension.h8(NotoSansMedium),
        color = colorResource(R.color.neutral),
        modifier = Modifier.constrainAs(ref) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        },
    )
    // A plain TextView made once by the factory. The update block sets notice as its text, so a
    // new notice value reaches the view.
    AndroidView(
        factory = { context -> TextView(context) },
        modifier = noticeModifier
            .constrainAs(ref2) {
                top.linkTo(ref.bottom)
            }
            .onGloballyPositioned {
                // Stores the measured height in pixels on every layout. Because this writes a
                // state read just below, the link check runs again after the first layout, so the
                // link can only appear from the next composition on.
                noticeHeightState.value = it.size.height.toFloat()
            },
        update = {
            it.text = notice
        },
    )
    // The "view more" link is only offered when the notice is taller than 40dp.
    if (noticeHeightState.value > Extension.dpToPx(40)) {
        // Both the alpha and the enabled flag follow noticeShowMoreState, so while the link is
        // hidden it also ignores taps. OpenNoticeAction gets the full notice text for the bottom
        // sheet.
        Text(
            text = stringResource(R.string.view_more),
            style = Extension.h9(NotoSans),
            color = colorResource(R.color.neutral_80),
            textDecoration = TextDecoration.Underline,
            modifier = Modifier
                .constrainAs(ref3) {
                    top.linkTo(ref2.bottom)
                }
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .alpha(if (noticeShowMoreState.value) 1f else 0f)
                .clickable(enabled = noticeShowMoreState.value, onClick = OpenNoticeAction(openNoticeBottomSheet, notice)),
        )
    }
}

/**
 * Top bar over the pager: back arrow, share and favourite icons.
 */
@Composable
private fun ConstraintLayoutScope.ContentLayout2(
    backAction: () -> Unit,
    onShareAction: () -> Unit,
    favoriteIcon: Painter,
    onFavoriteChanged: () -> Unit
) {
    // The ref names do not match their roles: carouselLayout is the back arrow, usageLayout the
    // share icon and icFavorite the favourite icon.
    val (carouselLayout, usageLayout, icFavorite) = createRefs()

    // Back arrow
    Image(
        painter = painterResource(id = R.drawable.icon_40_arrow_left),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(carouselLayout, StartBottomConstraints)
            .pointerInput(Unit) { detectTapGestures { backAction() } }
    )

    // Share icon, left of the favourite icon
    Image(
        painter = painterResource(id = R.drawable.icon_40_share),
        contentDescription = null,
        modifier = Modifier
            .constrainAs(usageLayout) {
                // Chained to the favourite icon's start, so the share icon moves with it.
                end.linkTo(icFavorite.start)
                // Bottom-aligned to the parent, like the other two icons. detectTapGestures
                // handles the taps without the ripple that clickable would draw.
                bottom.linkTo(parent.bottom)
            }
            .pointerInput(Unit) { detectTapGestures { onShareAction() } }
    )

    // Favorite icon
    Image(
        painter = favoriteIcon,
        contentDescription = null,
        modifier = Modifier
            .height(40.dp)
            .constrainAs(icFavorite, EndBottomConstraints)
            .pointerInput(Unit) { detectTapGestures { onFavoriteChanged() } }
    )
}
