/*
 * Renders the detail page for one news activity and routes every tap on it back to MainViewModel
 * as a call or a HomeUIEvent. NewsActivityInfoScreen reads the collected uiState and derives the
 * login, sign-mode and button-enabled flags. It wraps each user action in a lambda and hands
 * values and lambdas down to View. View owns the collapse state for the description and notice
 * blocks and stacks three layers: a scrolling image-and-body list, a transparent navigation bar
 * and an optional bottom action button. NewsActivityInfoBody lays out the white content card and
 * reports the measured heights of the description and notice back up, so View can decide whether
 * to cap them.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.ActivityShop
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.blackPrimary
import com.zenlano.parklane.util.Extension

/**
 * Dimension values used by the collapse logic in View. scrollHeight is the height above which the
 * description collapses, and its scaled dp cap. It also sets the body's top offset: (180 - 16).h
 * leaves the image area visible above the white card. minScrollHeight plays the same
 * threshold-and-cap role for the notice text.
 */
const val scrollHeight = 180
const val minScrollHeight = 40

/**
 * Stateful entry point. It collects uiState with lifecycle awareness, so the page recomposes on
 * every new activityInfo, store, coupon or season list. Every handler built here only forwards to
 * the view model; the page keeps no business state of its own.
 */
@Composable
internal fun NewsActivityInfoScreen(viewModel: MainViewModel, navController: NavController) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Being logged in means a default card is held in RuntimeHolder. This flag gates the button's
    // enabled check and whether the exchange-deadline line is shown.
    val isLogin = RuntimeHolder.defaultCard != null

    // Nullable Booleans are compared explicitly, so null counts as false except for launchApp,
    // where null passes. Example: isScan=true, enableActivity=true, showPickup=false,
    // launchApp=null and activityEnableTime=true gives sign mode. The same values with
    // showPickup=null do not.
    val isSignMode = uiState.activityInfo.isScan == true
        && uiState.activityInfo.enableActivity == true
        && uiState.activityInfo.showPickup == false
        && uiState.activityInfo.launchApp != true
        && uiState.activityInfo.activityEnableTime == true

    // The button is enabled only when the activity itself is enabled and checkButtonWorking
    // accepts the current login state. This value drives both the button colour (yellow or grey)
    // and whether a tap does anything.
    val enable =
        if(uiState.activityInfo.isActivityEnabled()) {
            uiState.activityInfo.checkButtonWorking(isLogin)
        } else {
            false
        }

    // Keyed on the activity id, so the active-card check is sent once per activity shown, not on
    // every recomposition.
    LaunchedEffect(uiState.activityInfo.id) {
        viewModel.sendEvent(HomeUIEvent.CheckActiveCard)
    }

    // Missing calendar fields fall back to a single space rather than an empty string before they
    // reach CalendarUtils.
    val addToCalendarAction = {
        CalendarUtils.addEventToCalendar(
            context = context,
            title = uiState.activityInfo.activityName ?: " ",
            location = uiState.activityInfo.place ?: " ",
            startDate = uiState.activityInfo.startDateString ?: " ",
            endDate = uiState.activityInfo.endDateString ?: " ",
        )
    }

    val backAction = { viewModel.sendEvent(HomeUIEvent.PopBack) }
    val onShareAction = {
        ShareUtils.openShare(context, uiState.activityInfo.activityName.toString(), uiState.activityInfo.id.toString()) { message ->
            viewModel.sendEvent(HomeUIEvent.ShowToastMessage(message))
        }
    }
    val signUpAction = {
        viewModel.checkToSignUp()
    }

    val scanAction = {
        viewModel.sendEvent(HomeUIEvent.StartThankScan(TacticType.THANK_ACTIVITY))
    }

    // Liking the place always sends true, so this path only adds a like and never removes one. The
    // trailing Unit makes the lambda's type () -> Unit whatever favoriteActivity returns.
    val onFavoriteChanged = {
        viewModel.favoriteActivity(UpdatePlaceLikeRequest(
                viewModel.getUserId(),
                uiState.activityInfo.placeId,
                true
            )
        )
        Unit
    }

    val navAction = {
        viewModel.onClickProductAction(deepLinkUrl = uiState.activityInfo.googleMap ?: "")
    }

    val onActivityItemClicked = { action: Activity ->
        viewModel.fetchActivityDetail(action.activityId ?: "")
        Unit
    }

    val onCouponItemClicked = { action: Coupon ->

        Unit
    }

    val onShopItemClicked = { action: ActivityShop ->
        viewModel.fetchStoreDetail(action.id ?: "")
        Unit
    }

    val onImageClickedAction = { index: Int, imgList: ArrayList<String> ->
        viewModel.sendEvent(HomeUIEvent.ShowPicturePage(index, imgList))
    }

    // The local like list is updated first so the heart reflects the tap at once. The server call
    // is made only when liked is true, so unliking changes local state alone. The index must be
    // valid for uiState.seasonList, because it is used to look up the season id.
    val itemFavoriteChanged = { index: Int, liked: Boolean ->
        viewModel.updateSeasonLikeList(index, liked)

        if (liked) {
            viewModel.favoriteSeason(uiState.seasonList[index].id ?: "")
        }

        Unit
    }

    // The active card sheet, the shop info and the promotion dialog are closed before the notice
    // dialog opens, so only the notice overlay is visible. The dialog is asked to hide itself
    // automatically.
    val openNoticeBottomSheet: (String) -> Unit = { content: String ->
        viewModel.sendEvent(HomeUIEvent.CloseActiveCardBottomSheet)
        viewModel.setShowShopInfo(false, null)
        viewModel.setShowPromotionDialog(false, null)
        viewModel.setShowNoticeDialog(true, content, autoHide = true)
    }

    // A null isScan is treated as false. It is passed on only when sign mode also holds, so the
    // button shows the scan variant only for a scannable, enabled, time-valid, non-pickup
    // activity.
    val isScan = uiState.activityInfo.isScan ?: false

    // Nullable fields are flattened to empty strings, zero or empty lists here, so View and its
    // children never handle null.
    View(
        isLogin = isLogin,
        pagerState = uiState.activityInfo.pagerState,
        imgPos = uiState.activityInfo.imgPos?.value ?: 0,
        imgAmount = uiState.activityInfo.images?.size ?: 0,
        imgAry = uiState.activityInfo.images ?: arrayListOf(),
        limit = uiState.activityInfo.imgMaxLimit,
        isNew = uiState.activityInfo.isNew ?: false,
        activityTags = uiState.activityInfo.activityTags ?: arrayListOf(),
        name = uiState.activityInfo.activityName ?: "",
        placeIconUrl = uiState.activityInfo.logoUrl ?: "",
        placeName = uiState.activityInfo.parkName ?: "",
        category = uiState.activityInfo.placeCategory ?: "",
        date = uiState.activityInfo.dateRangeString ?: "",
        address = uiState.activityInfo.place ?: "",
        googleMapUrl = uiState.activityInfo.mapUrl ?: "",
        description = uiState.activityInfo.description ?: "",
        notice = uiState.activityInfo.notice ?: "",
        shops = uiState.storesOfActivity,
        coupons = uiState.couponList,
        seasons = uiState.seasonList,
        btnBgColor = if (enable) BRClubColor.yellow.value else BRClubColor.grey.value,
        btnText = uiState.activityInfo.buttonText ?: "",
        duration = uiState.activityTime,
        btnEnable = enable,
        isScan = isScan && isSignMode,
        backAction = backAction,
        onShareAction = onShareAction,
        onFavoriteChanged = onFavoriteChanged,
        addToCalendarAction = addToCalendarAction,
        navAction = navAction,
        openNoticeBottomSheet = openNoticeBottomSheet,
        onShopItemClicked = onShopItemClicked,
        onCouponItemClicked = onCouponItemClicked,
        onActivityItemClicked = onActivityItemClicked,
        signUpAction = signUpAction,
        onImageClickedAction = onImageClickedAction,
        itemFavoriteChanged = itemFavoriteChanged,
        scanAction = scanAction
    )

}

/**
 * Stateless layout apart from the collapse flags. The description and notice start uncapped.
 * NewsActivityInfoBody reports their measured pixel heights through callbacks, and LaunchedEffects
 * compare those heights with the dp thresholds and switch on a height cap. favoriteIcon defaults
 * to null, and the like button in the bar is drawn only when it is given.
 */
@Composable
private fun View(
    isLogin: Boolean,
    favoriteIcon: Painter? = null,
    pagerState: PagerState,
    imgPos: Int,
    imgAmount: Int,
    imgAry: ArrayList<String>,
    limit: String,
    isNew: Boolean,
    activityTags: ArrayList<String>,
    name: String,
    placeIconUrl: String,
    placeName: String,
    category: String,
    date: String,
    address: String,
    googleMapUrl: String,
    description: String,
    notice: String,
    shops: ArrayList<ActivityShop>,
    coupons: ArrayList<Coupon>,
    seasons: ArrayList<Activity>,
    isScan: Boolean,
    btnText: String,
    duration: String,
    btnBgColor: Color,
    btnEnable: Boolean,
    backAction: () -> Unit,
    onShareAction: () -> Unit,
    onFavoriteChanged: () -> Unit,
    addToCalendarAction: () -> Unit,
    navAction: () -> Unit,
    openNoticeBottomSheet: (String) -> Unit,
    onShopItemClicked: (ActivityShop) -> Unit,
    onCouponItemClicked: (Coupon) -> Unit,
    onActivityItemClicked: (Activity) -> Unit,
    signUpAction: () -> Unit,
    onImageClickedAction: (Int, ArrayList<String>) -> Unit,
    itemFavoriteChanged: (Int, Boolean) -> Unit,
    scanAction: () -> Unit,
) {
    val context = LocalContext.current

    ///// description 收合
    var descriptionHeight by remember { mutableFloatStateOf(0f) }
    // descriptionExpanded records that the user pressed the more icon. After that the description
    // must never collapse again, even if its height changes. descriptionShowMore both caps the box
    // and shows the more icon.
    var descriptionExpanded by remember { mutableStateOf(false) }
    var descriptionShowMore by remember { mutableStateOf(false) }
    // While collapsed, the description box is limited to scrollHeight scaled through
    // convertHeightWithRatio. Otherwise it takes its full content height.
    val descriptionModifier = if (descriptionShowMore) {
        Modifier.heightIn(
            max = Extension.convertHeightWithRatio(scrollHeight, 812f).dp
        )
    } else {
        Modifier.wrapContentHeight()
    }

    //// 狀態變化時更新是否需要收合
    LaunchedEffect(descriptionHeight, descriptionExpanded) {
        // The guard makes collapsing a one-way latch. Once the flag is set, later height reports,
        // including the smaller height caused by the cap itself, cannot clear it. Only
        // onDescriptionExpanded can clear it, and it also sets descriptionExpanded, so the check
        // below stays false from then on.
        if (!descriptionShowMore) {
            descriptionShowMore =
                descriptionHeight > Extension.dpToPx(scrollHeight) && !descriptionExpanded
        }
    }

    ///// notice 收合
    var noticeHeight by remember { mutableStateOf(0f) }
    // The notice has no expand action. Once noticeShowMore turns on it stays on, and the full text
    // is reached only through the notice bottom sheet.
    var noticeShowMore by remember { mutableStateOf(false) }

    // The notice is capped at minScrollHeight scaled through convertHeightWithRatio. This is much
    // tighter than the description cap, because the complete notice is meant to be read in the
    // sheet.
    val noticeModifier = if (noticeShowMore) {
        Modifier.heightIn(
            max = Extension.convertHeightWithRatio(minScrollHeight, 812f).dp
        )
    } else {
        Modifier.wrapContentHeight()
    }

    //// 狀態變化時更新是否需要收合
    LaunchedEffect(noticeHeight) {
        // This latch works like the description one. Text taller than dpToPx(minScrollHeight)
        // pixels gets capped, and the guard stops the capped, shorter height from undoing it.
        if (!noticeShowMore) {
            noticeShowMore =
                noticeHeight > Extension.dpToPx(minScrollHeight)
        }
    }

    // The root ConstraintLayout overlays the navigation bar on the scrolling content and pins the
    // optional button to the bottom.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // btnComp is referenced by listComp's constraints even when no button is composed. That
        // linking is therefore guarded by the same btnText.isNotBlank() test that creates the
        // button.
        val (navComp, listComp, btnComp) = createRefs()

        // The scrolling list fills from the top down to the button, or to the screen bottom when
        // there is no button. Its height is fixed by the constraints, so verticalScroll has a
        // bounded viewport to scroll the taller content inside.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(listComp) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints

                    top.linkTo(parent.top)
                    // This must stay in step with the condition at the button below, or the list
                    // would be linked to a reference that is never placed.
                    if (btnText.isNotBlank()) {
                        bottom.linkTo(btnComp.top)
                    } else {
                        bottom.linkTo(parent.bottom)
                    }
                }
                .verticalScroll(
                    rememberScrollState(),
                    enabled = true
                )
        ) {
            // The image and the body are both linked to the parent's top, so they overlap. The
            // body's leading spacer is what pushes the white card below the visible part of the
            // image.
            val (imageComp, bodyComp) = createRefs()

            Box(
                modifier = Modifier
                    .constrainAs(imageComp) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
            ) {
                ActivityInfoImage(
                    pagerState = pagerState,
                    imgPos = imgPos,
                    imgAmount = imgAmount,
                    imgAry = imgAry,
                    limit = limit,
                    isNew = isNew,
                    activityTags = activityTags,
                    onImageClickedAction = onImageClickedAction,
                )
            }

            // Drawn after the image, so the body sits above it where they overlap, and the spacer
            // area at its top lets the image show through.
            Box(
                modifier = Modifier
                    .constrainAs(bodyComp) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .fillMaxWidth()
            ) {
                // The height callbacks write straight into View's state. onDescriptionExpanded
                // sets the permanent expanded flag and clears showMore in one step, which removes
                // both the cap and the more icon.
                NewsActivityInfoBody(
                    pagerState = pagerState,
                    imgPos = imgPos,
                    imgAmount = imgAmount,
                    name = name,
                    placeIconUrl = placeIconUrl,
                    placeName = placeName,
                    category = category,
                    date = date,
                    address = address,
                    googleMapUrl = googleMapUrl,
                    description = description,
                    descriptionModifier = descriptionModifier,
                    descriptionShowMore = descriptionShowMore,
                    onDescriptionHeightChanged = { descriptionHeight = it },
                    onDescriptionExpanded = {
                        descriptionExpanded = true
                        descriptionShowMore = false
                    },
                    notice = notice,
                    noticeModifier = noticeModifier,
                    noticeShowMore = noticeShowMore,
                    onNoticeHeightChanged = { noticeHeight = it },
                    shops = shops,
                    coupons = coupons,
                    seasons = seasons,
                    addToCalendarAction = addToCalendarAction,
                    navAction = navAction,
                    openNoticeBottomSheet = openNoticeBottomSheet,
                    onShopItemClicked = onShopItemClicked,
                    onCouponItemClicked = onCouponItemClicked,
                    onActivityItemClicked = onActivityItemClicked,
                    onImageClickedAction = onImageClickedAction,
                    itemFavoriteChanged = itemFavoriteChanged,
                )
            }

        }

        // The bar is offset by the status bar height so it sits below the system bar over the
        // full-bleed image. Its transparent background keeps the image visible behind the buttons.
        ConstraintLayout(
            modifier = Modifier
                .padding(top = Extension.getStatusBarHeight())
                .constrainAs(navComp) {
                    width = Dimension.matchParent
                    height = Dimension.wrapContent

                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(colorResource(id = R.color.transparent))
                .padding(horizontal = 8.dp)
        ) {
            // The title is left empty. The bar only carries the back button and, when favoriteIcon
            // is given, the like action.
            NavigationBar(
                modifier = Modifier
                    .fillMaxWidth(),
                title = "",
                backgroundColor = Color.Transparent,
                navigationIcon = {
                    if (CustomApplication.isShow) {
                        // CustomApplication.isShow decides how the same drawable is loaded. With
                        // isShow it is drawn as a painter tinted white; otherwise it is loaded as
                        // a vector with its own colours. Both branches invoke the same back
                        // action.
                        Image(
                            modifier = Modifier
                                .size(width = 32.w, height = 32.h)
                                .clip(RoundedCornerShape(6.h))
                                .clickable {
                                    backAction.invoke()
                                },
                            painter = painterResource(id = R.drawable.icon_back_btn),
                            colorFilter = ColorFilter.tint(Color.White),
                            contentDescription = null
                        )
                    } else {
                        Image(
                            modifier = Modifier
                                .size(width = 32.w, height = 32.h)
                                .clip(RoundedCornerShape(6.h))
                                .clickable {
                                    backAction.invoke()
                                },
                            imageVector = ImageVector.vectorResource(id = R.drawable.icon_back_btn),
                            contentDescription = ""
                        )
                    }
                },
                actions = {
                    if (favoriteIcon != null) {
                        // The tap is logged to CrashReportHelper before the favourite handler
                        // runs.
                        Image(
                            modifier = Modifier
                                .size(width = 33.67f.w, height = 36.h)
                                .clickable {
                                    CrashReportHelper.recordButtonAction("收藏", "News_Info_Like")
                                    onFavoriteChanged.invoke()
                                },
                            painter = favoriteIcon,
                            contentDescription = null
                        )
                    }
                },
            )
        }

        // The whole bottom bar is omitted when there is no button text. The list's bottom
        // constraint then falls back to the parent.
        if (btnText.isNotBlank()) {
            Column(
                modifier = Modifier
                    .height(Extension.convertHeightWithRatio(52, 812f).dp)
                    .constrainAs(btnComp) {
                        width = Dimension.matchParent
                        height = Dimension.wrapContent

                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .background(btnBgColor)
                    .clickable {
                        // Scan mode ignores btnEnable; the scan action always runs. In sign-up
                        // mode a tap on a disabled (grey) button does nothing.
                        if (isScan) {
                            scanAction.invoke()
                        } else {
                            if (btnEnable) {
                                signUpAction.invoke()
                            }
                        }
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // In scan mode a scan icon and a 4dp gap go before the label.
                    if (isScan) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_24_scan_w),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    Text(
                        text = btnText,
                        color = colorResource(id = R.color.white),
                        style = Extension.h8(NotoSans)
                    )
                }
                // The exchange-deadline line uses duration (uiState.activityTime) as the argument
                // of the end_exchange_date string. It appears only when the button is enabled and
                // a card is logged in.
                if (btnEnable && isLogin) {
                    Text(
                        text = stringResource(id = R.string.end_exchange_date, duration),
                        color = colorResource(id = R.color.white_60),
                        style = Extension.h10(NotoSans)
                    )
                }
            }
        }
    }
}

/**
 * Lays out the body column: title, place, date row, address row, related items, then the
 * collapsible description and notice. It reports each collapsible block's measured height through
 * its callback on every layout pass. pagerState, imgPos and imgAmount are accepted but not read
 * here.
 */
@Composable
private fun NewsActivityInfoBody(
    pagerState: PagerState,
    imgPos: Int,
    imgAmount: Int,
    name: String,
    placeIconUrl: String,
    placeName: String,
    category: String,
    date: String,
    address: String,
    googleMapUrl: String,
    description: String,
    descriptionModifier: Modifier,
    descriptionShowMore: Boolean,
    onDescriptionHeightChanged: (Float) -> Unit,
    onDescriptionExpanded: () -> Unit,
    notice: String,
    noticeModifier: Modifier,
    noticeShowMore: Boolean,
    onNoticeHeightChanged: (Float) -> Unit,
    shops: ArrayList<ActivityShop>,
    coupons: ArrayList<Coupon>,
    seasons: ArrayList<Activity>,
    addToCalendarAction: () -> Unit,
    navAction: () -> Unit,
    openNoticeBottomSheet: (String) -> Unit,
    onShopItemClicked: (ActivityShop) -> Unit,
    onCouponItemClicked: (Coupon) -> Unit,
    onActivityItemClicked: (Activity) -> Unit,
    onImageClickedAction: (Int, ArrayList<String>) -> Unit,
    itemFavoriteChanged: (Int, Boolean) -> Unit,
) {

    // The outer column is transparent, so the space from the top spacer shows the image drawn
    // beneath it in View.
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // With scrollHeight = 180 this is 164.h of empty space before the white card starts.
        Spacer(modifier = Modifier.height((scrollHeight - 16).h))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.white))
                .padding(horizontal = 24.w, vertical = 24.h)
        ) {

            //// 主title
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                //// title
                Text(
                    modifier = Modifier.weight(1f),
                    text = name,
                    style = h6,
                    color = BRClubColor.black.value
                )
            }

            Spacer(modifier = Modifier.height(6.h))

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                //// place icon
                Image(
                    modifier = Modifier
                        .size(24.w)
                        .clip(shape = CircleShape),
                    painter = rememberAsyncImagePainter(placeIconUrl),
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )

                //// 主icon title
                Text(
                    modifier = Modifier.padding(start = 8.w),
                    text = placeName,
                    color = blackPrimary,
                    style = h11_1,
                )
            }

            Spacer(modifier = Modifier.height(16.h))

            // Date row. A tap logs the button action and then adds the activity to the device
            // calendar through the screen's addToCalendarAction.
            SeasonRow(
                categoryText = category,
                seasonTitleText = date,
                fontTextHead = true,
                clickAction = {
                    CrashReportHelper.recordButtonAction("前往行事曆", "News_Info_Calendar")
                    addToCalendarAction.invoke()
                }
            )

            Spacer(modifier = Modifier.height(16.h))

            // Address row with a pin icon. A tap logs the action and runs navAction, which passes
            // the activity's googleMap value as a deep link to the view model.
            SeasonRow(
                categoryText = address,
                categoryIcon = painterResource(id = R.drawable.icon_24_pin),
                clickAction = {
                    CrashReportHelper.recordButtonAction("前往 GoogleMap", "News_Info_Map")
                    navAction.invoke()
                }
            )

            Spacer(modifier = Modifier.height(16.h))

            // The related-items section is expanded when at least one of shops, coupons or seasons
            // is non-empty. It is collapsed only when all three are empty.
            ShowInfo(
                isExpanded = !(shops.isEmpty() && coupons.isEmpty() && seasons.isEmpty()),
                shops = shops,
                coupons = coupons,
                seasons = seasons,
                onShopItemClicked = onShopItemClicked,
                onCouponItemClicked = onCouponItemClicked,
                onActivityItemClicked = onActivityItemClicked,
                onImageClickedAction = onImageClickedAction,
                itemFavoriteChanged = itemFavoriteChanged,
            )

            // 超過高度時收合，點擊展開
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(descriptionModifier)
                    .onGloballyPositioned { coordinates ->
                        onDescriptionHeightChanged(coordinates.size.height.toFloat())
                    }
            ) {
                ActivityDescription(
                    description = description,
                )
            }

            // The more icon exists only while the description is capped. Tapping it calls
            // onDescriptionExpanded, which removes the cap for good.
            if (descriptionShowMore) {
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(24.h)
                        .clickable {
                            onDescriptionExpanded.invoke()
                        },
                    painter = painterResource(id = R.drawable.icon_24_more),
                    tint = blackPrimary,
                    contentDescription = ""
                )
            }

            // The notice section is skipped entirely for blank notice text, so no height is
            // reported and noticeShowMore stays false.
            if (notice.isNotBlank()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            CrashReportHelper.recordButtonAction("使用注意事項", "News_Info_Note")
                            openNoticeBottomSheet.invoke(notice)
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.notice),
                        color = blackPrimary,
                        style = h4_1,
                    )

                    // The icon and the whole header row both open the same bottom sheet with the
                    // full notice. The icon is shown only once the text has been capped.
                    if (noticeShowMore) {
                        Icon(
                            modifier = Modifier
                                .size(24.h)
                                .clickable {
                                    CrashReportHelper.recordButtonAction("使用注意事項", "News_Info_Note")
                                    openNoticeBottomSheet.invoke(notice)
                                },
                            painter = painterResource(id = R.drawable.icon_24_more),
                            tint = blackPrimary,
                            contentDescription = ""
                        )
                    }
                }

                // 超過高度時收合，完整內容由 bottom sheet 顯示
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(noticeModifier)
                        .onGloballyPositioned { coordinates ->
                            onNoticeHeightChanged(coordinates.size.height.toFloat())
                        },
                    text = notice,
                    color = blackPrimary,
                    style = h11_1,
                )
            }

        }
    }
}
