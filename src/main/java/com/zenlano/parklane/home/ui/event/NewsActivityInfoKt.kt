/*
 * Shows the detail screen for one activity. It loads the data through a shared HomeViewModel,
 * turns the cached record into display strings, button states and lists, and hands them to a
 * stateless View that lays them out. NewsActivityInfo fetches the record whenever activityId
 * changes and reads the result from the model's activityInfo flow. It derives the sign-up text,
 * whether the button is enabled, and its colour from login state, activity type and sign-up
 * status. It routes taps to the caller's callbacks, activity launchers, a login dialog or a
 * calendar permission request. View only works out whether the description and notice boxes
 * collapse, then passes everything on to NewsActivityInfoContent.
 */
package com.zenlano.parklane.home.ui.event

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.ActivityShop
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.enums.ActivitySignUpStatus
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.enums.ExecuteFunctionType
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.ui.AlertDialog
import com.zenlano.parklane.base.ui.CustomToast
import com.zenlano.parklane.home.viewModel.HomeViewModel
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.R
import org.koin.androidx.compose.koinViewModel

/**
 * Only isLogin and activityId are inputs; every other parameter is a callback out to the host.
 * mUiState is called with each screen state the model emits, null included, after the not-found
 * check has run.
 */
@Composable
fun NewsActivityInfo(
    isLogin: Boolean,
    activityId: Int,
    backAction: () -> Unit,
    shareAction: (String, String) -> Unit,
    likeAction: (Boolean) -> Unit,
    gotoFavoriteList: (FavoriteType) -> Unit,
    addToCalendarAction: @Composable (String, Long, Long) -> Unit,
    navAction: (String) -> Unit,
    openNoticeBottomSheet: (String) -> Unit,
    onShopItemClicked: (ActivityShop) -> Unit,
    onCouponItemClicked: (Coupon) -> Unit,
    onActivityItemClicked: (Activity) -> Unit,
    onImageClickedAction: (Int, ArrayList<String>) -> Unit,
    itemFavoriteChanged: (Int, Boolean) -> Unit,
    onGetGift: (String) -> Unit,
    mUiState: (ScreenState?) -> Unit
) {

    // Needed to build the login and scan intents and to start ScanQrCodeActivity directly.
    val context = LocalContext.current
    // If no owner is provided, this fails with IllegalStateException before anything is shown.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {//取得ViewModelStoreOwner
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The model is looked up from the owner taken above, so other composables using the same owner
    // get the same HomeViewModel instance and share its flows.
    val model = koinViewModel<HomeViewModel>(
        viewModelStoreOwner = viewModelStoreOwner
    )

    var showGotoGoogleCalendarDialog = remember { mutableStateOf(false) }
    // The callback ignores the grant result map. It sets the flag whether or not the calendar
    // permissions were granted.
    val calendarPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            showGotoGoogleCalendarDialog.value = true
        }

    // Stays null until getActivityInfo delivers a record. While it is null, only the noise
    // background below is drawn.
    val activityInfoUIState = model.activityInfo.collectAsStateWithLifecycle()
    // LiveData observed as state. It is null before the model posts its first value.
    val uiState = model.uiState.observeAsState().value

    val showNeedLoginDialog = remember { mutableStateOf(false) }
    val loginToExecuteFunction = remember { mutableStateOf(ExecuteFunctionType.NON) }
    val showNoDataDialog = remember { mutableStateOf(false) }

    // Passed to onSignUpClick, which receives this launcher, so the sign-up result comes back to
    // onSignUpResult.
    val scanLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Result of the sign-up screen (or of the login screen it opens for logged-out users).
            onSignUpResult(activityInfoUIState, model, activityId, onGetGift, it)
        }
    // The login launcher used when login was requested from the scan button. Its result goes to
    // onScanLoginResult rather than onLoginResult.
    val loginToScan =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onScanLoginResult(model, context, activityInfoUIState, activityId, it)
        }
    // The login launcher for every other login request made from the need-login dialog.
    val gotoLogin =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLoginResult(model, activityInfoUIState, activityId, it)
        }

    // Tells the toast link whether the last change was to an activity or to a store, which picks
    // the favourites list it opens.
    val changeCollectionType = model.changeCollectionType.collectAsStateWithLifecycle()
    val showCollected = model.showCollected.collectAsStateWithLifecycle()
    val showRemoved = model.showRemoved.collectAsStateWithLifecycle()

    // Runs again each time the model emits a different screen state.
    LaunchedEffect(uiState) {
        when (uiState) {
            is ScreenState.ApiError -> {
                // Only an ApiError with code "44001" opens the page-not-found dialog. Any other
                // ApiError sets it back to false, and non-error states leave it unchanged.
                showNoDataDialog.value = uiState.error.code == "44001"
            }
            else -> {}
        }
        mUiState(uiState)
    }

    // Fetches again only when activityId changes, not on every recomposition.
    LaunchedEffect(activityId) {
        model.getActivityInfo(activityId)
    }

    // The flag is cleared in the same composition it is read. addToCalendarAction, itself
    // composable, is therefore invoked only in that one pass after the permission result.
    if (showGotoGoogleCalendarDialog.value) {
        showGotoGoogleCalendarDialog.value = false
        // Nothing happens if the activity is not loaded yet.
        activityInfoUIState.value?.let {
            // Both dates are parsed as yyyy/MM/dd. The end adds 86,399,000 ms, one second short of
            // a full day, so the range runs to the last second of the end date.
            addToCalendarAction(
                it.activityName,
                Extension.toMillisSec(it.startAt, "yyyy/MM/dd"),
                Extension.toMillisSec(it.endAt, "yyyy/MM/dd") + 86399000L
            )
        }
    }

    // Drives the heart icon. It is overwritten from the loaded record on each recomposition while
    // a record exists.
    val isLiked = remember { mutableStateOf(false) }
    var currentPage by remember { mutableIntStateOf(0) }
    // These remembered holders keep their last value. When a nullable field of a new record is
    // null, the earlier value stays shown instead of being cleared.
    var activityImages by remember { mutableStateOf<ArrayList<String>>(ArrayList()) }
    var qualification by remember { mutableStateOf("") }
    var isNew by remember { mutableStateOf(false) }
    var activityTags by remember { mutableStateOf<ArrayList<String>>(ArrayList()) }
    var activityName by remember { mutableStateOf("") }
    var activityImageUrl by remember { mutableStateOf("") }
    var placeName by remember { mutableStateOf("") }
    var themeCategory by remember { mutableStateOf("") }
    var activityDate by remember { mutableStateOf("") }
    var activityAddress by remember { mutableStateOf("") }
    var activityGoogleLink by remember { mutableStateOf("") }
    var activityDescription by remember { mutableStateOf("") }
    var activityInstructions by remember { mutableStateOf("") }

    var activityShops by remember { mutableStateOf<ArrayList<ActivityShop>>(ArrayList()) }
    var perks by remember { mutableStateOf<ArrayList<Coupon>>(ArrayList()) }
    var seasonActivities by remember { mutableStateOf<ArrayList<Activity>>(ArrayList()) }

    // The let lambda ends in an if statement and returns Unit, so the elvis fallback runs only
    // while activityInfo is null.
    activityInfoUIState.value?.let { activity ->
        LaunchedEffect(activity) {
            // Keyed on the record object, so each newly delivered record resets the screen state
            // to None, which the effect above then forwards to mUiState.
            model.setUiState(ScreenState.None)
        }
        // isCollected is reapplied on every recomposition; the like action changes it through the
        // cached activity info.
        isLiked.value = activity.isCollected
        // The initial value is taken from the first record seen. Later records do not reopen the
        // alert once it has been dismissed.
        var showIsActivityEndAlertState by remember { mutableStateOf(activity.isActivityEnded) }

        // A null image list keeps the previous list rather than emptying the pager.
        activity.activityImageUrls?.let { activityImages = it }
        qualification = activity.qualification
        isNew = activity.isNew
        activityTags = activity.activityTags
        activityName = activity.activityName
        activityImageUrl = activity.placeLogoImageUrl
        placeName = activity.placeName
        themeCategory = activity.themeCategory

        // A one-day activity shows "start (weekday)". Otherwise duration_with_week_day is filled
        // with start, its weekday, end and its weekday, and every date is parsed as yyyy/MM/dd.
        val tempDate =
            if (activity.startAt == activity.endAt) activity.startAt + " (${Extension.getWeekDay(activity.startAt, inPutPattern = "yyyy/MM/dd")})"
            else stringResource(
                R.string.duration_with_week_day,
                activity.startAt,
                Extension.getWeekDay(activity.startAt, inPutPattern = "yyyy/MM/dd"),
                activity.endAt,
                Extension.getWeekDay(activity.endAt, inPutPattern = "yyyy/MM/dd")
            )
        activityDate = tempDate
        activity.activityAddress?.let { activityAddress = it }
        activity.googleMapUrl?.let { activityGoogleLink = it }
        activity.activityDescription?.let { activityDescription = it }
        activity.activityNotice?.let { activityInstructions = it }
        activity.activityShops?.let { activityShops = it }
        activity.perks?.let { perks = it }
        // Rebuilds each season entry as a new Activity from the same fields, and wraps the result
        // in a new list so that the state assignment is a new object.
        activity.seasonActivities?.let { list ->
            var tempSeasonActivities = ArrayList<Activity>()
            list.forEach {
                tempSeasonActivities.add(
                    Activity(
                        it.activityId,
                        it.themeCategory,
                        it.placeName,
                        it.placeLogoImageUrl,
                        it.activityName,
                        it.activityImageUrls,
                        it.customerGrades,
                        it.utkAdditionals,
                        it.isNew,
                        it.isPreview,
                        it.startAt,
                        it.endAt,
                        it.linkUrl,
                        it.activityType,
                        it.activitySignUpStatus,
                        it.activityTags,
                        it.isCollected
                    )
                )
            }
            seasonActivities = ArrayList(tempSeasonActivities)
        }

        // Scan-code activities always show the scan text, whatever the login or sign-up status.
        // For example, a logged-in user with status Open and isCanSignUp false sees
        // not_fit_sign_up_qualification, while a logged-out user with Open sees
        // login_or_register_to_sign_up.
        val onSiteText =
            if (activityInfoUIState.value?.activityType == ActivityType.ScanCode.code) stringResource(
                R.string.scan_n_get_gift
            )
            else if (!isLogin) {
                when (activityInfoUIState.value?.activitySignUpStatus) {
                    ActivitySignUpStatus.Open.code -> stringResource(R.string.login_or_register_to_sign_up)
                    ActivitySignUpStatus.CountDown.code -> stringResource(R.string.login_or_register_to_sign_up)
                    // Shows the first 16 characters of signUpStartAt, the date and minutes part in
                    // the yyyy/MM/dd HH:mm layout.
                    ActivitySignUpStatus.NotYet.code -> stringResource(
                        R.string.can_sign_up_at,
                        activity.signUpStartAt.substring(0, 16)
                    )
                    ActivitySignUpStatus.Close.code -> stringResource(R.string.signup_close)
                    else -> {
                        ""
                    }
                }
            } else when (activityInfoUIState.value?.activitySignUpStatus) {
                ActivitySignUpStatus.NotYet.code -> stringResource(
                    R.string.can_sign_up_at,
                    activity.signUpStartAt.substring(0, 16)
                )
                ActivitySignUpStatus.Open.code -> if (activity.isCanSignUp) stringResource(R.string.go_to_sign) else stringResource(
                    R.string.not_fit_sign_up_qualification
                )
                ActivitySignUpStatus.CountDown.code -> if (activity.isCanSignUp) stringResource(R.string.signup_count_down) else stringResource(
                    R.string.not_fit_sign_up_qualification
                )
                ActivitySignUpStatus.Close.code -> stringResource(R.string.signup_close)
                else -> {
                    ""
                }
            }
        // Sign-up end time (yyyy/MM/dd HH:mm) while sign-up is open or counting down
        var countDown: String =
            if (activityInfoUIState.value?.activitySignUpStatus == ActivitySignUpStatus.Open.code || activityInfoUIState.value?.activitySignUpStatus == ActivitySignUpStatus.CountDown.code) if (activity.signUpEndAt.length >= 16) activity.signUpEndAt.substring(
                0,
                16
            ) else ""
            else ""

        // A logged-out user gets an enabled button for Open and CountDown so that the tap can lead
        // to login. A logged-in user also needs isCanSignUp to be true, and any unknown status
        // gives false.
        val isSignUpEnabled = if (!isLogin) {
            when (activityInfoUIState.value?.activitySignUpStatus) {
                ActivitySignUpStatus.Open.code -> true
                ActivitySignUpStatus.CountDown.code -> true
                ActivitySignUpStatus.NotYet.code -> false
                ActivitySignUpStatus.Close.code -> false
                else -> {
                    false
                }
            }
        } else {
            activityInfoUIState.value?.isCanSignUp == true && (activity.activitySignUpStatus == ActivitySignUpStatus.Open.code || activity.activitySignUpStatus == ActivitySignUpStatus.CountDown.code)
        }

        // Scan-code activities keep the brand colour even when sign-up is disabled.
        val signUpButtonColor =
            if (isSignUpEnabled || activityInfoUIState.value?.activityType == ActivityType.ScanCode.code) colorResource(R.color.brand_brown) else colorResource(R.color.gray_D0C7B7)

        // The page count comes from activityImageUrls, or 0 if it is null. initialPage is only
        // read when the pager state is first created.
        val pagerState = rememberPagerState(initialPage = currentPage, initialPageOffsetFraction = 0f) {
            activityInfoUIState.value?.activityImageUrls?.size ?: 0
        }
        // Mirrors the pager's page into currentPage, which View receives as imgPos for the page
        // indicator.
        LaunchedEffect(pagerState.currentPage) {
            currentPage = pagerState.currentPage
        }

        // Arguments are positional and must follow View's parameter order exactly. imgAmount is
        // activityImages.size, while the pager's own count is read from the record.
        View(
            isLogin,
            painterResource(id = if (isLiked.value) R.drawable.icon_40_heart_fill else R.drawable.icon_40_heart),
            pagerState,
            currentPage,
            activityImages.size,
            activityImages,
            qualification,
            isNew,
            activityTags,
            activityName,
            activityImageUrl,
            placeName,
            themeCategory,
            activityDate,
            activityAddress,
            activityGoogleLink,
            activityDescription,
            activityInstructions,
            activityShops,
            perks,
            seasonActivities,
            activityInfoUIState.value?.activityType == ActivityType.ScanCode.code,
            onSiteText,
            countDown,
            signUpButtonColor,
            isSignUpEnabled,
            backAction,
            {
                // A missing share URL is passed on as an empty string, not skipped.
                shareAction(activityName, activityInfoUIState.value?.shareUrl ?: "")
            },
            {
                // onCollectionClick is given the login flag, the dialog flag and the liked state,
                // so the heart tap can either open the need-login dialog or change the like.
                onCollectionClick(isLogin, likeAction, model, activityId, showNeedLoginDialog, isLiked)
            },
            {
                // Asks for both calendar permissions together. Whatever the answer, the callback
                // above then triggers the calendar action.
                calendarPermissionLauncher.launch(
                    arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                )
            },
            {
                // Does nothing when the record has no Google Maps URL.
                activityInfoUIState.value?.googleMapUrl?.let { navAction(it) }
            },
            openNoticeBottomSheet,
            onShopItemClicked,
            onCouponItemClicked,
            onActivityItemClicked,
            {
                // This does nothing until an activity is loaded. Logged-out users are sent to
                // login first.
                onSignUpClick(activityInfoUIState, isLogin, context, activityId, scanLauncher)
            },
            { index, imageUrls ->
                onImageClickedAction(
                    index,
                    imageUrls
                )
            },
            itemFavoriteChanged,
            {
                // A logged-out scan tap marks SCAN so that the dialog's login button uses the
                // loginToScan launcher.
                if (!isLogin) {
                    loginToExecuteFunction.value = ExecuteFunctionType.SCAN
                    showNeedLoginDialog.value = true
                } else
                    context.startActivity(ScanQrCodeActivity.getIntent(context, ScanType.Explore.value))
            }
        )

        // Dismissing the alert only flips this remembered flag, so the alert stays closed for this
        // screen.
        if (showIsActivityEndAlertState) {
            AlertDialog(
                type = AlertType.Warning,
                title = stringResource(R.string.activity_is_end),
                positiveText = R.string.iknow,
                positiveAction = {
                    showIsActivityEndAlertState = false
                }
            )
        }

        AnimatedVisibility(
            visible = showNeedLoginDialog.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The positive button closes the dialog before launching login, and
            // loginToExecuteFunction picks which launcher receives the result.
            AlertDialog(
                title = stringResource(R.string.need_login),
                positiveText = R.string.login_or_register,
                negativeText = R.string.not_this_time,
                positiveAction = {
                    showNeedLoginDialog.value = false
                    val intent = LoginActivity.getIntent(context)
                    when (loginToExecuteFunction.value) {
                        ExecuteFunctionType.SCAN -> {
                            loginToScan.launch(intent)
                        }
                        else -> {
                            gotoLogin.launch(intent)
                        }
                    }
                },
                negativeAction = {
                    showNeedLoginDialog.value = false
                }
            )
        }

        // The collected toast takes priority; the removed toast only shows when collected is
        // false.
        if (showCollected.value) {
            val need = stringResource(R.string.collected_and_look)
            // The string is split on spaces. It must contain at least one space, or needParts[1]
            // throws. For "A B", this yields "A " followed by an underlined "B". Words after the
            // second are dropped.
            val needParts = need.split(" ")
            // With "A B", this builds "A " followed by an underlined "B". The space is added back
            // because split removed it.
            val textWithStyle = buildAnnotatedString {
                append(needParts[0])
                append(" ")
                withStyle(
                    SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(needParts[1])
                }
            }
            // Tapping the text opens the news favourites after an activity change and the store
            // favourites otherwise.
            CustomToast(
                type = ToastType.Success,
                title = textWithStyle,
                onTextClicked = {
                    gotoFavoriteList(if (changeCollectionType.value == CollectionType.ACTIVITY) FavoriteType.NEWS else FavoriteType.STORE)
                },
                dismissAction = {
                    model.closeUpdateResultToast()
                }
            )
        } else if (showRemoved.value) {
            // Both toasts clear their flag through closeUpdateResultToast when dismissed.
            CustomToast(
                type = ToastType.Success,
                title = R.string.unCollected,
                dismissAction = {
                    model.closeUpdateResultToast()
                }
            )
        }
    } ?: Box(modifier = Modifier.fillMaxSize()) {
        // A full-screen background shown in place of the content until the record arrives.
        Image(
            painterResource(id = R.drawable.img_bg_noise),
            "",
            Modifier.fillMaxSize()
        )
    }

    // Shown when loading the activity info fails because the activity no longer exists
    AnimatedVisibility(
        visible = showNoDataDialog.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Confirming closes the dialog and leaves the screen through backAction.
        AlertDialog(
            type = AlertType.Warning,
            title = stringResource(R.string.page_not_found),
            positiveText = R.string.iknow,
            positiveAction = {
                showNoDataDialog.value = false
                backAction()
            }
        )
    }
}

/**
 * scrollHeight is the description collapse threshold and the collapsed cap. minScrollHeight plays
 * the same roles for the notice.
 */
private const val scrollHeight = 180
private const val minScrollHeight = 40

/**
 * Stateless apart from the collapse flags. It decides whether the description and notice boxes are
 * height-capped and forwards everything else unchanged.
 */
@Composable
internal fun View(
    isLogin: Boolean,
    favoriteIcon: Painter,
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
    ///// description 收合
    val descriptionHeight = remember { mutableFloatStateOf(0f) }
    // Set by the description's "more" toggle inside NewsActivityInfoContent. Once true, it stops
    // the description from collapsing again.
    val descriptionExpanded = remember { mutableStateOf(false) }
    val descriptionShowMore = remember { mutableStateOf(false) }
    // While collapsed, the box height is capped at scrollHeight scaled by
    // Extension.convertHeightWithRatio against 812f; otherwise it wraps its content.
    val descriptionModifier = if (descriptionShowMore.value) {
        Modifier.heightIn(
            max = Extension.convertHeightWithRatio(scrollHeight, 812f).dp
        )
    } else {
        Modifier.wrapContentHeight()
    }

    //// 狀態變化時更新是否需要收合
    LaunchedEffect(descriptionHeight.floatValue, descriptionExpanded.value) {
        // Once collapsed the box is capped, so the decision is only taken while it is not
        // collapsed; the "more" toggle sets descriptionExpanded, so it never collapses again.
        if (!descriptionShowMore.value) {
            // descriptionHeight is never written here; NewsActivityInfoContent receives the state
            // and reports the measured height. For example, if dpToPx(180) returned 540, a 600 px
            // description that has not been expanded collapses, and a 500 px one stays open.
            descriptionShowMore.value =
                descriptionHeight.floatValue > Extension.dpToPx(scrollHeight) && !descriptionExpanded.value
        }
    }

    ///// notice 收合
    val noticeHeight = remember { mutableStateOf(0f) }
    // Unlike the description, this has no expanded flag, so once collapsed the notice box stays
    // capped.
    val noticeShowMore = remember { mutableStateOf(false) }

    val noticeModifier = if (noticeShowMore.value) {
        Modifier.heightIn(
            max = Extension.convertHeightWithRatio(minScrollHeight, 812f).dp
        )
    } else {
        Modifier.wrapContentHeight()
    }

    //// 狀態變化時更新是否需要收合
    LaunchedEffect(noticeHeight.value) {
        // The full notice is only reachable through the notice bottom sheet.
        if (!noticeShowMore.value) {
            // Compares the measured notice height with minScrollHeight converted to pixels. Once
            // true, it is never re-evaluated, because of the guard above.
            noticeShowMore.value =
                noticeHeight.value > Extension.dpToPx(minScrollHeight)
        }
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The state objects themselves, not their values, are passed so that the content can write
        // the measured heights and the expanded flag. All 46 arguments are positional and must
        // match NewsActivityInfoContent's parameter order.
        NewsActivityInfoContent(
            btnText, btnBgColor, isScan, scanAction, btnEnable, signUpAction, limit, isNew, pagerState,
            imgPos, imgAmount, name, date, address, imgAry, onImageClickedAction, activityTags,
            placeIconUrl, placeName, category, addToCalendarAction, googleMapUrl, navAction,
            description, notice, shops, onShopItemClicked, coupons, onCouponItemClicked, seasons,
            itemFavoriteChanged, onActivityItemClicked, descriptionModifier, descriptionHeight,
            descriptionShowMore, descriptionExpanded, noticeModifier, openNoticeBottomSheet,
            noticeHeight, noticeShowMore, backAction, onShareAction, favoriteIcon, onFavoriteChanged,
            isLogin, duration
        )
    }
}
