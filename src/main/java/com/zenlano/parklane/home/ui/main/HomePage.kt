/*
 * Builds the Compose home screen. HomePage turns one changePageAction callback into a set of
 * per-destination lambdas, some of which log an analytics event first, and passes them with the
 * screen data to View by position. View owns only screen-local state: the scroll position decides
 * whether the top bar with the place chooser shows, two LaunchedEffects show the coupon tooltip
 * and report it, and pull-to-refresh calls onPullRefresh and then holds the indicator for a fixed
 * time. The scrolling content stacks header, news, coupon and explore sections, with a top bar, a
 * floating coupon button, its tooltip and the refresh indicator laid over it.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenlano.parklane.base.style.NotoSans
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.base.enums.ExploreTag
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.enums.member.CustomerGradeLevel
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own. Each navigation lambda below calls changePageAction with a PageType
 * and fills only the argument slot that destination uses, leaving the other slots null. Arguments
 * go to View by position, and many of them share the type () -> Unit, so swapping two of them
 * still compiles but sends a click to the wrong page.
 */
@Composable
fun HomePage(
    isLogin: Boolean,
    showedCouponFloatBtnTooltips: Boolean,
    couponTooltipsShowedAction: () -> Unit,
    welcomeMsg: String?,
    placeName: String,
    unreadCount: Int = 0,
    customerInfo: HomePageCustomerInfo?,
    getHomePageCustomerInfoError: Boolean,
    retryHeaderAction: () -> Unit,
    visitorHeaderAction: () -> Unit,
    places: ArrayList<PlaceListItem>,
    placeTags: ArrayList<PlaceListItem>,
    seasonInfo: SeasonInfo?,
    activities: ArrayList<Activity>?,
    getActivityError: Boolean,
    onFavoriteClicked: (placeId: Int, CollectionType, isFavorite: Boolean) -> Unit,
    openWebViewAction: (url: String) -> Unit,
    retryActivityAction: () -> Unit,
    coupons: CouponList?,
    getCouponsError: Boolean,
    retryCouponAction: () -> Unit,
    onPullRefresh: () -> Unit,
    changePageAction: (PageType, placeId: Int?, additionalId: String?, tag: ExploreTag?) -> Unit,
    onPlaceClickAction: (isLogin: Boolean) -> Unit
) {
    // Any positive count shows the dot, and zero or a negative count hides it.
    val isShowUnreadDot = unreadCount > 0
    val gotoNotify =
        { changePageAction(PageType.NOTIFICATION_LIST, null, null, null) }
    val gotoMemberBarcode =
        { changePageAction(PageType.MEMBER_BARCODE, null, null, null) }
    val gotoScan =
        { changePageAction(PageType.SCAN_CODE, null, null, null) }
    val gotoGrade = { changePageAction(PageType.MEMBER_GRADE, null, null, null) }
    // The badge id travels in the additionalId slot, not in placeId.
    val gotoBadge = { id: String -> changePageAction(PageType.ATTACHED_CARD_BADGE_DESCRIPTION, null, id, null) }
    val gotoMoreBadge = { changePageAction(PageType.ATTACHED_CARD_BADGE, null, null, null) }
    val gotoPoint = { changePageAction(PageType.POINT, null, null, null) }
    val gotoCoupon = { changePageAction(PageType.COUPON, null, null, null) }
    val gotoVoucher = { changePageAction(PageType.VOUCHER, null, null, null) }
    val gotoPlace = { id: Int -> changePageAction(PageType.PLACE_INFO, id, null, null) }
    val gotoNews = { changePageAction(PageType.NEWS_LIST, null, null, null) }
    // Logs the click with the activity name as the extra parameter, then navigates with the id in
    // the placeId slot. The trailing Unit fixes the lambda type to (Int, String) -> Unit, so it
    // fits View's registerAction parameter.
    val gotoActivity = { id: Int, name: String ->
        AnalyticsLogger.sendGAEvent(
            GAEvent.Home_Activity_Single_Click,
            null, Pair(GAEvent.Home_Activity_Single_Click.additionalParamKey, name)
        )
        changePageAction(PageType.ACTIVITY_INFO, id, null, null)
        Unit
    }
    // The perk id goes in the additionalId slot, and the perk name is logged as the event's extra
    // parameter.
    val gotoCouponInfo = { coupon: Coupon ->
        AnalyticsLogger.sendGAEvent(
            GAEvent.Home_Perk_Single_Click,
            null, Pair(GAEvent.Home_Perk_Single_Click.additionalParamKey, coupon.perkName)
        )
        changePageAction(PageType.COUPON_INFO, null, coupon.perkId, null)
    }
    // Unlike gotoCouponListFromFloatBtn, this path logs Home_Perk_List_Click before it opens the
    // same list page.
    val gotoCouponList = {
        AnalyticsLogger.sendGAEvent(GAEvent.Home_Perk_List_Click)
        changePageAction(PageType.COUPON_LIST, null, null, null)
    }
    val gotoExplore = { tag: ExploreTag ->
        AnalyticsLogger.sendGAEvent(
            GAEvent.Home_Explore_Click,
            null, Pair(GAEvent.Home_Explore_Click.additionalParamKey, tag.tagStr)
        )
        when (tag) {
            // Drinks, TeaTime and Restaurant open the store list, and every other tag opens the
            // news list. Both routes pass the tag in the tag slot; for example, Drinks gives
            // STORE_LIST with tag Drinks.
            ExploreTag.Drinks, ExploreTag.TeaTime, ExploreTag.Restaurant -> changePageAction(
                PageType.STORE_LIST,
                null,
                null,
                tag
            )
            else -> changePageAction(PageType.NEWS_LIST, null, null, tag)
        }
    }
    // Goes to the same page as gotoCouponList but sends no analytics event.
    val gotoCouponListFromFloatBtn = { changePageAction(PageType.COUPON_LIST, null, null, null) }

    // gotoPoint is passed twice, as both the header's onPointClick and the coupon area's
    // gotoPoint. gotoNews becomes View's moreActivityAction, and gotoActivity becomes its
    // registerAction.
    View(
        isLogin,
        showedCouponFloatBtnTooltips,
        couponTooltipsShowedAction,
        placeName,
        welcomeMsg,
        isShowUnreadDot,
        gotoNotify,
        gotoMemberBarcode,
        gotoScan,
        customerInfo,
        getHomePageCustomerInfoError,
        retryHeaderAction,
        visitorHeaderAction,
        gotoGrade,
        gotoBadge,
        gotoMoreBadge,
        gotoPoint,
        gotoCoupon,
        gotoVoucher,
        places,
        placeTags,
        gotoPlace,
        seasonInfo,
        activities,
        getActivityError,
        gotoNews,
        onFavoriteClicked,
        openWebViewAction,
        gotoActivity,
        retryActivityAction,
        coupons,
        getCouponsError,
        gotoPoint,
        gotoCouponInfo,
        gotoCouponList,
        retryCouponAction,
        gotoExplore,
        gotoCouponListFromFloatBtn,
        onPullRefresh,
        onPlaceClickAction
    )
}

/**
 * Renders View with fixed sample data and no-op callbacks: logged in, an empty place name, the
 * unread dot on and every error flag set to true. The arguments follow the same positional order
 * as in HomePage.
 */
@Preview(showBackground = true)
@Composable
fun HomePagePreview() {
    View(
        true,
        false,
        {},
        "",
        "嗨，\n美好一天就用美食結尾",
        true,
        {},
        {},
        {},
        HomePageCustomerInfo(
            666,
            777,
            arrayListOf(),
            CustomerGradeLevel.Normal,
            "普卡",
            true,
            666,
            5566
        ),
        true,
        {},
        {},
        {},
        { },
        {},
        {},
        {},
        {},
        arrayListOf(),
        arrayListOf(),
        { },
        SeasonInfo("", "", false, arrayListOf(), "", "", "", arrayListOf()),
        arrayListOf(),
        true,
        {},
        { _, _, _ -> },
        { },
        { _, _ -> },
        {},
        CouponList(arrayListOf(), 0, 0),
        true,
        {},
        { },
        {},
        {},
        { },
        {},
        {},
        { }
    )
}

/**
 * All content and callbacks come in as parameters, and only UI state lives here: scroll position,
 * chooser visibility, tooltip visibility, pill opacity and the refreshing flag. Both callers pass
 * everything by position, so the parameter order must not change without updating them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun View(
    isLogin: Boolean,
    showedCouponFloatBtnTooltips: Boolean,
    couponTooltipsShowedAction: () -> Unit,
    placeName: String,
    welcomeMsg: String?,
    hasUnReadNotify: Boolean,
    gotoNotify: () -> Unit,
    showMemberCard: () -> Unit,
    gotoScan: () -> Unit,
    customerInfo: HomePageCustomerInfo?,
    getHomePageCustomerInfoError: Boolean,
    retryHeaderAction: () -> Unit,
    visitorHeaderAction: () -> Unit,
    onGradeClick: () -> Unit,
    onBadgeClick: (String) -> Unit,
    onMoreBadgeClick: () -> Unit,
    onPointClick: () -> Unit,
    onMyCouponClick: () -> Unit,
    onVoucherClick: () -> Unit,
    places: ArrayList<PlaceListItem>,
    placeTags: ArrayList<PlaceListItem>,
    gotoPlaceAction: (Int) -> Unit,
    seasonInfo: SeasonInfo?,
    activities: ArrayList<Activity>?,
    getActivityError: Boolean,
    moreActivityAction: () -> Unit,
    onFavoriteClicked: (placeId: Int, CollectionType, isFavorite: Boolean) -> Unit,
    openWebViewAction: (url: String) -> Unit,
    registerAction: (Int, String) -> Unit,
    retryActivityAction: () -> Unit,
    coupons: CouponList?,
    getCouponsError: Boolean,
    gotoPoint: () -> Unit,
    onCouponClick: (Coupon) -> Unit,
    viewMoreCouponAction: () -> Unit,
    retryCouponAction: () -> Unit,
    onExploreTagClick: (ExploreTag) -> Unit,
    onCouponFloatBtnClick: () -> Unit,
    onPullRefresh: () -> Unit,
    onPlaceClickAction: (isLogin: Boolean) -> Unit
) {
    // The content's verticalScroll and the effect that toggles the top bar share this state, so
    // the bar reacts to exactly this scroll.
    val homePageScrollState = rememberScrollState()
    // True while the content is scrolled away from its top. It also hides the label text of the
    // floating button.
    var isShowPlaceChooser by remember {
        mutableStateOf(false)
    }
    // Drives the Balloon effect below. It is set from showedCouponFloatBtnTooltips by an effect
    // instead of reading that flag directly.
    var isShowingCouponFloatBtnTooltips by remember {
        mutableStateOf(false)
    }
    // Opacity of the place pill in the top bar, which starts hidden at 0.
    val alpha = remember { mutableFloatStateOf(0f) }
    // Both objects from Extension.animatorOfFloat get the same alpha state and 200, with opposite
    // start and end values. They are started only from the scroll effect below.
    val showPlaceChooserWithAnim = Extension.animatorOfFloat(alpha, 200, 0f, 1f)

    val hidePlaceChooserWithAnim = Extension.animatorOfFloat(alpha, 200, 1f, 0f)
    // Set only inside the pull-refresh coroutine, and read by both the pull state and the
    // indicator.
    var refreshing by remember { mutableStateOf(false) }

    // The top bar background fades between white and transparent with tween(200), the same 200
    // that is given to the pill animators.
    val chooserBgColorAnim by animateColorAsState(
        targetValue = when (isShowPlaceChooser) {
            true -> colorResource(id = R.color.white)
            false -> colorResource(id = R.color.transparent)
        },
        animationSpec = tween(200),
        label = "chooserBgColorAnim"
    )

    // Runs again whenever the caller's flag changes. A false flag arms the tooltip, and once the
    // caller passes true after the report, the tooltip state drops back to false.
    LaunchedEffect(key1 = showedCouponFloatBtnTooltips) {
        isShowingCouponFloatBtnTooltips = !showedCouponFloatBtnTooltips
    }
    // canScrollBackward becomes true as soon as the content leaves its top and false again on
    // return. The inequality check starts an animator only on a real change, so a first
    // composition at the top starts neither.
    LaunchedEffect(key1 = homePageScrollState.canScrollBackward) {
        if (isShowPlaceChooser != homePageScrollState.canScrollBackward) {
            isShowPlaceChooser = homePageScrollState.canScrollBackward
            if (isShowPlaceChooser) {
                showPlaceChooserWithAnim.start()
            } else {
                hidePlaceChooserWithAnim.start()
            }
        }
    }

    // remember keeps the same list object across recompositions. The list is changed in place,
    // which on its own does not trigger recomposition.
    val filterTags = remember { mutableStateOf(arrayListOf<PlaceListItem>()) }
    // 加上“全部場館”與選單tag做區別。
    if (filterTags.value.size == 0) {
        filterTags.value.clear()
        filterTags.value.addAll(placeTags)
    }
    // A new instance is built on every composition, so whether contains finds the earlier copy
    // depends on PlaceListItem's equals.
    var allPlaceItem =
        PlaceListItem(null, "", null, -1, "", stringResource(R.string.all_place), null)
    // Inserted at index 0, so the all-place entry comes before the copied tags.
    if (!filterTags.value.contains(allPlaceItem))
        filterTags.value.add(0, allPlaceItem)

    // The scope is tied to this composable, so a pending refresh coroutine is cancelled if View
    // leaves the composition.
    val scope = rememberCoroutineScope()
    val pullRefreshState =
        rememberPullRefreshState(refreshing = refreshing, onRefresh = {
            scope.launch {
                // onPullRefresh is called first. The indicator is then held visible for a fixed
                // 1500 ms, regardless of when the reload ends.
                onPullRefresh()
                refreshing = true
                delay(1500)
                refreshing = false
            }
        })

    // The outer layout receives the pull gesture for the whole screen. It layers the scrolling
    // content, the top bar, the floating coupon button, its tooltip and the refresh indicator.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        val (homeContent, topBar, couponFloatBtn, couponTooltips, refreshIndicator) = createRefs()

        // Only this inner layout scrolls, so the top bar and the floating button stay fixed over
        // it.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(homeContent, HomeContentFillConstraint)
                .verticalScroll(homePageScrollState)
        ) {
            // Each section is constrained to the one above it: header, then news, then coupons,
            // then explore.
            val (clHeader, clActivity, clCoupon, clExplore) = createRefs()
            Header(
                Modifier.constrainAs(clHeader, HeaderTopConstraint),
                isLogin,
                welcomeMsg,
                customerInfo,
                getHomePageCustomerInfoError,
                seasonInfo,
                retryHeaderAction,
                visitorHeaderAction,
                onGradeClick,
                onBadgeClick,
                onMoreBadgeClick,
                onPointClick,
                onMyCouponClick,
                onVoucherClick,
                places,
                gotoPlaceAction
            )
            NewsArea(
                Modifier.constrainAs(clActivity, NewsAreaBelowHeaderConstraint(clHeader)),
                seasonInfo,
                activities,
                getActivityError,
                moreActivityAction,
                openWebViewAction,
                onFavoriteClicked,
                registerAction,
                SelectParkingPlaceAction(onPlaceClickAction),
                retryActivityAction
            )
            // The point balance falls back to -1 when customerInfo is null.
            CouponArea(
                Modifier.constrainAs(clCoupon, HomePageActivityConstraint(clActivity)),
                isLogin,
                seasonInfo,
                customerInfo?.pointBalance ?: -1,
                coupons,
                getCouponsError,
                gotoPoint,
                onCouponClick,
                viewMoreCouponAction,
                retryCouponAction
            )
            ExploreArea(Modifier.constrainAs(clExplore, CouponConstraint(clCoupon)), onExploreTagClick)
        }
        // Declared after the content, so it is drawn on top of it at the screen's top edge.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(topBar) {
                    top.linkTo(parent.top)
                }
                .background(color = chooserBgColorAnim)
        ) {
            val (statusBar, navigation) = createRefs()
            // Top padding of the status bar height plus 12 dp keeps the pill below the system bar.
            // Its tap handling comes from PlaceTapGestures built with onPlaceClickAction.
            Row(
                modifier = Modifier
                    .alpha(alpha.floatValue)
                    .padding(top = Extension.statusBarHeight + 8.dp + 4.dp, bottom = 4.dp)
                    .constrainAs(statusBar) {
                        top.linkTo(parent.top)
                    }
                    .background(colorResource(id = R.color.neutral_10), RoundedCornerShape(70.dp))
                    .border(1.dp, colorResource(id = R.color.neutral_20), RoundedCornerShape(70.dp))
                    .padding(start = 12.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .pointerInput(Unit) { PlaceTapGestures(onPlaceClickAction).invoke(this) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = placeName,
                    color = colorResource(id = R.color.neutral),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400)
                )
                Spacer(Modifier.width(2.dp))
                Image(
                    painterResource(id = R.drawable.icon_24_arrow_down_grey),
                    contentDescription = null
                )
            }
            // The bell, barcode and scan icons show only when isLogin is true; otherwise the bar
            // holds just the place pill.
            if (isLogin) {
                Row(
                    modifier = Modifier
                        .padding(top = Extension.statusBarHeight + 8.dp)
                        .constrainAs(navigation) {
                            top.linkTo(parent.top)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // pointerInput keyed on Unit keeps the handler created at first composition,
                    // along with the gotoNotify it captured then.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(8.dp)
                            .pointerInput(Unit) { NotifyTapGestures(gotoNotify).invoke(this) }
                    ) {
                        // The badge dot appears only when hasUnReadNotify is true.
                        BadgedBox(badge = { if (hasUnReadNotify) Badge() }) {
                            Icon(
                                painterResource(id = R.drawable.icon_24_bell_grey),
                                contentDescription = null
                            )
                        }
                    }
                    Spacer(Modifier.width(4.dp))
                    Image(
                        painterResource(id = R.drawable.icon_24_barcode),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .pointerInput(Unit) { MemberCardTapGestures(showMemberCard).invoke(this) }
                    )
                    Spacer(Modifier.width(4.dp))
                    Image(
                        painterResource(id = R.drawable.icon_24_scan),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(8.dp)
                            .pointerInput(Unit, GotoScanTapGestures(gotoScan))
                    )
                }
            }
        }
        // Anchored to the bottom-end corner, with only its start side rounded so it sits flush
        // against the screen edge.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(couponFloatBtn) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .background(
                    color = colorResource(id = R.color.secondary_light_brown),
                    shape = RoundedCornerShape(topStart = 40.dp, bottomStart = 40.dp)
                )
                .padding(top = 6.dp, start = 12.dp, end = 16.dp, bottom = 6.dp)
                .pointerInput(Unit) {
                    // Keyed on Unit, so the handler keeps the onCouponFloatBtnClick it captured on
                    // first composition.
                    detectTapGestures { onCouponFloatBtnClick() }
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_24_gift_w),
                contentDescription = null
            )
            // The label collapses while the top bar is shown, which leaves only the gift icon.
            AnimatedVisibility(visible = !isShowPlaceChooser) {
                Row {
                    Spacer(Modifier.width(2.dp))
                    Text(
                        text = stringResource(id = R.string.perk),
                        color = colorResource(id = R.color.white),
                        style = Extension.h9(NotoSans)
                    )
                }
            }
        }
        // Anchored to the same bottom-end corner as the button, with right and bottom margins that
        // place it over the button.
        Balloon(
            modifier = Modifier.constrainAs(couponTooltips) {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            builder = rememberBalloonBuilder {
                width = BalloonSizeSpec.WRAP
                height = BalloonSizeSpec.WRAP
                cornerRadius = 8f
                setPaddingVertical(6)
                setPaddingHorizontal(8)
                setMarginRight(20)
                setMarginBottom(52)
                setBackgroundColorResource(R.color.neutral)
                // With the arrow at 0.9 of the width and ALIGN_FIXED, the arrow stays near the
                // right edge and points down toward the button.
                arrowPosition = 0.9f
                setArrowOrientation(ArrowOrientation.BOTTOM)
                setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
                setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
                setBalloonAnimation(BalloonAnimation.ELASTIC)
            },
            balloonContent = {
                Text(
                    text = stringResource(id = R.string.coupon_float_btn_tooltips),
                    color = colorResource(id = R.color.white),
                    style = Extension.h9(NotoSans)
                )
            }
        ) { balloonWindow ->
            // Show the tooltip once and report it as shown
            LaunchedEffect(isShowingCouponFloatBtnTooltips) {
                // Shows the balloon above its anchor and reports it at once, so the caller can
                // record that it was shown and pass true on the next call.
                if (isShowingCouponFloatBtnTooltips) {
                    balloonWindow.showAlignTop()
                    couponTooltipsShowedAction()
                }
            }
        }
        // Its visibility comes from refreshing, so it spins for the 1500 ms window set above. It
        // is centered horizontally, 50 dp below the top.
        PullRefreshIndicator(
            refreshing,
            pullRefreshState,
            modifier = Modifier
                .padding(top = 50.dp)
                .constrainAs(refreshIndicator) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentColor = colorResource(id = R.color.brand_brown)
        )
    }
}
