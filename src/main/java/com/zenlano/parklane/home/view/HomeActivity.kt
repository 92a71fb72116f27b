/*
 * Hosts the app's main screen: a bottom tab bar over a Compose NavHost with home, news, stores,
 * store search, store detail, news-activity detail and member routes, plus bottom sheets, dialogs,
 * an image viewer, a barcode card and toasts stacked above it. Most displayed state comes from
 * HomeViewModel flows collected in View. Navigation is driven from three directions: intents
 * handled in onNewIntent, results of child activities returned through activity-result launchers,
 * and view-model values that LaunchedEffects react to, such as storeInfo, giftLink and
 * isRightsReady. navHostController is assigned while View composes and is read by the insets
 * listener, the launchers, onNewIntent and handleAppPageId. This is why SetView replays the launch
 * intent from a LaunchedEffect, which runs only after that first composition. SetObserve maps the
 * view model's uiState to loading and error overlays drawn above everything else.
 */
package com.zenlano.parklane.home.view

import android.Manifest
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowInsets
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.base.BaseActivity
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.AddCalendarState
import com.zenlano.parklane.base.enums.ExecuteFunctionType
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.base.enums.ToastType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.base.ui.CustomToast
import com.zenlano.parklane.base.ui.ImageViewer
import com.zenlano.parklane.base.ui.PlaceTagItem
import com.zenlano.parklane.base.ui.RequestPermissionDialog
import com.zenlano.parklane.base.ui.SingUpNoticeBottomSheet
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.enums.ActivityShopType
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.enums.main.NavigationTab
import com.zenlano.parklane.home.enums.shop.ShopSortType
import com.zenlano.parklane.home.ui.NavigationTabLayout
import com.zenlano.parklane.home.ui.event.NewsActivityFilter
import com.zenlano.parklane.home.ui.event.NewsActivityInfo
import com.zenlano.parklane.home.ui.main.ChangePasswordBottomSheet
import com.zenlano.parklane.home.ui.main.HomePage
import com.zenlano.parklane.home.ui.main.TutorialBottomSheet
import com.zenlano.parklane.home.ui.member.CustomerBarcodeCard
import com.zenlano.parklane.home.ui.shop.SearchPage
import com.zenlano.parklane.home.ui.shop.ShopFilter
import com.zenlano.parklane.home.ui.shop.ShopInfo
import com.zenlano.parklane.home.viewModel.HomeViewModel
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.view.FavoriteActivity
import com.zenlano.parklane.member.notification.enums.AppPageIdType
import com.zenlano.parklane.member.notification.enums.NotifyOpenType
import com.zenlano.parklane.member.notification.view.NotificationActivity
import com.zenlano.parklane.member.notification.view.NotificationCenterActivity
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.member.rights.view.MemberRightsActivity
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.ui.ScanCodeGiftCard
import com.zenlano.parklane.member.signUpRecord.view.SignUpRecordInfoActivity
import com.zenlano.parklane.member.voucher.view.VoucherActivity
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Single-activity host for the tabbed home flow. Its composable content is supplied through
 * SetView, and child screens are separate activities started from the launchers declared in View.
 */
class HomeActivity : BaseActivity() {
    /**
     * Resolved lazily by Koin's viewModel delegate and scoped to this activity, so its flows
     * survive configuration changes while View re-collects them.
     */
    val mViewModel: HomeViewModel by viewModel()

    /**
     * Reassigned on every composition of View from rememberNavController, which returns the same
     * controller each time. Reading it before View has composed once throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navHostController: NavHostController

    /**
     * The *_PAGE values serve as navigation route strings. PLACE_ID, SHOP_ID, ACTIVITY_ID, ROUTE,
     * DEEP_LINK_CHANGE_PAGE and OPTIONAL_CHANGE_PASSWORD serve as intent extra keys. ACTIVITY_ID
     * is also the name of the route argument.
     */
    companion object {
        /**
         * Read as a Boolean from two places: the launch intent, one second after the first
         * composition, and the login result at gotoLogin. A missing extra reads as false in both.
         */
        const val OPTIONAL_CHANGE_PASSWORD = "OPTIONAL_CHANGE_PASSWORD"
        const val HOME_PAGE = "HOME_PAGE"
        const val STORES_PAGE = "STORES_PAGE"
        const val NEWS_PAGE = "NEWS_PAGE"
        const val MEMBER_PAGE = "MEMBER_PAGE"

        /**
         * PLACE_ID and SHOP_ID carry ids as strings. changePage skips blank values and parses the
         * rest with toInt.
         */
        const val PLACE_ID = "PLACE_ID"
        const val SHOP_ID = "SHOP_ID"
        /**
         * Key for a serialized PageType. changePage reads it with the typed getSerializableExtra
         * on API 33+ and with a cast on older versions.
         */
        const val DEEP_LINK_CHANGE_PAGE = "DEEP_LINK_CHANGE_PAGE"
        /**
         * Extra in a member-function result whose value is a route to navigate to. gotoMemberFunc
         * maps it to the matching tab.
         */
        const val ROUTE = "ROUTE"

        /**
         * The insets listener gives this route zero bottom padding.
         */
        const val STORES_SEARCH_PAGE = "STORES_SEARCH_PAGE"

        /**
         * Entered by the storeInfo effect in View whenever storeInfo turns non-null and this route
         * is not already showing.
         */
        const val STORES_INFO_PAGE = "STORES_INFO_PAGE"
        /**
         * Used as a route prefix. For example, id 42 gives "NEWS_ACTIVITY_INFO/42", which matches
         * the "NEWS_ACTIVITY_INFO/{ACTIVITY_ID}" destination.
         */
        const val NEWS_ACTIVITY_INFO = "NEWS_ACTIVITY_INFO"

        const val ACTIVITY_ID = "ACTIVITY_ID"

        /**
         * The extra is added only when a value is given. A caller that omits it gets the same
         * false that getBooleanExtra returns by default.
         */
        fun getIntent(
            context: Context,
            optionalChangePassword: Boolean? = null,
        ): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                optionalChangePassword?.let {
                    putExtra(OPTIONAL_CHANGE_PASSWORD, it)
                }
            }
        }
    }

    /**
     * View is composed first, so navHostController exists before the effect replays the launch
     * intent through onNewIntent. The rememberSaveable flag is restored after recreation, such as
     * rotation, so the launch intent's deep link or notification is not handled a second time.
     */
    @Composable
    override fun SetView() {
        View()
        var launchIntentHandled by rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!launchIntentHandled) {
                launchIntentHandled = true
                onNewIntent(intent)
            }
        }
    }

    /**
     * Returns null. The state this screen renders comes from mViewModel and, for the user's
     * location, from baseViewModel.
     */
    @Composable
    override fun getViewModel(): BaseViewModel? {
        return null
    }

    /**
     * Declaration order matters here. changePage must exist before the two deep-link launchers
     * that call it. Overlays composed after the NavHost, and SetObserve composed last, draw above
     * the pages.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun View() {
        // A null value means the user has never answered the notification prompt. It decides
        // whether the tutorial sheet opens and feeds the flag passed to HomePage.
        val hasRequestedNotify by mViewModel.hasRequestedNotify.collectAsStateWithLifecycle()
        var showRequestNotifyBottomSheet by remember { mutableStateOf(false) }
        // Receives the granted-or-denied result of the POST_NOTIFICATIONS request started from the
        // tutorial sheet, and stores it through setNotifySetting.
        val requestNotifyPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            mViewModel.setNotifySetting(it)
        }
        val changePasswordState by mViewModel.changePasswordState.collectAsStateWithLifecycle()
        // Written from the window insets callback, outside composition. It holds the latest
        // keyboard height in pixels.
        var imeHeight by remember { mutableStateOf(0) }

        // The search page handles the keyboard itself, so it gets no bottom padding.
        window.decorView.rootView.setOnApplyWindowInsetsListener { view, windowInsets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Only API 30+ reads IME insets here; older versions get no padding change. For
                // example, a keyboard 800 px high gives the root view 800 px of bottom padding on
                // any route except STORES_SEARCH_PAGE, where it gets 0. Each recomposition
                // installs a new listener that replaces the previous one.
                imeHeight = windowInsets.getInsets(WindowInsets.Type.ime()).bottom
                view.setPadding(
                    0,
                    0,
                    0,
                    if (navHostController.currentDestination?.route != STORES_SEARCH_PAGE) imeHeight else 0
                )
            }
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }

        // Kept as a MutableState object rather than a delegate. This lets the same state be set
        // from the login launcher and be passed into the change-password action objects, which
        // close the sheet.
        val showChangePasswordBottomSheet = remember { mutableStateOf(false) }
        // Runs once, one second after the first composition. The change-password request wins.
        // Otherwise the notification tutorial opens only if hasRequestedNotify is still null when
        // it is read after the delay, so a value loaded during that second suppresses it.
        LaunchedEffect(Unit) {
            delay(1000L)
            if (intent.getBooleanExtra(OPTIONAL_CHANGE_PASSWORD, false)) {
                showChangePasswordBottomSheet.value = true
            } else if (hasRequestedNotify == null) {
                showRequestNotifyBottomSheet = true
            }
        }

        // Must be assigned before any callback below reads navHostController. Callbacks registered
        // earlier in this function run only later, after composition.
        navHostController = rememberNavController()
        val selectedTab by mViewModel.selectedTab.collectAsStateWithLifecycle()
        var currentTab by remember { mutableStateOf(NavigationTab.Home) }
        val showNeedLoginDialog by mViewModel.showNeedLoginDialog.collectAsStateWithLifecycle()
        var loginToExecuteFunction by remember { mutableStateOf(ExecuteFunctionType.NON) }
        var showHomeDialog by remember { mutableStateOf(false) }
        var homeSelectedIndex by remember { mutableStateOf(0) }
        var homeSelectedItems by remember { mutableStateOf(arrayListOf<String>()) }
        val hasCheckSessionToday by mViewModel.hasCheckSessionToday.collectAsStateWithLifecycle()
        val customerSessionsToday by mViewModel.customerSessionsToday.collectAsStateWithLifecycle()
        // Comes from baseViewModel, not mViewModel. It is wrapped with rememberUpdatedState where
        // it is passed to tab, search and filter handlers, so they read the latest location.
        val userLocation by baseViewModel.userLocation.collectAsStateWithLifecycle()
        val placeName by mViewModel.placeName.collectAsStateWithLifecycle()
        val seasonInfo by mViewModel.seasonInfo.collectAsStateWithLifecycle()
        val placeId by mViewModel.placeId.collectAsStateWithLifecycle()
        val showGetGift by mViewModel.showGetGift.collectAsStateWithLifecycle()
        val giftLink by mViewModel.giftLink.collectAsStateWithLifecycle()
        val giftCanGet by mViewModel.giftCanGet.collectAsStateWithLifecycle()
        val gifts by mViewModel.gifts.collectAsStateWithLifecycle()
        val allPlaces by mViewModel.allPlaces.collectAsStateWithLifecycle()
        var showPlaceList by remember { mutableStateOf(false) }
        val homePageCustomerInfo by mViewModel.homePageCustomerInfo.collectAsStateWithLifecycle()
        val getHomePageCustomerInfoError by mViewModel.getHomePageCustomerInfoError.collectAsStateWithLifecycle()
        val unReadNotifyCount by mViewModel.unReadNotifyCount.collectAsStateWithLifecycle()
        val places by mViewModel.places.collectAsStateWithLifecycle()
        val placeTags by mViewModel.placeTags.collectAsStateWithLifecycle()
        val activities by mViewModel.activities.collectAsStateWithLifecycle()
        val getActivityError by mViewModel.getActivityError.collectAsStateWithLifecycle()
        val coupons by mViewModel.coupons.collectAsStateWithLifecycle()
        val getCouponsError by mViewModel.getCouponsError.collectAsStateWithLifecycle()
        val showedCouponFloatBtnTooltips by mViewModel.showedCouponFloatBtnTooltips.collectAsStateWithLifecycle()

        // Acts only on RESULT_NEED_JUMP with data present. For the MEMBER, INDEX and EVENT_LIST
        // tab pages, it navigates only when another route is current, so the same destination is
        // not pushed twice. If no destination exists yet, nothing happens.
        val gotoNotification = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == NotificationCenterActivity.RESULT_NEED_JUMP) {
                it.data?.let { data ->
                    val appPageType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("APP_PAGE_TYPE_ID", AppPageIdType::class.java)
                    } else {
                        data.getSerializableExtra("APP_PAGE_TYPE_ID") as? AppPageIdType
                    }
                    when (appPageType) {
                        AppPageIdType.MEMBER -> {
                            navHostController.currentDestination?.let { destination ->
                                if (destination.route != MEMBER_PAGE) {
                                    navHostController.navigate(MEMBER_PAGE)
                                }
                            }
                        }

                        AppPageIdType.INDEX -> {
                            navHostController.currentDestination?.let { destination ->
                                if (destination.route != HOME_PAGE) {
                                    navHostController.navigate(HOME_PAGE)
                                }
                            }
                        }

                        AppPageIdType.EVENT_LIST -> {
                            navHostController.currentDestination?.let { destination ->
                                if (destination.route != NEWS_PAGE) {
                                    navHostController.navigate(NEWS_PAGE)
                                }
                            }
                        }

                        AppPageIdType.ACTIVITY -> {
                            // APP_PAGE_INDEX holds the id as a string. A missing extra is logged
                            // and no navigation happens.
                            val activityId = data.getStringExtra("APP_PAGE_INDEX")?.toInt()
                            if (activityId != null) {
                                navHostController.navigate("$NEWS_ACTIVITY_INFO/$activityId")
                            } else {
                                Log.e("APP_TAG", "activityInfoId null")
                            }
                        }

                        AppPageIdType.SHOP -> {
                            val placeInfoId = data.getStringExtra("APP_PAGE_INDEX")?.toInt()
                            if (placeInfoId != null) {
                                // This does not navigate. The storeInfo effect further down moves
                                // to STORES_INFO_PAGE once storeInfo becomes non-null.
                                mViewModel.getPlaceInfo(placeInfoId)
                            } else {
                                Log.e("APP_TAG", "placeInfoId null")
                            }
                        }

                        AppPageIdType.SHOP_INFO -> {
                            val shopInfoId = data.getStringExtra("APP_PAGE_INDEX")?.toInt()
                            if (shopInfoId != null) {
                                mViewModel.getShopInfo(shopInfoId)
                            } else {
                                Log.e("APP_TAG", "shopInfoId null")
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        // A DEEP_LINK_CHANGE_PAGE result, from the scanner or from Home's own gift link (handleGiftLink).
        val changePage: (Intent) -> Unit = { data ->
            val pageType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra(DEEP_LINK_CHANGE_PAGE, PageType::class.java)
            } else {
                data.getSerializableExtra(DEEP_LINK_CHANGE_PAGE) as? PageType
            }
            when (pageType) {
                PageType.HOME -> {
                    navHostController.navigate(HOME_PAGE)
                    mViewModel.setTab(NavigationTab.Home)
                }

                PageType.NEWS_LIST -> {
                    navHostController.navigate(NEWS_PAGE)
                    mViewModel.setTab(NavigationTab.News)
                }

                PageType.ACTIVITY_INFO -> {
                    val activityId = data.getStringExtra(ACTIVITY_ID)
                    if (!activityId.isNullOrBlank()) {
                        // The source-page event is sent only when an id is present, just before
                        // the navigation it describes.
                        AnalyticsLogger.sendGAEvent(
                            GAEvent.Activity_Source_Page, GASourcePage.DeepLink
                        )
                        navHostController.navigate("$NEWS_ACTIVITY_INFO/${activityId.toInt()}")
                    }
                }

                PageType.PLACE_INFO -> {
                    val placeInfoId = data.getStringExtra(PLACE_ID)
                    if (!placeInfoId.isNullOrBlank()) {
                        // Like the notification path, this only asks the view model for the place.
                        // The storeInfo effect performs the navigation.
                        mViewModel.getPlaceInfo(placeInfoId.toInt())
                    }
                }

                PageType.SHOP_INFO -> {
                    val shopInfoId = data.getStringExtra(SHOP_ID)
                    if (!shopInfoId.isNullOrBlank()) {
                        mViewModel.getShopInfo(shopInfoId.toInt())
                    }
                }

                else -> {}
            }
        }
        // Only a RESULT_OK result with data is forwarded to changePage. Cancelled results leave
        // the current page as is.
        val gotoDeepLinkFromHome = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let(changePage)
            }
        }

        // After a successful login, checkLogin runs first so the login flag is current. Then the
        // data of the page the user returned to is reloaded. The change-password sheet can open
        // only when the result asks for it and the user is on HOME_PAGE. Other routes get no
        // reload here.
        val gotoLogin = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                mViewModel.checkLogin()
                when (navHostController.currentDestination?.route) {
                    HOME_PAGE -> {
                        mViewModel.getHomePageData()
                        if (result.data?.getBooleanExtra(OPTIONAL_CHANGE_PASSWORD, false) == true) {
                            showChangePasswordBottomSheet.value = true
                        }
                    }

                    MEMBER_PAGE -> {
                        mViewModel.getMemberPageData()
                    }
                }
            }
        }

        // Re-runs on every change of giftLink, including a change back to null, and handleGiftLink
        // receives that value too. Setting the UI state to None first removes any loading overlay
        // SetObserve is showing before the link is handled.
        LaunchedEffect(giftLink) {
            if (giftLink != null) {
                mViewModel.setUiState(ScreenState.None)
            }
            handleGiftLink(giftLink, this@HomeActivity, changePage)
        }

        // Set from two sides: the seasonInfo effect turns it on, and the balloon's dismiss
        // listener turns it off.
        var showSeasonTooltip by remember { mutableStateOf(false) }
        // Remembered, so the balloon configuration is built once. The arrow sits at the horizontal
        // centre (0.5) and points down toward the tab bar, and ALIGN_FIXED keeps it there.
        val balloonBuilder = rememberBalloonBuilder {
            width = BalloonSizeSpec.WRAP
            height = BalloonSizeSpec.WRAP
            cornerRadius = 8f
            setPaddingVertical(6)
            setPaddingHorizontal(8)
            setBackgroundColorResource(R.color.neutral)
            arrowPosition = 0.5f
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
            setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
        }
        // Because this is keyed on seasonInfo, a tooltip the user dismissed comes back only when
        // seasonInfo changes to another non-null value. Clearing seasonInfo hides it.
        LaunchedEffect(seasonInfo) {
            showSeasonTooltip = seasonInfo != null
        }

        val selectedNewsTab by mViewModel.selectedNewsTab.collectAsStateWithLifecycle()
        val showedNewsFilterTooltips by mViewModel.showedNewsFilterTooltips.collectAsStateWithLifecycle()
        val themeTags by mViewModel.themeTags.collectAsStateWithLifecycle()
        val placeIdAry by mViewModel.placeIdAry.collectAsStateWithLifecycle()
        val themeIdAry by mViewModel.themeIdAry.collectAsStateWithLifecycle()
        val newsActivities by mViewModel.newsActivities.collectAsStateWithLifecycle()
        val newsDataPage by mViewModel.newsDataPage.collectAsStateWithLifecycle()
        val isLastPage by mViewModel.isLastPage.collectAsStateWithLifecycle()
        val isActivityContentLoading by mViewModel.isActivityContentLoading.collectAsStateWithLifecycle()
        // Opened from NewsRouteContent and closed by the news filter sheet at the root, so both
        // receive the same state object.
        val showNewsFilter = remember { mutableStateOf(false) }
        // A RESULT_OK from the web or detail screen reloads the news list.
        val gotoNewsInfo = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                mViewModel.getNewsActivities()
            }
        }
        var newsKeyword by remember { mutableStateOf("") }
        var showNewsSearch by remember { mutableStateOf(false) }

        val showedShopsFilterTooltips by mViewModel.showedShopsFilterTooltips.collectAsStateWithLifecycle()
        val shopList by mViewModel.shopList.collectAsStateWithLifecycle()
        val mapUrl by mViewModel.mapUrl.collectAsStateWithLifecycle()
        val shopSortType by mViewModel.shopSortType.collectAsStateWithLifecycle()
        val shopCategories by mViewModel.shopCategories.collectAsStateWithLifecycle()
        val selectedShopCategoryIds by mViewModel.selectedShopCategoryIds.collectAsStateWithLifecycle()
        val businessTypes by mViewModel.businessTypes.collectAsStateWithLifecycle()
        val selectedBusinessTypeIds by mViewModel.selectedBusinessTypeIds.collectAsStateWithLifecycle()
        val shopsPage by mViewModel.shopsPage.collectAsStateWithLifecycle()
        val isShopLastPage by mViewModel.isShopLastPage.collectAsStateWithLifecycle()
        val isShopContentLoading by mViewModel.isShopContentLoading.collectAsStateWithLifecycle()
        val showShopFilter = remember { mutableStateOf(false) }
        var showShopSort by remember { mutableStateOf(false) }

        val searchText by mViewModel.searchText.collectAsStateWithLifecycle()
        val searchResultList by mViewModel.searchResultList.collectAsStateWithLifecycle()
        val searchRecords by mViewModel.searchRecords.collectAsStateWithLifecycle()
        val storeInfo by mViewModel.storeInfo.collectAsStateWithLifecycle()
        val igUserData by mViewModel.igUserData.collectAsStateWithLifecycle()
        // Reloads whatever detail is on screen when the child returns RESULT_OK. For example,
        // storeInfo with type 1 and id 7 calls getShopInfo(7); any other type reloads it as a
        // place. Nothing happens if storeInfo is null.
        val gotoStoreInfo = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                storeInfo?.let {
                    if (it.type == 1) {
                        mViewModel.getShopInfo(it.id)
                    } else {
                        mViewModel.getPlaceInfo(it.id)
                    }
                }
            }
        }
        // The route check matters because reloading the detail through gotoStoreInfo replaces
        // storeInfo while already on STORES_INFO_PAGE. Without it, a second copy of the page would
        // be pushed.
        LaunchedEffect(storeInfo) {
            if (storeInfo != null) {
                if (navHostController.currentDestination?.route != STORES_INFO_PAGE) {
                    navHostController.navigate(STORES_INFO_PAGE)
                }
            }
        }

        val changeCollectionType by mViewModel.changeCollectionType.collectAsStateWithLifecycle()
        val showCollected by mViewModel.showCollected.collectAsStateWithLifecycle()
        val showRemoved by mViewModel.showRemoved.collectAsStateWithLifecycle()
        val isLogin by mViewModel.isLogin.collectAsStateWithLifecycle()
        val welcomeMsg by mViewModel.welcomeMsg.collectAsStateWithLifecycle()
        // Clears the collected and removed toast flags whenever the activity pauses or this
        // composable leaves composition.
        LifecycleResumeEffect(Unit) {
            onPauseOrDispose {
                mViewModel.closeUpdateResultToast()
            }
        }

        val isMemberInitialComplete by mViewModel.isMemberInitialComplete.collectAsStateWithLifecycle()
        val isCodesReady by mViewModel.isCodesReady.collectAsStateWithLifecycle()
        val customerInfo by mViewModel.customerInfo.collectAsStateWithLifecycle()
        val customerAssets by mViewModel.customerAssets.collectAsStateWithLifecycle()
        val customerBarcode by mViewModel.customerBarcode.collectAsStateWithLifecycle()
        val customerGradeProgress by mViewModel.customerGradeProgress.collectAsStateWithLifecycle()
        val toastContent by mViewModel.toastContent.collectAsStateWithLifecycle()
        val needShowToastContent by mViewModel.needShowToastContent.collectAsStateWithLifecycle()
        // Toggled by the member page and by the barcode card's hide action. The effect below turns
        // each change into an animation.
        val showBarcodeCard = remember { mutableStateOf(false) }
        var showCodeDialog by remember { mutableStateOf(false) }
        // The main card starts fully shown (1) and the side card hidden (0). The show set moves
        // them 1→0 and 0→1 together over 800 ms; the hide set moves them back the same way.
        val mainCardProgress = remember { mutableFloatStateOf(1f) }
        val sideCardProgress = remember { mutableFloatStateOf(0f) }
        // Remembered, so each AnimatorSet is built once and restarted rather than recreated on
        // recomposition.
        val sideCardShowAnim = remember {
            AnimatorSet().apply {
                playTogether(
                    Extension.animatorOfFloat(mainCardProgress, 800L, 1f, 0f),
                    Extension.animatorOfFloat(sideCardProgress, 800L, 0f, 1f),
                )
            }
        }
        val sideCardHideAnim = remember {
            AnimatorSet().apply {
                playTogether(
                    Extension.animatorOfFloat(mainCardProgress, 800L, 0f, 1f),
                    Extension.animatorOfFloat(sideCardProgress, 800L, 1f, 0f),
                )
            }
        }
        // Animates only while MEMBER_PAGE is current. A change on any other route leaves both
        // progress values where they are.
        LaunchedEffect(showBarcodeCard.value) {
            if (navHostController.currentDestination?.route == MEMBER_PAGE) {
                if (showBarcodeCard.value) {
                    sideCardShowAnim.start()
                } else {
                    sideCardHideAnim.start()
                }
            }
        }

        // Shared by several member, rights, favorite and filter flows. A RESULT_OK with ROUTE
        // navigates there and selects its tab, and an unknown route selects Home; without ROUTE it
        // reloads member data. Any other result code, when off HOME_PAGE, rechecks login, resets
        // the home customer info and returns to Home. For example, a cancelled result while on
        // MEMBER_PAGE lands on Home.
        val gotoMemberFunc = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val route = result.data?.getStringExtra(ROUTE)
                if (route != null) {
                    navHostController.navigate(route)
                    mViewModel.setTab(
                        when (route) {
                            NEWS_PAGE -> NavigationTab.News
                            STORES_PAGE -> NavigationTab.Stores
                            else -> NavigationTab.Home
                        }
                    )
                } else {
                    mViewModel.getMemberPageData()
                }
            } else if (navHostController.currentDestination?.route != HOME_PAGE) {
                mViewModel.checkLogin()
                mViewModel.resetHomPageCustomerInfo()
                navHostController.navigate(HOME_PAGE)
                mViewModel.setTab(NavigationTab.Home)
            }
        }

        val gotoActivateCard = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            mViewModel.getCustomerAdditionals()
            val badge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getSerializableExtra("ACTIVATE_CARD", AdditionalBadge::class.java)
            } else {
                result.data?.getSerializableExtra("ACTIVATE_CARD") as? AdditionalBadge
            }
            // When the result carries an AdditionalBadge, its rights page opens 1.5 seconds later.
            // The open is posted on the main looper, so it runs on the UI thread after this
            // callback has returned.
            badge?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivity(MemberRightsActivity.getIntentById(this, it.additionalId))
                    slideInRight(false)
                }, 1500L)
            }
        }

        // Handles results exactly as gotoDeepLinkFromHome does. It is a separate launcher because
        // it is handed to the member page.
        val gotoDeepLinkFromMember = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let(changePage)
            }
        }

        val grades by mViewModel.grades.collectAsStateWithLifecycle()
        val badges by mViewModel.badges.collectAsStateWithLifecycle()
        val isRightsReady by mViewModel.isRightsReady.collectAsStateWithLifecycle()
        // Set by the member page before rights are requested. The effect below maps Grade to
        // "GRADE" and Badge to "BADGE" for the rights screen.
        val rightType = remember { mutableStateOf(MemberRightTab.Grade) }
        // Fires when isRightsReady changes to true. It clears the loading state and opens the
        // rights screen with the grades and badges current at that moment, through gotoMemberFunc
        // so that screen's result gets its handling. It opens again only after the flag has gone
        // back to false and then true.
        LaunchedEffect(isRightsReady) {
            if (isRightsReady) {
                mViewModel.setUiState(ScreenState.None)
                val rightsIntent = MemberRightsActivity.getIntent(
                    this@HomeActivity,
                    when (rightType.value) {
                        MemberRightTab.Grade -> "GRADE"
                        MemberRightTab.Badge -> "BADGE"
                    },
                    grades,
                    badges,
                )
                gotoMemberFunc.launch(rightsIntent)
                slideInRight(false)
            }
        }

        // Reloads member data on any result code, since the info screen may have edited it.
        val gotoMemberInfo = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mViewModel.getMemberPageData()
        }

        // These states live at the root because the pages that fill them, such as news detail and
        // store detail, are different destinations from the overlays that show them.
        val notice = remember { mutableStateOf("") }
        val noticeExpanded = remember { mutableStateOf(false) }
        val imageViewerAry = remember { mutableStateOf(arrayListOf<String>()) }
        val imageViewerPos = remember { mutableStateOf(0) }
        val showImageViewer = remember { mutableStateOf(false) }
        val showRequestLocationPermissionDialog = remember { mutableStateOf(false) }
        val showBadgeBottomSheet = remember { mutableStateOf(false) }
        // A State whose value always holds the latest isLogin. The action objects built below read
        // it when invoked, not the value captured when they were created.
        val isLoginState = rememberUpdatedState(isLogin)

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // topNavigationBar anchors the other two children. The balloon sits directly above the
            // tab bar, and the page area is linked to it through TopLinkedConstraint.
            val (page, toolTip, topNavigationBar) = createRefs()
            // A null selectedTab falls back to Home. The bottom padding adds the system navigation
            // bar height, so the tabs stay above the gesture area.
            NavigationTabLayout(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(topNavigationBar, HomeActivityBottomCenterConstraints)
                    .background(colorResource(R.color.white))
                    .padding(top = 8.dp, bottom = 6.dp + Extension.navigationBarHeight),
                selectedTab ?: NavigationTab.Home,
                null,
                !hasCheckSessionToday,
                NavigationTabSelected(this@HomeActivity, isLoginState, rememberUpdatedState(userLocation))
            )
            // Showing and hiding are driven by showSeasonTooltip. The dismiss listener writes
            // false back, so a dismissal by the user keeps the state in step.
            Balloon(
                modifier = Modifier.constrainAs(toolTip, BottomToTopConstraint(topNavigationBar)),
                builder = balloonBuilder,
                balloonContent = {
                    Text(
                        text = stringResource(R.string.season_explore_tooltips),
                        color = colorResource(R.color.white),
                        style = Extension.h9(NotoSans)
                    )
                }
            ) { balloonWindow ->
                balloonWindow.setOnBalloonDismissListener { showSeasonTooltip = false }
                // Keyed on showSeasonTooltip, so the window is shown or dismissed only when the
                // flag changes, not on every recomposition.
                LaunchedEffect(showSeasonTooltip) {
                    if (showSeasonTooltip) balloonWindow.showAlignTop() else balloonWindow.dismiss()
                }
            }
            // Route strings come from the companion. Home is the start destination, so HOME_PAGE
            // is always at the bottom of the back stack unless popped.
            NavHost(
                navController = navHostController,
                startDestination = HOME_PAGE,
                modifier = Modifier.constrainAs(page, TopLinkedConstraint(topNavigationBar))
            ) {
                composable(HOME_PAGE) {
                    // The second argument is true when the notification prompt was never answered,
                    // when the coupon tooltip was already shown, or while the tutorial sheet is
                    // open. For example, a null hasRequestedNotify makes it true whatever the
                    // other two are. A null placeName shows the all_place string.
                    HomePage(
                        isLogin,
                        hasRequestedNotify == null || showedCouponFloatBtnTooltips || showRequestNotifyBottomSheet,
                        ShowCouponTooltipsAction(this@HomeActivity),
                        welcomeMsg,
                        placeName ?: stringResource(R.string.all_place),
                        unReadNotifyCount,
                        homePageCustomerInfo,
                        getHomePageCustomerInfoError,
                        CustomerInfoRefreshOnLogin(this@HomeActivity, isLoginState),
                        LoginRedirectAction(gotoLogin, this@HomeActivity),
                        places,
                        placeTags,
                        seasonInfo,
                        activities,
                        getActivityError,
                        HomeCollectionToggle(this@HomeActivity, isLoginState),
                        WebViewOpener(this@HomeActivity, gotoNewsInfo),
                        ActivitiesRefreshAction(this@HomeActivity),
                        coupons,
                        getCouponsError,
                        CouponsRefreshAction(this@HomeActivity),
                        HomePageDataRefreshAction(this@HomeActivity),
                        PageNavigationAction(this@HomeActivity, gotoNotification, gotoDeepLinkFromHome, rightType, rememberUpdatedState(placeId)),
                        { showPlaceList = it }
                    )
                }
                composable(NEWS_PAGE) {
                    // NewsRouteContent is built with updated-state wrappers and then invoked with
                    // this destination's scope and back stack entry, so its callbacks read current
                    // paging and filter values.
                    NewsRouteContent(
                        this@HomeActivity, rememberUpdatedState(isLastPage), rememberUpdatedState(isActivityContentLoading),
                        rememberUpdatedState(newsDataPage), gotoMemberFunc, isLoginState, gotoNewsInfo,
                        rememberUpdatedState(placeIdAry), rememberUpdatedState(themeIdAry), rememberUpdatedState(selectedNewsTab),
                        rememberUpdatedState(showedNewsFilterTooltips), showNewsFilter, rememberUpdatedState(newsActivities)
                    )(this, it)
                }
                composable("$NEWS_ACTIVITY_INFO/{$ACTIVITY_ID}") { entry ->
                    val activityId = entry.arguments?.getString(ACTIVITY_ID)?.toInt() ?: 0
                    NewsActivityInfo(
                        isLogin,
                        activityId,
                        NavigateBackAction(this@HomeActivity),
                        ShareAction(this@HomeActivity),
                        CollectRefreshAction(this@HomeActivity, activityId),
                        FavoriteOpenAction(this@HomeActivity, gotoMemberFunc),
                        { name, start, end -> addCalendar(name, start, end, CalendarStateAction(this@HomeActivity)) },
                        { navigationByAddress(it) },
                        {
                            // Fills the text first and then opens SingUpNoticeBottomSheet, which
                            // is composed at the root.
                            notice.value = it
                            noticeExpanded.value = true
                        },
                        { shop ->
                            when (shop.activityShopType) {
                                ActivityShopType.PROPERTY -> mViewModel.getPlaceInfo(shop.shopId)
                                ActivityShopType.STORE -> mViewModel.getShopInfo(shop.shopId)
                                ActivityShopType.BRAND -> {
                                    startActivity(WebViewActivity.getIntent(this@HomeActivity, shop.linkUrl))
                                    slideInBottom(false)
                                }
                            }
                        },
                        { coupon ->
                            AnalyticsLogger.sendGAEvent(
                                GAEvent.Activity_Related_Perk_Click,
                                null, Pair(GAEvent.Activity_Related_Perk_Click.additionalParamKey, coupon.perkName)
                            )
                            AnalyticsLogger.sendGAEvent(GAEvent.Perk_Source_Page, GASourcePage.ActivityDetail)
                            startActivity(CouponInfoActivity.getIntent(this@HomeActivity, coupon.perkId))
                            slideInBottom(false)
                        },
                        ActivityClickAction(this@HomeActivity),
                        { pos, ary ->
                            imageViewerAry.value = ary
                            imageViewerPos.value = pos
                            showImageViewer.value = true
                        },
                        { id, isCollected ->
                            if (!isLogin) {
                                mViewModel.setShowNeedLoginDialog(true)
                            } else {
                                mViewModel.updateCustomerCollection(id, CollectionType.ACTIVITY, !isCollected)
                            }
                        },
                        ExchangeCouponAction(this@HomeActivity),
                        UiStateAction(this@HomeActivity)
                    )
                }
                composable(STORES_PAGE) {
                    // Built like the news route: values are wrapped so the screen's handlers see
                    // the latest paging, loading and filter state.
                    ShopPageScreen(
                        this@HomeActivity, rememberUpdatedState(isShopLastPage), rememberUpdatedState(isShopContentLoading),
                        rememberUpdatedState(shopsPage), gotoMemberFunc, isLoginState, rememberUpdatedState(mapUrl),
                        rememberUpdatedState(showedShopsFilterTooltips), rememberUpdatedState(shopList), showShopFilter,
                        rememberUpdatedState(selectedShopCategoryIds), rememberUpdatedState(selectedBusinessTypeIds)
                    ).Content(this, it)
                }
                composable(STORES_SEARCH_PAGE) {
                    // SearchRecordsLoader is the effect body. Keyed on Unit, it runs each time the
                    // search destination enters composition.
                    LaunchedEffect(Unit, SearchRecordsLoader(this@HomeActivity))
                    SearchPage(
                        searchText,
                        searchResultList,
                        searchRecords,
                        SearchClearAndPop(this@HomeActivity),
                        SearchClearAndReload(this@HomeActivity),
                        SearchTextSubmit(this@HomeActivity, rememberUpdatedState(userLocation)),
                        SearchRecordSelect(this@HomeActivity),
                        SearchRecordClear(this@HomeActivity),
                        SearchStoreSelect(this@HomeActivity)
                    )
                }
                composable(STORES_INFO_PAGE) {
                    // Renders nothing while storeInfo is null. While info is present, each
                    // composition of this page also clears the loading UI state.
                    storeInfo?.let { info ->
                        mViewModel.setUiState(ScreenState.None)
                        ShopInfo(
                            info,
                            igUserData,
                            NavigateBackAction(this@HomeActivity),
                            OnShareClick(this@HomeActivity),
                            OnCollectClick(this@HomeActivity, isLoginState),
                            OnAddressClick(this@HomeActivity),
                            OnPhoneClick(this@HomeActivity),
                            OnAdditionalClick(this@HomeActivity, gotoStoreInfo),
                            OnImageClick(info, imageViewerPos, imageViewerAry, showImageViewer),
                            { coupon ->
                                AnalyticsLogger.sendGAEvent(
                                    GAEvent.Shop_Related_Perk_Click,
                                    null, Pair(GAEvent.Shop_Related_Perk_Click.additionalParamKey, coupon.perkName)
                                )
                                AnalyticsLogger.sendGAEvent(GAEvent.Perk_Source_Page, GASourcePage.ShopDetail)
                                startActivity(CouponInfoActivity.getIntent(this@HomeActivity, coupon.perkId))
                                slideInBottom(false)
                            },
                            { id, isCollected ->
                                if (!isLogin) {
                                    mViewModel.setShowNeedLoginDialog(true)
                                } else {
                                    mViewModel.updateCustomerCollection(id, CollectionType.ACTIVITY, !isCollected)
                                }
                            },
                            OnActivityClick(this@HomeActivity),
                            OnWebLinkClick(this@HomeActivity, gotoStoreInfo),
                            OnUrlClick(this@HomeActivity)
                        )
                    }
                }
                composable(MEMBER_PAGE) {
                    // The member page receives the launchers its child screens return through, and
                    // the shared barcode and rights states it drives.
                    HomeMemberContent(
                        mainCardProgress, this@HomeActivity, gotoMemberFunc, rememberUpdatedState(customerInfo),
                        gotoActivateCard, gotoDeepLinkFromMember, gotoLogin, gotoMemberInfo, isLoginState,
                        rememberUpdatedState(badges), rememberUpdatedState(isMemberInitialComplete),
                        rememberUpdatedState(unReadNotifyCount), rememberUpdatedState(customerAssets),
                        rememberUpdatedState(customerGradeProgress), rememberUpdatedState(customerSessionsToday),
                        rememberUpdatedState(needShowToastContent), rememberUpdatedState(toastContent), showBarcodeCard, rightType
                    )(this, it)
                }
            }

            // The action objects receive the state holder, so closing or finishing the
            // change-password flow can hide the sheet.
            ChangePasswordBottomSheet(
                showChangePasswordBottomSheet.value,
                changePasswordState,
                ChangePasswordCloseAction(this@HomeActivity, showChangePasswordBottomSheet),
                ChangePasswordToastDismissAction(this@HomeActivity, showChangePasswordBottomSheet),
                ChangePasswordRequestAction(this@HomeActivity)
            )
            TutorialBottomSheet(
                showRequestNotifyBottomSheet,
                {
                    // Android 13+ needs the runtime POST_NOTIFICATIONS grant, and the result
                    // arrives at requestNotifyPermission. Older versions have no runtime
                    // notification permission, so the setting is stored as true directly. Both
                    // paths close the sheet first.
                    showRequestNotifyBottomSheet = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestNotifyPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        mViewModel.setNotifySetting(true)
                    }
                },
                {
                    // Declining stores false, so the answer is recorded just as a grant or refusal
                    // would be.
                    showRequestNotifyBottomSheet = false
                    mViewModel.setNotifySetting(false)
                }
            )
            // Submitting the filter closes the sheet and applies the chosen place and theme ids.
            // Dismissing only closes it.
            BasicBottomSheet(showNewsFilter.value, null, {
                NewsActivityFilter(allPlaces, placeIdAry, themeTags, themeIdAry) { placeIds, themeIds ->
                    showNewsFilter.value = false
                    mViewModel.setNewsActivitiesFilter(placeIds, themeIds)
                }
            }, { showNewsFilter.value = false })
            SingUpNoticeBottomSheet(noticeExpanded.value, notice.value) { noticeExpanded.value = false }
            // All ShopSortType values are offered, and a null current sort shows DEFAULT. The
            // first callback opens the location-permission dialog. On submit the id lists are
            // copied into ArrayLists and sent with the current userLocation.
            BasicBottomSheet(showShopFilter.value, null, {
                ShopFilter(
                    ShopSortType.values(),
                    shopSortType ?: ShopSortType.DEFAULT,
                    shopCategories,
                    selectedShopCategoryIds,
                    businessTypes,
                    selectedBusinessTypeIds,
                    { showRequestLocationPermissionDialog.value = true },
                    UserLocationRequest(this@HomeActivity)
                ) { sortType, categoryIds, typeIds ->
                    showShopFilter.value = false
                    mViewModel.setShopFilter(sortType, ArrayList(categoryIds), ArrayList(typeIds), userLocation)
                }
            }, { showShopFilter.value = false })
            // A tag is highlighted when its name equals placeName. A tag whose placeId is -1 sets
            // the place to null; for example, placeId -1 gives setPlaceId(null), while 5 gives
            // setPlaceId(5).
            BasicBottomSheet(showPlaceList, null, {
                FlowRow(modifier = Modifier.padding(horizontal = 20.dp)) {
                    placeTags.forEach { tag ->
                        PlaceTagItem(name = tag.placeName, selected = tag.placeName == placeName) {
                            mViewModel.setPlaceId(if (tag.placeId != -1) tag.placeId else null)
                            showPlaceList = false
                        }
                    }
                }
            }, { showPlaceList = false }, false)
            AnimatedVisibility(
                visible = showRequestLocationPermissionDialog.value,
                enter = fadeIn(tween(800)),
                exit = fadeOut(tween(800)),
            ) {
                // The message includes the app's label, read from its package info at runtime. The
                // confirm button pairs the goto_setting text with an action that opens the app
                // settings.
                RequestPermissionDialog(
                    stringResource(R.string.request_location_text, applicationInfo.loadLabel(packageManager)),
                    cancelAction = RequestLocationPermissionDismiss(showRequestLocationPermissionDialog),
                    confirmAction = R.string.goto_setting to OpenAppSettingsAction(this@HomeActivity, showRequestLocationPermissionDialog)
                )
            }
            // Back closes the image viewer before it reaches the page under it.
            BackHandler(showImageViewer.value) { showImageViewer.value = false }
            // Shows the list and start index set by whichever page callback opened it. The
            // BackHandler above closes it when back is pressed.
            AnimatedVisibility(
                visible = showImageViewer.value,
                enter = fadeIn(tween(800)),
                exit = fadeOut(tween(800)),
            ) {
                ImageViewer(imageViewerPos.value, imageViewerAry.value, ImageViewerDismiss(showImageViewer))
            }
            // A full-size Box composed after the NavHost, so the barcode card and its badge sheet
            // draw above the pages. The card's position follows sideCardProgress.
            Box(Modifier.fillMaxSize()) {
                CustomerBarcodeCard(
                    sideCardProgress.floatValue,
                    isCodesReady,
                    customerBarcode,
                    RefreshBarcodeAction(this@HomeActivity),
                    ShowBadgeSheetAction(showBadgeBottomSheet),
                    HideBarcodeCardAction(showBarcodeCard)
                )
                BasicBottomSheet(showBadgeBottomSheet.value, stringResource(R.string.my_additional_badge), {
                    // The badge content reads customerBarcode through an updated State, so the
                    // open sheet reflects a refreshed barcode.
                    AdditionalCardBadgesContent(rememberUpdatedState(customerBarcode))()
                }, { showBadgeBottomSheet.value = false })
            }
        }

        // Lives outside the ConstraintLayout, so it covers the whole screen. Confirm hides the
        // dialog and starts login through gotoLogin unless loginToExecuteFunction is SCAN, and the
        // slide transition runs either way. Cancel only hides it.
        AnimatedVisibility(
            visible = showNeedLoginDialog,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ShowNeedLoginHintDialog({
                mViewModel.setShowNeedLoginDialog(false)
                val loginIntent = LoginActivity.getIntent(this@HomeActivity)
                when (loginToExecuteFunction) {
                    ExecuteFunctionType.SCAN -> {}
                    else -> gotoLogin.launch(loginIntent)
                }
                slideInBottom(false)
            }, {
                mViewModel.setShowNeedLoginDialog(false)
            })
        }

        // Clears any loading overlay when the gift card appears, so the two are not shown
        // together.
        LaunchedEffect(showGetGift) {
            if (showGetGift) {
                mViewModel.setUiState(ScreenState.None)
            }
        }
        AnimatedVisibility(
            visible = showGetGift,
            enter = fadeIn(tween(800)),
            exit = fadeOut(tween(800)),
        ) {
            // Point gifts open the point history and coupon gifts open the user's coupons; other
            // gift types do nothing. The close action hides the card through the view model.
            ScanCodeGiftCard(giftCanGet, gifts, { giftType, _ ->
                when (giftType) {
                    GiftType.Point -> {
                        startActivity(PointActivity.getIntent(this@HomeActivity))
                        slideInRight(false)
                    }

                    GiftType.Coupon -> {
                        startActivity(MyCouponActivity.getIntent(this@HomeActivity))
                        slideInRight(false)
                    }

                    else -> {}
                }
            }, {
                mViewModel.hideGetGift()
            })
        }

        // Assumes the collected_and_look string has at least two space-separated words. The first
        // is shown plain and the second underlined, and any later words are dropped. For example,
        // "Saved View" shows "Saved " followed by an underlined "View". Tapping opens favorites on
        // the news tab for activity collections and on the store tab for anything else.
        if (showCollected) {
            val collectedText = stringResource(R.string.collected_and_look).split(" ")
            CustomToast(
                ToastType.Success,
                buildAnnotatedString {
                    append(collectedText[0])
                    append(" ")
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append(collectedText[1])
                    }
                },
                onTextClicked = {
                    gotoMemberFunc.launch(
                        FavoriteActivity.getIntent(
                            this,
                            if (changeCollectionType == CollectionType.ACTIVITY) FavoriteType.NEWS else FavoriteType.STORE
                        )
                    )
                    slideInRight(false)
                },
            ) {
                mViewModel.closeUpdateResultToast()
            }
        } else if (showRemoved) {
            CustomToast(ToastType.Success, R.string.unCollected) {
                mViewModel.closeUpdateResultToast()
            }
        }

        // Composed last, so loading and error overlays draw above every page and sheet in View.
        SetObserve()
    }

    /**
     * Renders overlays for the current uiState, which is LiveData, and the calendar result. Every
     * dialog returns the state to None when closed. Retry paths reset the state before invoking
     * the stored action, so a state the action sets synchronously, such as Loading, is not
     * overwritten by the reset.
     */
    @Composable
    private fun SetObserve() {
        val uiState by mViewModel.uiState.observeAsState()
        val addCalendarState by mViewModel.addCalendarState.collectAsStateWithLifecycle()

        when (val state = uiState) {
            is ScreenState.Loading -> {
                ShowLoading()
            }

            is ScreenState.ApiError -> {
                ShowApiErrorDialog(
                    state.error,
                    positiveAction = {
                        mViewModel.setUiState(ScreenState.None)
                    },
                    negativeAction = {
                        mViewModel.setUiState(ScreenState.None)
                    },
                )
            }

            is ScreenState.NoNetworkError -> {
                ShowNoNetworkError {
                    mViewModel.setUiState(ScreenState.None)
                    state.action.invoke()
                }
            }

            is ScreenState.NetworkError -> {
                ShowNetworkErrorDialog({
                    mViewModel.setUiState(ScreenState.None)
                    state.action.invoke()
                }, {
                    mViewModel.setUiState(ScreenState.None)
                })
            }

            is ScreenState.KickedOff -> {
                // After the kick-off dialog, the user is returned to the Home tab unless Home is
                // already showing.
                ShowKickOffDialog(state.error) {
                    mViewModel.setUiState(ScreenState.None)
                    if (navHostController.currentDestination?.route != HOME_PAGE) {
                        navHostController.navigate(HOME_PAGE)
                        mViewModel.setTab(NavigationTab.Home)
                    }
                }
            }

            is ScreenState.TokenExpired -> LaunchedEffect(state) {
                mViewModel.refreshToken {
                    state.action.invoke()
                }
            }

            else -> {}
        }

        // Success and Failed each show a toast for as long as the flow keeps that value; any other
        // value shows nothing.
        when (addCalendarState) {
            AddCalendarState.Success -> {
                CustomToast(ToastType.Success, R.string.added_to_google_calendar)
            }

            AddCalendarState.Failed -> {
                CustomToast(ToastType.Warning, R.string.download_google_calendar_first)
            }

            else -> {}
        }
    }

    /**
     * Also called by SetView with the launch intent. Home data is reloaded first, whatever the
     * intent carries. A VIEW intent is treated as a QR-code deep link when its host and path
     * match. Any other intent is checked for a NOTIFY_DATA notification payload.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("app","HomeActivity onNewIntent intent: $intent")
        mViewModel.getHomePageData()
        if (intent?.action == Intent.ACTION_VIEW) {
            val deepLink = intent.data
            val qrCodeId: String?
            if (deepLink?.host?.contains("app-link.example") == true && deepLink.path?.contains("qrcode") == true) {
                if (!mViewModel.getIsLogin()) {
                    mViewModel.setShowNeedLoginDialog(true)
                } else if (deepLink.lastPathSegment != null) {
                    qrCodeId = deepLink.lastPathSegment
                    mViewModel.scanCode(qrCodeId!!)
                }
            }
        } else {
            // The typed overload on API 33+ and the cast on older versions both yield null for a
            // missing payload, and then nothing below runs.
            val notify = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("NOTIFY_DATA", Notify::class.java)
            } else {
                intent?.getSerializableExtra("NOTIFY_DATA") as? Notify
            }

            notify?.let {
                // A tracking URL is reported before the open type is handled. The unread count is
                // reset for every notification that reaches this block.
                it.trackUrl?.let { url ->
                    mViewModel.callCDP(url)
                }
                mViewModel.resetNotifyCount()
                when (it.notifyOpenType) {
                    NotifyOpenType.NOTIFICATION_CONTENT, NotifyOpenType.NON -> {
                        // A notifyId of 0 opens no detail screen for content-type notifications.
                        if (it.notifyId != 0) {
                            startActivity(
                                NotificationActivity.getStartIntent(
                                    this,
                                    it.notifyId,
                                    it.notifySourceType,
                                )
                            )
                        }
                    }

                    // The same Notify is passed as both arguments.
                    NotifyOpenType.APP_PAGE -> {
                        handleAppPageId(it, it)
                    }
                    NotifyOpenType.CONNECT -> {
                        startActivity(
                            WebViewActivity.getIntent(
                                this,
                                it.linkUrl ?: ""
                            )
                        )
                    }

                }
            }

        }

    }

    /**
     * Maps a notification's page id either to a child activity or to navigation inside this
     * NavHost; null and NON do nothing. Grade and birthday pages forward the whole payload to the
     * notification center. SHOP and SHOP_INFO only load data, and the storeInfo effect then
     * navigates. The returned value is the branch's result, and the shown caller ignores it.
     */
    fun handleAppPageId(it: Notify, data: Notify): Any? {
        return when (it.appPageId) {
            null, AppPageIdType.NON -> {}
            AppPageIdType.UPGRADE, AppPageIdType.KEEP_GRADE, AppPageIdType.BIRTHDAY -> {
                val intent = NotificationCenterActivity.getStartIntent(this)
                intent.putExtra("NOTIFY_DATA", data)
                startActivity(intent)
            }

            AppPageIdType.ACTIVITY_TICKET -> {
                // A missing or non-numeric index falls back to id 0 rather than skipping the
                // screen.
                val id = it.pageDataIndex?.toIntOrNull() ?: 0
                val intent = SignUpRecordInfoActivity.getIntent(this, id)
                startActivity(intent)
            }

            AppPageIdType.GET_POINT, AppPageIdType.POINT_EXPIRED -> {
                startActivity(PointActivity.getIntent(this))
            }

            AppPageIdType.MY_TICKET_LIST -> {
                startActivity(MyCouponActivity.getIntent(this))
            }

            AppPageIdType.MEMBER -> {
                // Selects the Member tab and then navigates without checking the current route,
                // unlike the route-guarded branches in gotoNotification.
                mViewModel.setTab(NavigationTab.Member)
                navHostController.navigate(MEMBER_PAGE)
            }

            AppPageIdType.INDEX -> {
                navHostController.navigate(HOME_PAGE)
                mViewModel.setTab(NavigationTab.Home)
            }

            AppPageIdType.EVENT_LIST -> {
                navHostController.navigate(NEWS_PAGE)
                mViewModel.setTab(NavigationTab.News)
            }

            AppPageIdType.PERK_LIST -> {
                startActivity(VoucherActivity.getIntent(this))
            }

            AppPageIdType.COUPON_LIST -> {
                startActivity(CouponListActivity.getIntent(this, null))
            }

            AppPageIdType.ACTIVITY -> {
                val id = it.pageDataIndex?.toInt()
                if (id != null) {
                    // The News tab is selected as well, so the tab bar matches the detail page's
                    // parent list.
                    navHostController.navigate("$NEWS_ACTIVITY_INFO/$id")
                    mViewModel.setTab(NavigationTab.News)
                } else {
                    Log.e("app", "Home activityInfoId null")
                }
            }

            AppPageIdType.SHOP -> {
                val placeId = it.pageDataIndex
                if (placeId != null) {
                    mViewModel.getPlaceInfo(placeId.toInt())
                } else {
                    null
                }
            }

            AppPageIdType.SHOP_INFO -> {
                val shopId = it.pageDataIndex
                if (shopId != null) {
                    mViewModel.getShopInfo(shopId.toInt())
                } else {
                    null
                }
            }

            AppPageIdType.COUPON_CONTENT -> {
                // The PushNotification source page is logged before the coupon screen opens. A
                // null index is passed on as an empty string.
                AnalyticsLogger.sendGAEvent(
                    GAEvent.Perk_Source_Page, GASourcePage.PushNotification
                )
                startActivity(
                    CouponInfoActivity.getIntent(
                        this,
                        data.pageDataIndex ?: ""
                    )
                )
            }

            else -> {}

        }
    }
}
