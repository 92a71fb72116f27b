/*
 * Builds a shop or place detail screen in Jetpack Compose. ShopInfo flattens a StoreInfo and
 * optional Instagram data into display strings, pager states and click lambdas, and View lays them
 * out. Each time ShopInfo composes, it copies storeInfo fields into remembered state, picks the
 * activity at activityPos, and derives that activity's place, date range and sign-up button. Pager
 * page changes flow back through LaunchedEffect into imgPos and activityPos, and a new activityPos
 * resets the activity image index to 0. View keeps only the description's collapse state and draws
 * a scrolling body, a header overlaid on it and an optional bottom link button.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.BasicActivity
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.api.model.result.IGMedia
import com.zenlano.parklane.api.model.result.IGUserData
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.base.enums.ActivitySignUpStatus
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.home.enums.IGIcon
import com.zenlano.parklane.home.ui.event.ActivityCouponArea
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.Extension

/**
 * Stateful entry point for the detail screen. It turns storeInfo into plain values for View and
 * wraps each caller callback in a lambda that fills in store or activity data. For example,
 * likeAction receives storeInfo.id, PLACE when storeInfo.type is 0 and SHOP otherwise, and the
 * favorite state before the toggle. callAction and openWebViewAction fire only when tel or linkUrl
 * is non-null.
 */
@Composable
fun ShopInfo(
    storeInfo: StoreInfo,
    data: IGUserData? = null,
    backAction: () -> Unit,
    shareAction: (String, String) -> Unit,
    likeAction: (Int, CollectionType, Boolean) -> Unit,
    navAction: (String?) -> Unit,
    callAction: (String) -> Unit,
    gotoBadgeAction: (String) -> Unit,
    openImageViewer: (Int) -> Unit,
    onCouponItemClicked: (Coupon) -> Unit,
    onActivityFavoriteClicked: (Int, Boolean) -> Unit,
    onActivityItemClicked: (BasicActivity) -> Unit,
    openWebViewAction: (String) -> Unit,
    openViewByUrl: (String) -> Unit,
) {
    // collected is the favorite state of the store itself, which drives the header heart.
    // isCollected on the next line belongs to the currently selected activity and drives the
    // activity card heart.
    var collected by remember { mutableStateOf(false) }
    var isCollected by remember { mutableStateOf(false) }
    // Index of the image pager's current page. It seeds the pager's initial page and feeds the
    // 1-based counter in View.
    var imgPos by remember { mutableStateOf(0) }
    // Replaced as a whole from storeInfo.imageUrls. The image pager's page-count lambda reads it,
    // so a new list changes the page count.
    var imgUrls by remember { mutableStateOf(arrayListOf<String>()) }

    var name by remember { mutableStateOf("") }
    var category by remember { mutableStateOf("") }
    var businessType by remember { mutableStateOf("") }
    var openTime by remember { mutableStateOf("") }
    var address by remember { mutableStateOf("") }
    var googleMapUrl by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    var badges by remember { mutableStateOf(arrayListOf<AdditionalBadge>()) }
    var description by remember { mutableStateOf("") }
    var coupons by remember { mutableStateOf(arrayListOf<Coupon>()) }
    var activities by remember { mutableStateOf(arrayListOf<BasicActivity>()) }
    // Index of the selected activity in activities. It is clamped to the list's last index each
    // time the list is read, and the activity pager updates it.
    var activityPos by remember { mutableStateOf(0) }
    // Index of the image shown inside the selected activity's card. Only the previous and next
    // actions move it, and a change of activityPos resets it to 0.
    var activityImgPos by remember { mutableStateOf(0) }

    var limitGrade by remember { mutableStateOf("") }
    var isNew by remember { mutableStateOf(false) }
    var activityName by remember { mutableStateOf("") }
    var placeName by remember { mutableStateOf("") }
    var themeCategory by remember { mutableStateOf("") }
    var duration by remember { mutableStateOf("") }
    var showActivityBtn by remember { mutableStateOf(false) }
    var activityBtnText by remember { mutableStateOf("") }
    var activityBtnEnable by remember { mutableStateOf(false) }

    // These assignments run on every composition and overwrite the remembered values from
    // storeInfo. Fields read through ?.let keep their previous value when storeInfo gives null,
    // which on first composition means the defaults above. name and collected are always
    // overwritten.
    collected = storeInfo.isCollected
    storeInfo.imageUrls?.let { imgUrls = it }
    name = storeInfo.name
    storeInfo.themeCategoryName?.let { category = it }
    storeInfo.businessTypesName?.let { businessType = it }
    storeInfo.businessHours?.let { openTime = it }
    storeInfo.address?.let { address = it }
    storeInfo.googleMapUrl?.let { googleMapUrl = it }
    storeInfo.tel?.let { phone = it }
    storeInfo.additionals?.let { badges = it }
    storeInfo.description?.let { description = it }
    storeInfo.perks?.let { coupons = it }
    storeInfo.activities?.let {
        activities = it
        // Clamps the selection when the list shrinks. For example, if activityPos is 3 and the
        // list drops to two items, it becomes lastIndex 1. An empty list gives lastIndex -1, which
        // coerceAtLeast turns into 0. The size check below then skips indexing.
        if (activityPos >= activities.size) activityPos = activities.lastIndex.coerceAtLeast(0)
        if (activities.size > 0) {
            activities[activityPos].let { activity ->
                isCollected = activity.isCollected
                // Every value below comes from the selected activity only. They are recomputed
                // when activityPos or the list changes.
                limitGrade = activity.getQualification()
                isNew = activity.isNew
                activityName = activity.activityName
                // A null placeName clears placeName to an empty string, so the previous activity's
                // place does not carry over.
                activity.placeName?.let { current ->
                    var place = current
                    if (current.length > 5) {
                        var shortPlace by remember { mutableStateOf("") }
                        shortPlace = current
                        place = shortPlace
                    }
                    placeName = place
                } ?: run { placeName = "" }
                // A null themeCategory becomes an empty string for the same reason.
                themeCategory = activity.themeCategory ?: ""
                // With no endAt, duration is cleared. A missing startAt, or one
                // equal to endAt, shows endAt alone. Otherwise it shows startAt unchanged, a dash,
                // and endAt parsed as yyyy/MM/dd and reformatted as MM/dd.
                if (activity.endAt != null) {
                    duration = if (activity.startAt != activity.endAt && activity.startAt != null) {
                        stringResource(
                            R.string.two_string_split_by_dash,
                            activity.startAt,
                            Extension.millisToDate(Extension.toMillisSec(activity.endAt, "yyyy/MM/dd"), "MM/dd"),
                        )
                    } else {
                        activity.endAt
                    }
                } else duration = ""
                // The sign-up button is shown only for SignUp activities. Its text and enabled
                // state are still computed for every activity.
                showActivityBtn = activity.activityType == ActivityType.SignUp
                // The status code is matched against each ActivitySignUpStatus code. Any code that
                // is not Open, CountDown or Close shows the signup_soon text.
                activityBtnText = when (activity.activitySignUpStatus) {
                    ActivitySignUpStatus.Open.code -> stringResource(id = R.string.signup_open)
                    ActivitySignUpStatus.CountDown.code -> stringResource(id = R.string.signup_count_down)
                    ActivitySignUpStatus.Close.code -> stringResource(id = R.string.signup_close)
                    else -> stringResource(id = R.string.signup_soon)
                }
                // The button is enabled only while sign-up is Open or CountDown. Close and any
                // other code leave it disabled.
                activityBtnEnable = activity.activitySignUpStatus == ActivitySignUpStatus.Open.code ||
                    activity.activitySignUpStatus == ActivitySignUpStatus.CountDown.code
            }
        }
    }

    // A null linkButtonText becomes an empty string, so the blank check below also rejects it.
    val btnText = storeInfo.linkButtonText ?: ""
    // The bottom link button needs both a non-blank linkUrl and non-blank text. View checks the
    // text again before drawing the button.
    val hasLinkBtn = !storeInfo.linkUrl.isNullOrBlank() && btnText.isNotBlank()

    // initialPage is used only when the pager state is first created. After that, the pager owns
    // the page and reports it back through the effect below.
    val imgPagerState = rememberPagerState(initialPage = imgPos, pageCount = { imgUrls.size })
    // The effect restarts on each page change and copies the page into imgPos, which the counter
    // in View shows as imgPos + 1.
    LaunchedEffect(imgPagerState.currentPage) {
        imgPos = imgPagerState.currentPage
    }
    // pageCount is a lambda, so the badge pager follows the current badges list without being
    // recreated.
    val badgePagerState = rememberPagerState(pageCount = { badges.size })
    // The activity pager drives activityPos. Its page count follows the current activities list.
    val activityPagerState = rememberPagerState(pageCount = { activities.size })
    // Keep the selected activity in sync with the pager
    LaunchedEffect(activityPagerState.currentPage) {
        // This guard writes activityPos only when it differs, which avoids an extra state write
        // and recomposition.
        if (activityPos != activityPagerState.currentPage) {
            activityPos = activityPagerState.currentPage
        }
    }
    // A newly selected activity starts from its first image
    LaunchedEffect(activityPos) {
        // Keyed on activityPos, so the effect runs on first composition and on every change of the
        // selected activity.
        activityImgPos = 0
    }

    // The activity heart first calls back with the state before the toggle. It then replaces the
    // selected element with a copy whose isCollected is flipped.
    // activities holds the same list object as storeInfo.activities, so that list sees the
    // replacement too.
    View(
        favoriteIcon = painterResource(id = if (collected) R.drawable.icon_40_heart_fill else R.drawable.icon_40_heart),
        activityFavoriteIcon = ImageVector.vectorResource(
            if (isCollected) R.drawable.icon_24_heart_w_active else R.drawable.icon_24_heart_w_default
        ),
        onActivityFavoriteClicked = {
            onActivityFavoriteClicked(
                activities[activityPos].activityId,
                isCollected
            )
            activities[activityPos] = activities[activityPos].copy(isCollected = !isCollected)
        },
        imgPagerState = imgPagerState,
        imgPos = imgPos,
        imgAmount = imgUrls.size,
        imgAry = imgUrls,
        name = name,
        category = category,
        businessType = businessType,
        openTime = openTime,
        address = address,
        googleMapUrl = googleMapUrl,
        phone = phone,
        badgePagerState = badgePagerState,
        badges = badges,
        description = description,
        activityPos = activityPos,
        activityImgPos = activityImgPos,
        activityPagerState = activityPagerState,
        activities = activities,
        limitGrade = limitGrade,
        isNew = isNew,
        activityTags = if (activities.isNotEmpty()) activities[activityPos].activityTags else arrayListOf(),
        activityName = activityName,
        placeName = placeName,
        themeCategory = themeCategory,
        duration = duration,
        showActivityBtn = showActivityBtn,
        activityBtnText = activityBtnText,
        activityBtnEnable = activityBtnEnable,
        coupons = coupons,

        igIcon = data?.userName?.let { userName ->
            painterResource(
                id = when (userName) {
                    // Maps the Instagram user name to its matching IGIcon drawable. Any other name
                    // falls back to the PARKLANE_BY_CMP icon. If data or its userName is null,
                    // igIcon is null.
                    IGIcon.PARKLANE_BY_CMP.userName -> IGIcon.PARKLANE_BY_CMP.resId
                    IGIcon.LIFE_IN_GREEN_RIPPLE.userName -> IGIcon.LIFE_IN_GREEN_RIPPLE.resId
                    IGIcon.PARKLANE_SPLENDOR.userName -> IGIcon.PARKLANE_SPLENDOR.resId
                    IGIcon.PARK2_CMP.userName -> IGIcon.PARK2_CMP.resId
                    IGIcon.ZERO_KM.userName -> IGIcon.ZERO_KM.resId
                    else -> IGIcon.PARKLANE_BY_CMP.resId
                }
            )
        },
        igUserName = data?.userName,
        igUserMedias = data?.userMedias,

        btnText = btnText,
        hasBtn = (hasLinkBtn),
        backAction = backAction,
        shareAction = {
            shareAction.invoke(name, storeInfo.shareUrl ?: "")
        },
        likeAction = {
            likeAction.invoke(storeInfo.id, if (storeInfo.type == 0) CollectionType.PLACE else CollectionType.SHOP, collected)
        },
        openImageViewer = openImageViewer,
        navAction = {
            navAction.invoke(storeInfo.address)
        },
        callAction = {
            storeInfo.tel?.let {
                // Calls back only when storeInfo.tel is non-null. This reads the raw field, not
                // the phone state.
                callAction.invoke(it)
            }
        },
        gotoBadgeAction = gotoBadgeAction,
        preActivityImgAction = {
            if (activities[activityPos].activityImageUrls.size > 1 && activityImgPos > 0) {
                // Steps back only when the activity has more than one image and is not on the
                // first. It does not wrap from the first image to the last.
                activityImgPos -= 1
            }
        },
        nextActivityImgAction = {
            val urls = activities[activityPos].activityImageUrls
            if (activityImgPos < urls.lastIndex) {
                // Steps forward until the last image, then wraps to 0 when there are at least two.
                // For example, with three images the index goes 0, 1, 2, 0. With one image or
                // none, the index stays unchanged.
                activityImgPos += 1
            } else if (urls.size > 1) {
                activityImgPos = 0
            }
        },
        onActivityItemClicked = onActivityItemClicked,
        onCouponItemClicked = onCouponItemClicked,
        openWebViewAction = {
            storeInfo.linkUrl?.let {
                // Opens the link only when linkUrl is non-null. The button itself appears only
                // when hasLinkBtn holds.
                openWebViewAction(it)
            }
        },
        openViewByUrl = openViewByUrl,
    )
}

/**
 * Design-time preview of View with placeholder values. Because activities is empty, the activity
 * card is not drawn.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun ShopInfoPreview() {
    // Calls View directly with fixed values, so no StoreInfo mapping or pager-to-state effects run
    // here.
    View(
        favoriteIcon = painterResource(id = R.drawable.icon_40_heart_fill),
        activityFavoriteIcon = ImageVector.vectorResource(R.drawable.icon_24_heart_w_default),
        onActivityFavoriteClicked = {},
        imgPagerState = rememberPagerState(pageCount = { 9 }),
        imgPos = 0,
        imgAmount = 10,
        imgAry = arrayListOf(),
        name = "activityName",
        category = "category",
        businessType = "businessType",
        openTime = "openTime",
        address = "address",
        googleMapUrl = "",
        phone = "phone",
        badgePagerState = rememberPagerState(pageCount = { 10 }),
        badges = arrayListOf(),
        description = "",
        activityPos = 0,
        activityImgPos = 0,
        activityPagerState = rememberPagerState(pageCount = { 10 }),
        activities = arrayListOf(),

        limitGrade = "limitGrade",
        isNew = true,
        activityTags = arrayListOf(),
        activityName = "activityName",
        placeName = "placeName",
        themeCategory = "themeCategory",
        duration = "duration",
        showActivityBtn = true,
        activityBtnText = "activityBtnText",
        activityBtnEnable = true,
        coupons = arrayListOf(),

        igIcon = painterResource(id = R.drawable.parklane_by_cmp),
        igUserName = "IG_USER_NAME",
        igUserMedias = arrayListOf(),

        btnText = "BTN",
        hasBtn = false,
        backAction = {},
        shareAction = {},
        likeAction = {},
        openImageViewer = {},
        navAction = {},
        callAction = {},
        gotoBadgeAction = {},
        preActivityImgAction = {},
        nextActivityImgAction = {},
        onActivityItemClicked = {},
        onCouponItemClicked = {},
        openWebViewAction = {},
        openViewByUrl = {},
    )
}

/**
 * Stateless layout apart from the description collapse state. It draws what ShopInfo computed and
 * forwards clicks to the given lambdas. It indexes activities[activityPos] only when activities is
 * non-empty, so activityPos must be a valid index whenever the list has items.
 */
@Composable
fun View(
    favoriteIcon: Painter,
    activityFavoriteIcon: ImageVector,
    onActivityFavoriteClicked: () -> Unit,
    imgPagerState: PagerState,
    imgPos: Int,
    imgAmount: Int,
    imgAry: ArrayList<String>,
    name: String,
    category: String,
    businessType: String,
    openTime: String,
    address: String,
    googleMapUrl: String,
    phone: String,
    badgePagerState: PagerState,
    badges: ArrayList<AdditionalBadge>,
    description: String,
    activityPos: Int,
    activityImgPos: Int,
    activityPagerState: PagerState,
    activities: ArrayList<BasicActivity>,
    limitGrade: String,
    isNew: Boolean,
    activityTags: ArrayList<String>,
    activityName: String,
    placeName: String,
    themeCategory: String,
    duration: String,
    showActivityBtn: Boolean,
    activityBtnText: String,
    activityBtnEnable: Boolean,
    coupons: ArrayList<Coupon>,

    igIcon: Painter? = null,
    igUserName: String? = null,
    igUserMedias: ArrayList<IGMedia>? = null,

    btnText: String,
    hasBtn: Boolean,
    backAction: () -> Unit,
    shareAction: () -> Unit,
    likeAction: () -> Unit,
    openImageViewer: (Int) -> Unit,
    navAction: () -> Unit,
    callAction: () -> Unit,
    gotoBadgeAction: (String) -> Unit,
    preActivityImgAction: () -> Unit,
    nextActivityImgAction: () -> Unit,
    onActivityItemClicked: (BasicActivity) -> Unit,
    onCouponItemClicked: (Coupon) -> Unit,
    openWebViewAction: () -> Unit,
    openViewByUrl: (String) -> Unit,
) {
    // Read from the composition but not used further in this function.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Last measured pixel height of the description, reported by onGloballyPositioned on the
    // description modifier.
    var descriptionHeight by remember { mutableStateOf(0f) }
    // Set once the user taps show more. From then on, the description is never collapsed again.
    var descriptionExpanded by remember { mutableStateOf(false) }
    // True while the description is cut to the height cap and the show-more control should appear.
    var descriptionShowMore by remember { mutableStateOf(false) }

    // When collapsed, the description's height is capped at a value from
    // Extension.convertHeightWithRatio(180, 812f) in dp. Otherwise, it takes its full height.
    val descriptionModifier = if (descriptionShowMore) {
        Modifier.heightIn(max = Extension.convertHeightWithRatio(180, 812f).dp)
    } else {
        Modifier.wrapContentHeight()
    }

    // Collapse a long description until the user expands it
    LaunchedEffect(descriptionHeight, descriptionExpanded) {
        // Once collapsed, the effect leaves the flag alone. The capped, shorter height measured
        // afterwards therefore cannot reopen it; only the show-more click clears it.
        if (!descriptionShowMore) {
            // Collapses when the measured height exceeds Extension.dpToPx(180) and the user has
            // not expanded it yet.
            descriptionShowMore = descriptionHeight > Extension.dpToPx(180) && !descriptionExpanded
        }
    }

    // Root layout filling the screen. Its children are the scrolling body, the header and the
    // optional bottom button.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    )
    {
        // btn is linked only when the bottom button is drawn. The body's bottom constraint uses
        // the same condition.
        val (header, body, btn) = createRefs()
        // Scrolling body holding every content section, stacked top to bottom through constraints.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(body) {
                    top.linkTo(parent.top)
                    // The body ends at the button's top when the button is shown, otherwise at
                    // the parent's bottom. fillToConstraints gives verticalScroll a bounded height
                    // to scroll within.
                    if (hasBtn && btnText.isNotBlank()) bottom.linkTo(btn.top) else bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState(), enabled = true)
        ) {
            // Each section's top links to the bottom of the one before: image, info card, activity
            // card, coupons, Instagram.
            val (img, imgNum, infoCard, activityCard, coupon, ig) = createRefs()
            // Shop image pager with a fixed 318dp height. A tap passes the page index to
            // openImageViewer.
            ShopImageCard(
                imgUrls = imgAry,
                pagerState = imgPagerState,
                onImgClicked = openImageViewer,
                modifier = Modifier
                    .height(height = 318.dp)
                    .fillMaxWidth()
                    .constrainAs(img) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
            // Overlay counter pinned to the image's bottom-end corner. pos is 1-based, so imgPos 0
            // shows as 1.
            ZoomImageCardAmount(
                amount = imgAmount,
                pos = imgPos + 1,
                modifier = Modifier
                    .padding(end = 12.dp, bottom = 12.dp)
                    .constrainAs(imgNum) {
                        bottom.linkTo(img.bottom)
                        end.linkTo(img.end)
                    }
            )
            // White info card with rounded top corners, starting at the image's bottom edge.
            Column(
                modifier = Modifier
                    .background(Color.White, shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .constrainAs(infoCard) {
                        top.linkTo(img.bottom)
                        height = Dimension.wrapContent
                    }
            ) {
                // A non-empty description uses card type Info and an empty one uses Info2. Both
                // branches pass the same values and the same description height tracking.
                if (description.isNotEmpty()) {
                    ShopInfoCard(
                        name = name,
                        category = category,
                        businessType = businessType,
                        openTime = openTime,
                        address = address,
                        googleMapUrl = googleMapUrl,
                        phone = phone,
                        badgePagerState = badgePagerState,
                        badges = badges,
                        description = description,
                        descriptionModifier = descriptionModifier
                            .onGloballyPositioned { descriptionHeight = it.size.height.toFloat() },
                        showMore = descriptionShowMore,
                        onShowMoreClicked = {
                            descriptionExpanded = true
                            descriptionShowMore = false
                        },
                        type = ShopInfoCardType.Info,
                        onBadgeClicked = gotoBadgeAction,
                        onNavClicked = navAction,
                        onTelClicked = callAction,

                        modifier = Modifier
                    )
                } else {
                    // Same arguments as above, with card type Info2 for a shop without a
                    // description.
                    ShopInfoCard(
                        name = name,
                        category = category,
                        businessType = businessType,
                        openTime = openTime,
                        address = address,
                        googleMapUrl = googleMapUrl,
                        phone = phone,
                        badgePagerState = badgePagerState,
                        badges = badges,
                        description = description,
                        descriptionModifier = descriptionModifier
                            .onGloballyPositioned { descriptionHeight = it.size.height.toFloat() },
                        showMore = descriptionShowMore,
                        onShowMoreClicked = {
                            descriptionExpanded = true
                            descriptionShowMore = false
                        },
                        type = ShopInfoCardType.Info2,

                        onBadgeClicked = gotoBadgeAction,
                        onNavClicked = navAction,
                        onTelClicked = callAction,

                        modifier = Modifier
                    )
                }
            }
            // The white column is placed even when there are no activities. The coupon area stays
            // linked below it.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .constrainAs(activityCard) {
                        top.linkTo(infoCard.bottom)
                    }
            ) {
                // The card reads activities[activityPos], so it is drawn only when the list has
                // items.
                if (activities.isNotEmpty()) {
                    // The card's activityPos argument receives activityImgPos, the image index
                    // within the selected activity, not the activity index. Its pagerState is the
                    // activity pager that moves activityPos.
                    ActivityInfoCard(
                        location = placeName,
                        tag = themeCategory,
                        title = activityName,
                        isNew = isNew,
                        tags = activityTags,
                        limitGrade = limitGrade,
                        duration = duration,
                        showActivityBtn = showActivityBtn,
                        activityBtnText = activityBtnText,
                        activityBtnEnable = activityBtnEnable,
                        imgUrls = activities[activityPos].activityImageUrls,
                        likeIcon = activityFavoriteIcon,
                        pagerState = activityPagerState,
                        onImgClicked = openImageViewer,
                        onBtnClicked = {
                            onActivityItemClicked(activities[activityPos])
                        },
                        onLikeClicked = onActivityFavoriteClicked,
                        activityPos = activityImgPos,
                        preImgAction = preActivityImgAction,
                        nextImgAction = nextActivityImgAction,
                        modifier = Modifier
                            .fillMaxWidth(),
                    )
                }
            }
            // Coupons sit below the activity card. Item clicks go through CouponClick wrapping
            // onCouponItemClicked.
            ActivityCouponArea(
                coupons = coupons,
                onItemClicked = CouponClick(onCouponItemClicked),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(coupon) {
                        top.linkTo(activityCard.bottom)
                    },
            )
            // Instagram section at the bottom of the body. The icon, user name and media list may
            // all be null when no IGUserData was given.
            ThemeIG(
                igIcon = igIcon,
                userName = igUserName,
                igUserMedias = igUserMedias,
                openViewAction = openViewByUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ig) {
                        top.linkTo(coupon.bottom)
                    }
            )
        }
        // Declared after the body, so it is drawn above it as a transparent bar. It is pushed down
        // by the status bar height from Extension.getStatusBarHeight().
        ConstraintLayout(
            modifier = Modifier
                .padding(top = Extension.getStatusBarHeight())
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    // Spans the full width so the back button can sit at the start and the like
                    // button at the end.
                    width = Dimension.matchParent
                }
                .background(colorResource(id = R.color.transparent))
                .padding(horizontal = 8.dp)
        ) {
            val (back, like, share) = createRefs()
            // Back button with a 24dp size inside 12dp padding, aligned to the header's start.
            IconButton(
                onClick = backAction,
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp)
                    .constrainAs(back) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Icon(
                    tint = colorResource(id = R.color.white_main),
                    imageVector = ImageVector.vectorResource(id = R.drawable.icon_24_arrow_back),
                    contentDescription = "backArrow",
                    modifier = Modifier
                        .fillMaxSize(),
                )
            }
            // Store favorite button at the header's end. favoriteIcon reflects collected as of the
            // last composition.
            IconButton(
                onClick = likeAction,
                modifier = Modifier
                    .constrainAs(like) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Image(
                    painter = favoriteIcon,
                    contentDescription = "love",
                    modifier = Modifier
                        .size(24.dp)
                )
            }
            // Share button placed just before the like button by linking its end to like's start.
            IconButton(
                onClick = shareAction,
                modifier = Modifier.constrainAs(share) {
                    end.linkTo(like.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                Image(painter = painterResource(R.drawable.icon_24_share), contentDescription = "share", modifier = Modifier.size(24.dp))
            }
        }
        // The condition must match the body's bottom constraint. Otherwise the body would link to
        // a btn reference that has no placed composable.
        if (hasBtn && btnText.isNotBlank()) {
            ParklanePrimaryBtn(
                btnText = btnText,
                modifier = Modifier
                    .constrainAs(btn) {
                        // Pinned to the bottom at full width. The body above ends at this button's
                        // top.
                        bottom.linkTo(parent.bottom)
                        width = Dimension.matchParent
                    }
                    .background(
                        color = colorResource(id = R.color.brand_brown)
                    ),
                enable = true,
                onClickAction = openWebViewAction
            )
        }
    }
}
