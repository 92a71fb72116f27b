/*
 * Registers seven navigation destinations for the home activity on a NavGraphBuilder. Each
 * destination is bound to a content object built from a subset of the states and result launchers
 * held in the constructor. The object is used as a function, so invoke must run inside a
 * navigation graph builder block, and every route string here must match the strings that
 * navigation calls use. Several states are handed to more than one page. The three image-viewer
 * states go to both the activity-info and store-info pages, rightType to both the home and member
 * pages, and gotoMemberFunc to four pages. A write made through one page is therefore seen by the
 * others.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.CustomerGradeProgress
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.IGUserData
import com.zenlano.parklane.api.model.result.MySessionToday
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.api.model.result.ToastContentJs
import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.localDB.StoreSearchRecord
import com.zenlano.parklane.member.rights.enums.MemberRightTab

/**
 * Holds only references. MutableState fields can be written by the pages they are passed to, while
 * State fields are exposed read-only. Each launcher starts an Intent and delivers the
 * ActivityResult to the callback it was registered with, so the same launcher passed to several
 * pages shares that one result handler.
 */
class HomeActivityView9_6_1(
    val homeActivity: HomeActivity,
    val isLogin: State<Boolean>,
    val gotoLogin: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val openWebView: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val homeToOtherPage: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val homeScanCode: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val placeId: State<Int>,
    val hasRequestedNotify: State<Boolean>,
    val showedCouponFloatBtnTooltips: State<Boolean>,
    val showRequestNotifyBottomSheet: MutableState<Boolean>,
    val welcomeMsg: State<String>,
    val placeName: State<String>,
    val unReadNotifyCount: State<Int>,
    val homePageCustomerInfo: State<HomePageCustomerInfo>,
    val getHomePageCustomerInfoError: State<Boolean>,
    val places: State<ArrayList<PlaceListItem>>,
    val placeTags: State<ArrayList<PlaceListItem>>,
    val seasonInfo: State<SeasonInfo>,
    val activities: State<ArrayList<Activity>>,
    val getActivityError: State<Boolean>,
    val coupons: State<CouponList>,
    val getCouponsError: State<Boolean>,
    val rightType: MutableState<MemberRightTab>,
    val showChooserBottomSheet: MutableState<Boolean>,
    val isLastPage: State<Boolean>,
    val isActivityContentLoading: State<Boolean>,
    val newsDataPage: State<Int>,
    val gotoMemberFunc: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val placeIdAry: State<ArrayList<Int>>,
    val themeIdAry: State<ArrayList<Int>>,
    val selectedNewsTab: State<NewsTabType>,
    val showedNewsFilterTooltips: State<Boolean>,
    val showFilter: MutableState<Boolean>,
    val newsActivities: State<ArrayList<Activity>>,
    val notice: MutableState<String>,
    val noticeExpanded: MutableState<Boolean>,
    val imageViewerAry: MutableState<ArrayList<String>>,
    val imageViewerPos: MutableState<Int>,
    val showImageViewer: MutableState<Boolean>,
    val isShopLastPage: State<Boolean>,
    val isShopContentLoading: State<Boolean>,
    val shopsPage: State<Int>,
    val mapUrl: State<String>,
    val showedShopsFilterTooltips: State<Boolean>,
    val shopList: State<ArrayList<Shop>>,
    val showShopFilter: MutableState<Boolean>,
    val selectedShopCategoryIds: State<ArrayList<Int>>,
    val selectedBusinessTypeIds: State<ArrayList<Int>>,
    val userLocation: State<String>,
    val searchText: State<String>,
    val searchResultList: State<ArrayList<Shop>>,
    val searchRecords: State<ArrayList<StoreSearchRecord>>,
    val storeInfo: State<StoreInfo>,
    val storeToOtherPage: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val igUserData: State<IGUserData>,
    val alpha: MutableFloatState,
    val customerInfo: State<CustomerInfo>,
    val activateCard: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val memberScanCode: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val gotoCustomerFuncPage: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val badges: State<AdditionalBagdes>,
    val isMemberInitialComplete: State<Boolean>,
    val customerAssets: State<CustomerAssets>,
    val customerGradeProgress: State<CustomerGradeProgress>,
    val customerSessionsToday: State<ArrayList<MySessionToday>>,
    val showToastContent: State<Boolean>,
    val toastContent: State<ToastContentJs>,
    val showBarcodeCard: MutableState<Boolean>,
) : Function1<NavGraphBuilder, Unit> {
    // Each composable call adds one destination. The integer given to composableLambdaInstance is
    // that content lambda's key, and it differs for every route.
    override fun invoke(
        navGraphBuilder: NavGraphBuilder
    ) {
        // Start page. Only a pop-enter transition is set, so returning to it after a page above is
        // popped scales it in. Its other transitions come from whatever the enclosing NavHost
        // defines.
        navGraphBuilder.composable(
            route = "HOME_PAGE",
            popEnterTransition = { scaleIn() },
            content = composableLambdaInstance(
                1115763963, true,
                HomeActivityView9_6_1_2(
                    homeActivity, isLogin, gotoLogin, openWebView,
                    homeToOtherPage, homeScanCode, placeId, hasRequestedNotify,
                    showedCouponFloatBtnTooltips, showRequestNotifyBottomSheet,
                    welcomeMsg, placeName, unReadNotifyCount,
                    homePageCustomerInfo, getHomePageCustomerInfoError,
                    places, placeTags, seasonInfo, activities,
                    getActivityError, coupons, getCouponsError,
                    rightType, showChooserBottomSheet
                )            )
        )

        // News list page. It receives its own paging state (last-page flag, loading flag and
        // current page number), the place and theme id filter lists, and the selected tab. Like
        // the home page, it scales in when it is returned to.
        navGraphBuilder.composable(
            route = "NEWS_PAGE",
            popEnterTransition = { scaleIn() },
            content = composableLambdaInstance(
                1822616356, true,
                HomeActivityView9_6_1_4(
                    homeActivity, isLastPage, isActivityContentLoading,
                    newsDataPage, gotoMemberFunc, isLogin,
                    openWebView, placeIdAry, themeIdAry, selectedNewsTab,
                    showedNewsFilterTooltips, showFilter, newsActivities
                )
            )
        )

        // The {activityId} path segment is read as an Int. For example, navigating to
        // NEWS_ACTIVITY_INFO/42 makes 42 available as the activityId argument of that back stack
        // entry. This page sets all four transitions to fades, so it fades both when opened and
        // when popped.
        navGraphBuilder.composable(
            route = "NEWS_ACTIVITY_INFO/{activityId}",
            arguments = listOf(navArgument("activityId") { type = NavType.IntType }),
            enterTransition = { fadeIn() },
            exitTransition = { fadeOut() },
            popEnterTransition = { fadeIn() },
            popExitTransition = { fadeOut() },
            content = composableLambdaInstance(
                -1878862269, true,
                HomeActivityView9_6_1_10(
                    homeActivity, gotoMemberFunc, isLogin, notice,
                    noticeExpanded, imageViewerAry, imageViewerPos, showImageViewer
                )
            )
        )

        // Stores list page. Its paging state (last-page flag, loading flag and page number) is
        // separate from the news list's, so paging one list does not move the other. It also gets
        // the map URL and both the shop-category and business-type filter selections.
        navGraphBuilder.composable(
            route = "STORES_PAGE",
            popEnterTransition = { scaleIn() },
            content = composableLambdaInstance(
                -1285373598, true,
                HomeActivityView9_6_1_12(
                    isShopLastPage, isShopContentLoading, homeActivity,
                    shopsPage, gotoMemberFunc, isLogin, mapUrl,
                    showedShopsFilterTooltips, shopList, showShopFilter,
                    selectedShopCategoryIds, selectedBusinessTypeIds
                )
            )
        )

        // Here initialState is the destination being left. Arriving from STORES_INFO_PAGE slides
        // this page up into place, and any other origin fades it in. No pop transitions are set.
        navGraphBuilder.composable(
            route = "STORES_SEARCH_PAGE",
            enterTransition = {
                when (initialState.destination.route) {
                    "STORES_INFO_PAGE" -> slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
                    else -> fadeIn()
                }
            },
            content = composableLambdaInstance(
                -691884927, true,
                HomeActivityView9_6_1_14(
                    homeActivity, userLocation, searchText,
                    searchResultList, searchRecords
                    )
            )
        )

        // The enter transition depends on the previous route: it fades from the stores list,
        // slides up from search, and fades from anywhere else. For the pop case, if the user opens
        // search from this page and then goes back, initialState is STORES_SEARCH_PAGE, so this
        // page slides in downward, mirroring the upward slide the search page made. Any other
        // return fades in.
        navGraphBuilder.composable(
            route = "STORES_INFO_PAGE",
            enterTransition = {
                when (initialState.destination.route) {
                    "STORES_PAGE" -> fadeIn()
                    "STORES_SEARCH_PAGE" -> slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
                    else -> fadeIn()
                }
            },
            popEnterTransition = {
                when (initialState.destination.route) {
                    "STORES_SEARCH_PAGE" -> slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down)
                    else -> fadeIn()
                }
            },
            content =  composableLambdaInstance(
                -98396256, true,
                HomeActivityView9_6_1_17(
                    storeInfo, homeActivity, isLogin,
                    storeToOtherPage, igUserData, imageViewerPos,
                    imageViewerAry, showImageViewer
                )
            )
        )

        // Member page, with no transitions set. It receives the writable alpha float state, the
        // member data and badge states, the toast and barcode-card flags, and the same rightType
        // state object that the home page is given.
        navGraphBuilder.composable(
            route = "MEMBER_PAGE",
            content = composableLambdaInstance(
                495092415, true,
                HomeActivityView9_6_1_18(
                    alpha, homeActivity, gotoMemberFunc, customerInfo,
                    activateCard, memberScanCode, gotoLogin, gotoCustomerFuncPage,
                    isLogin, badges, isMemberInitialComplete, unReadNotifyCount,
                    customerAssets, customerGradeProgress, customerSessionsToday,
                    showToastContent, toastContent, showBarcodeCard,
                    rightType
                )
            )
        )
    }
}
