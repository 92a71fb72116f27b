/*
 * Builds the home screen's ConstraintLayout content from state holders and result launchers that
 * are passed in once and kept as fields. Each call to invoke first does the layout bookkeeping
 * (tracker write, composition source, scope reset, three references). It then emits the tab bar,
 * an explore tooltip anchor and a NavHost page, with the tooltip and page both constrained against
 * the bar. After that come bottom sheets and fading overlays, each shown from a Boolean flag, and
 * a full-size box holding the barcode card and its badge sheet. Many of those flags are also
 * passed into the page graph, so the pages and the overlays share them. A closing SideEffect hands
 * the scope, start, end and channel to a remembered block.
 */
package com.zenlano.parklane.home.view

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerBarcode
import com.zenlano.parklane.base.ui.BasicBottomSheet
import com.zenlano.parklane.base.ui.SingUpNoticeBottomSheet
import com.zenlano.parklane.home.enums.main.NavigationTab
import com.zenlano.parklane.home.ui.NavigationTabLayout
import com.zenlano.parklane.home.ui.main.ChangePasswordBottomSheet
import com.zenlano.parklane.home.ui.main.TutorialBottomSheet
import com.zenlano.parklane.home.ui.member.CustomerBarcodeCard
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon as BalloonCompose
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.channels.Channel

/**
 * Content of the home screen's ConstraintLayout: the navigation tab layout, the explore tooltip,
 * the page NavHost and the bottom sheets and overlays shown above them.
 */
@Suppress("UNCHECKED_CAST")
class HomeActivityViewConstraintLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val activity: HomeActivity,
    private val isLogin: State<*>,
    private val userLocation: State<*>,
    private val exploreToolTipsBuilder: Balloon.Builder,
    private val hasRequestedNotify: State<*>,
    private val showedCouponFloatBtnTooltips: State<*>,
    private val welcomeMsg: State<*>,
    private val placeName: State<*>,
    private val unReadNotifyCount: State<*>,
    private val homePageCustomerInfo: State<*>,
    private val getHomePageCustomerInfoError: State<*>,
    private val places: State<*>,
    private val placeTags: State<*>,
    private val seasonInfo: State<*>,
    private val activities: State<*>,
    private val getActivityError: State<*>,
    private val coupons: State<*>,
    private val getCouponsError: State<*>,
    private val gotoLogin: ManagedActivityResultLauncher<*, *>,
    private val openWebView: ManagedActivityResultLauncher<*, *>,
    private val homeToOtherPage: ManagedActivityResultLauncher<*, *>,
    private val homeScanCode: ManagedActivityResultLauncher<*, *>,
    private val placeId: State<*>,
    private val placeIdAry: State<*>,
    private val themeIdAry: State<*>,
    private val selectedNewsTab: State<*>,
    private val showedNewsFilterTooltips: State<*>,
    private val newsActivities: State<*>,
    private val isLastPage: State<*>,
    private val isActivityContentLoading: State<*>,
    private val newsDataPage: State<*>,
    private val gotoMemberFunc: ManagedActivityResultLauncher<*, *>,
    private val showedShopsFilterTooltips: State<*>,
    private val shopList: State<*>,
    private val isShopLastPage: State<*>,
    private val isShopContentLoading: State<*>,
    private val shopsPage: State<*>,
    private val selectedShopCategoryIds: State<*>,
    private val selectedBusinessTypeIds: State<*>,
    private val mapUrl: State<*>,
    private val searchText: State<*>,
    private val searchResultList: State<*>,
    private val searchRecords: State<*>,
    private val storeInfo: State<*>,
    private val igUserData: State<*>,
    private val storeToOtherPage: ManagedActivityResultLauncher<*, *>,
    private val badges: State<*>,
    private val isMemberInitialComplete: State<*>,
    private val customerInfo: State<*>,
    private val customerAssets: State<*>,
    private val customerGradeProgress: State<*>,
    private val customerSessionsToday: State<*>,
    private val showToastContent: State<*>,
    private val toastContent: State<*>,
    private val activateCard: ManagedActivityResultLauncher<*, *>,
    private val memberScanCode: ManagedActivityResultLauncher<*, *>,
    private val gotoCustomerFuncPage: ManagedActivityResultLauncher<*, *>,
    private val requestPermission: ManagedActivityResultLauncher<*, *>,
    private val selectedTab: State<NavigationTab?>,
    private val hasCheckSessionToday: State<Boolean>,
    private val showExploreToolTips: MutableState<*>,
    private val showRequestNotifyBottomSheet: MutableState<Boolean>,
    private val rightType: MutableState<*>,
    private val showChooserBottomSheet: MutableState<Boolean>,
    private val showFilter: MutableState<Boolean>,
    private val notice: MutableState<String>,
    private val noticeExpanded: MutableState<Boolean>,
    private val imageViewerAry: MutableState<*>,
    private val imageViewerPos: MutableState<*>,
    private val showImageViewer: MutableState<Boolean>,
    private val showShopFilter: MutableState<Boolean>,
    private val alpha: MutableFloatState,
    private val showBarcodeCard: MutableState<*>,
    private val showChangePasswordBottomSheet: MutableState<Boolean>,
    private val changePasswordState: State<ApiResult<*>?>,
    private val allPlaces: State<*>,
    private val themeTags: State<*>,
    private val shopSortType: State<*>,
    private val shopCategories: State<*>,
    private val businessTypes: State<*>,
    private val showRequestLocationPermissionDialog: MutableState<Boolean>,
    private val beta: MutableFloatState,
    private val isCodesReady: State<Boolean>,
    private val customerBarcode: State<CustomerBarcode?>,
    private val showBadgeBottomSheet: MutableState<Boolean>
) {
    // Runs as the layout's content on every composition. Each .value or floatValue read below
    // subscribes this content to that state, so a change to showFilter or beta recomposes the
    // whole body. The remembered callbacks and the graph builder keep their identity across those
    // recompositions.
    @Composable
    operator fun invoke() {
        // Written first on every pass, before any child is emitted, so that whatever reads
        // contentTracker is tied to this run of the content.
        contentTracker.value = Unit
        // Only the first source is recorded. Once the value is anything other than Unknown, later
        // passes leave it as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous pass's references so createRefs starts over, and the three
        // references below come out the same on every recomposition instead of piling up new ones.
        scope.reset()
        // The destructuring order fixes which reference is which: page is first, toolTip second
        // and topNavigationBar third. Both the tooltip and the page constraints are built from
        // topNavigationBar.
        val (page, toolTip, topNavigationBar) = scope.createRefs()

        // Remembered without keys because INSTANCE takes no captured values, so one constraint
        // lambda serves every recomposition.
        val navigationBarConstraints = remember {
            `HomeActivity$View$9$1$1`.INSTANCE as ConstrainScope.() -> Unit
        }
        // The order of modifiers matters. Width and constraints come first, then the white
        // background, then padding, so the padded strip is painted white too. For example, 6.dp
        // plus a 48.dp value from Extension.getNavigationBarHeight() gives 54.dp of bottom
        // padding.
        val navigationBarModifier = with(scope) {
            Modifier.fillMaxWidth().constrainAs(topNavigationBar, navigationBarConstraints)
        }
            .background(colorResource(R.color.white))
            .padding(top = 8.dp, bottom = 6.dp + Extension.getNavigationBarHeight())
        // A null selection falls back to Home, so the tab layout always receives a tab.
        val tab = selectedTab.value ?: NavigationTab.Home
        // Inverts the flag, so the badge shows while hasCheckSessionToday is false and disappears
        // once it becomes true.
        val showSessionBadge = !hasCheckSessionToday.value
        // Keyed on the holders themselves, not their values. The tab callback is rebuilt only when
        // a different activity or State object arrives, and value changes alone keep the same
        // instance.
        val onTabSelected = remember(activity, isLogin, userLocation) {
            `HomeActivity$View$9$2$1`(activity, isLogin, userLocation) as (NavigationTab) -> Unit
        }
        // Receives the padded and constrained modifier built above, so the bar's placement comes
        // from navigationBarConstraints.
        NavigationTabLayout(navigationBarModifier, tab, null, showSessionBadge, onTabSelected)

        // Keyed on topNavigationBar, which stays the same reference after each reset, so this
        // lambda is normally built once; it positions the tooltip against the navigation bar.
        val toolTipConstraints = remember(topNavigationBar) {
            `HomeActivity$View$9$3$1`(topNavigationBar) as ConstrainScope.() -> Unit
        }
        // The tooltip anchor is its own constrained child. The caller's Balloon.Builder configures
        // the balloon, balloonContent is what the balloon shows, and the anchor content receives
        // the BalloonWindow together with the showExploreToolTips holder.
        BalloonCompose(
            with(scope) { Modifier.constrainAs(toolTip, toolTipConstraints) },
            exploreToolTipsBuilder,
            balloonContent = `ComposableSingletons$HomeActivityKt`.lambda_1 as @Composable () -> Unit,
            content = rememberComposableLambda(
                1832496612, true, `HomeActivity$View$9$4`(showExploreToolTips)
            ) as @Composable (BalloonWindow) -> Unit
        )

        // Like the tooltip, the page is constrained against topNavigationBar, which ties the
        // NavHost area to the bar's position.
        val pageConstraints = remember(topNavigationBar) {
            `HomeActivity$View$9$5$1`(topNavigationBar) as ConstrainScope.() -> Unit
        }
        val pageModifier = with(scope) { Modifier.constrainAs(page, pageConstraints) }
        // The host uses the activity's own controller, so navigation done through
        // activity.navHostController acts on this NavHost.
        val navHostController = activity.navHostController
        // The keys are State holders, the activity and launchers, not their values. A plain value
        // update reuses the same builder, and only swapping in a different holder or launcher
        // creates a new one. This keeps the builder handed to NavHost stable across
        // recompositions.
        val navGraph = remember(
            isLogin,
            hasRequestedNotify,
            showedCouponFloatBtnTooltips,
            welcomeMsg,
            placeName,
            unReadNotifyCount,
            homePageCustomerInfo,
            getHomePageCustomerInfoError,
            places,
            placeTags,
            seasonInfo,
            activities,
            getActivityError,
            coupons,
            getCouponsError,
            activity,
            gotoLogin,
            openWebView,
            homeToOtherPage,
            homeScanCode,
            placeId,
            placeIdAry,
            themeIdAry,
            selectedNewsTab,
            showedNewsFilterTooltips,
            newsActivities,
            isLastPage,
            isActivityContentLoading,
            newsDataPage,
            gotoMemberFunc,
            showedShopsFilterTooltips,
            shopList,
            isShopLastPage,
            isShopContentLoading,
            shopsPage,
            selectedShopCategoryIds,
            selectedBusinessTypeIds,
            mapUrl,
            searchText,
            searchResultList,
            searchRecords,
            userLocation,
            storeInfo,
            igUserData,
            storeToOtherPage,
            badges,
            isMemberInitialComplete,
            customerInfo,
            customerAssets,
            customerGradeProgress,
            customerSessionsToday,
            showToastContent,
            toastContent,
            activateCard,
            memberScanCode,
            gotoCustomerFuncPage
        ) {
            // The builder receives holders rather than values. It also gets MutableState flags
            // such as showRequestNotifyBottomSheet, showChooserBottomSheet, showFilter,
            // showImageViewer, showShopFilter and showBarcodeCard. These are the same objects the
            // sheets and overlays below read, so the graph and those overlays share state.
            `HomeActivity$View$9$6$1`(
                activity,
                isLogin,
                gotoLogin,
                openWebView,
                homeToOtherPage,
                homeScanCode,
                placeId,
                hasRequestedNotify,
                showedCouponFloatBtnTooltips,
                showRequestNotifyBottomSheet,
                welcomeMsg,
                placeName,
                unReadNotifyCount,
                homePageCustomerInfo,
                getHomePageCustomerInfoError,
                places,
                placeTags,
                seasonInfo,
                activities,
                getActivityError,
                coupons,
                getCouponsError,
                rightType,
                showChooserBottomSheet,
                isLastPage,
                isActivityContentLoading,
                newsDataPage,
                gotoMemberFunc,
                placeIdAry,
                themeIdAry,
                selectedNewsTab,
                showedNewsFilterTooltips,
                showFilter,
                newsActivities,
                notice,
                noticeExpanded,
                imageViewerAry,
                imageViewerPos,
                showImageViewer,
                isShopLastPage,
                isShopContentLoading,
                shopsPage,
                mapUrl,
                showedShopsFilterTooltips,
                shopList,
                showShopFilter,
                selectedShopCategoryIds,
                selectedBusinessTypeIds,
                userLocation,
                searchText,
                searchResultList,
                searchRecords,
                storeInfo,
                storeToOtherPage,
                igUserData,
                alpha,
                customerInfo,
                activateCard,
                memberScanCode,
                gotoCustomerFuncPage,
                badges,
                isMemberInitialComplete,
                customerAssets,
                customerGradeProgress,
                customerSessionsToday,
                showToastContent,
                toastContent,
                showBarcodeCard
            ) as NavGraphBuilder.() -> Unit
        }
        // HOME_PAGE is the start destination, so it has to be a route that navGraph registers. The
        // page occupies the area given by pageConstraints.
        NavHost(navHostController, "HOME_PAGE", pageModifier, builder = navGraph)

        // Visibility comes from showChangePasswordBottomSheet. The sheet also gets the current
        // changePasswordState value, which may be null.
        ChangePasswordBottomSheet(
            showChangePasswordBottomSheet.value,
            changePasswordState.value,
            remember(activity) {
                // Both no-argument callbacks capture activity and the
                // showChangePasswordBottomSheet holder, and are rebuilt only when activity
                // changes.
                `HomeActivity$View$9$7$1`(activity, showChangePasswordBottomSheet) as () -> Unit
            },
            remember(activity) {
                `HomeActivity$View$9$8$1`(activity, showChangePasswordBottomSheet) as () -> Unit
            },
            remember(activity) {
                // Takes three strings and captures only activity, not the visibility flag.
                `HomeActivity$View$9$9$1`(activity) as (String, String, String) -> Unit
            }
        )

        // Shown while showRequestNotifyBottomSheet is true. The same holder is handed to the page
        // graph above, so the graph and this sheet work on one flag.
        TutorialBottomSheet(
            showRequestNotifyBottomSheet.value,
            remember(requestPermission, activity) {
                // Keyed on requestPermission and activity, and also captures the
                // showRequestNotifyBottomSheet holder.
                `HomeActivity$View$9$10$1`(
                    requestPermission, activity, showRequestNotifyBottomSheet
                ) as () -> Unit
            },
            remember(activity) {
                // The second callback captures only activity and the flag, not the permission
                // launcher.
                `HomeActivity$View$9$11$1`(activity, showRequestNotifyBottomSheet) as () -> Unit
            }
        )

        // News filter
        BasicBottomSheet(
            showFilter.value,
            null,
            rememberComposableLambda(
                -218109550,
                true,
                `HomeActivity$View$9$12`(
                    activity, allPlaces, placeIdAry, themeTags, themeIdAry, showFilter
                )
            ) as @Composable () -> Unit,
            remember { `HomeActivity$View$9$13$1`(showFilter) as () -> Unit }
        )

        // Visibility comes from noticeExpanded and the text from notice. Both holders are also
        // passed into the page graph, so the graph and this sheet share them.
        SingUpNoticeBottomSheet(
            noticeExpanded.value,
            notice.value,
            remember { `HomeActivity$View$9$14$1`(noticeExpanded) as () -> Unit }
        )

        // Shop filter
        BasicBottomSheet(
            showShopFilter.value,
            null,
            rememberComposableLambda(
                -162155575,
                true,
                `HomeActivity$View$9$15`(
                    activity,
                    userLocation,
                    shopSortType,
                    shopCategories,
                    selectedShopCategoryIds,
                    businessTypes,
                    selectedBusinessTypeIds,
                    showRequestLocationPermissionDialog,
                    showShopFilter
                )
            ) as @Composable () -> Unit,
            remember { `HomeActivity$View$9$16$1`(showShopFilter) as () -> Unit }
        )

        // Place chooser
        BasicBottomSheet(
            showChooserBottomSheet.value,
            null,
            rememberComposableLambda(
                539779018,
                true,
                `HomeActivity$View$9$17`(placeTags, activity, placeName, showChooserBottomSheet)
            ) as @Composable () -> Unit,
            remember { `HomeActivity$View$9$18$1`(showChooserBottomSheet) as () -> Unit },
            false
        )

        // Both overlays fade in and out over 800 ms. The location dialog's flag is also captured
        // by the shop filter sheet's content, so that sheet and this overlay share it.
        AnimatedVisibility(
            showRequestLocationPermissionDialog.value,
            enter = fadeIn(tween(800)),
            exit = fadeOut(tween(800)),
            content = rememberComposableLambda(
                1283265909,
                true,
                `HomeActivity$View$9$19`(activity, showRequestLocationPermissionDialog)
            ) as @Composable AnimatedVisibilityScope.() -> Unit
        )

        // The viewer's content captures imageViewerPos, imageViewerAry and showImageViewer, the
        // same holders the page graph receives.
        AnimatedVisibility(
            showImageViewer.value,
            enter = fadeIn(tween(800)),
            exit = fadeOut(tween(800)),
            content = rememberComposableLambda(
                -449350932,
                true,
                `HomeActivity$View$9$20`(imageViewerPos, imageViewerAry, showImageViewer)
            ) as @Composable AnimatedVisibilityScope.() -> Unit
        )

        // Emitted after the NavHost and the other sheets, so the card and its badge sheet draw
        // above them, in a box filling the whole layout.
        Box(Modifier.fillMaxSize()) {
            // Reading beta.floatValue here makes every change to beta recompose this content. The
            // card also gets isCodesReady and a customerBarcode that may be null.
            CustomerBarcodeCard(
                beta.floatValue,
                isCodesReady.value,
                customerBarcode.value,
                remember(activity) { `HomeActivity$View$9$21$1$1`(activity) as () -> Unit },
                remember { `HomeActivity$View$9$21$2$1`(showBadgeBottomSheet) as () -> Unit },
                remember { `HomeActivity$View$9$21$3$1`(showBarcodeCard) as () -> Unit }
            )
            // Placed in the same Box after the card, so this sheet draws above it. Its title comes
            // from a string resource and its content captures the customerBarcode holder.
            BasicBottomSheet(
                showBadgeBottomSheet.value,
                stringResource(R.string.my_additional_badge),
                rememberComposableLambda(
                    2015425880, true, `HomeActivity$View$9$21$4`(customerBarcode)
                ) as @Composable () -> Unit,
                remember { `HomeActivity$View$9$21$5$1`(showBadgeBottomSheet) as () -> Unit }
            )
        }

        // Keyed on scope and channel, with the start and end holders captured alongside them.
        val sideEffect = remember(scope, channel) {
            `HomeActivity$View$$inlined$ConstraintLayout$1$1`(
                scope, start, end, channel
            ) as () -> Unit
        }
        // SideEffect runs its block after every successful composition of this content, once the
        // children above have been composed in this pass.
        SideEffect(sideEffect)
    }
}
