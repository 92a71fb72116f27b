/*
 * Renders the home page navigation destination by passing the activity's observed state and a set
 * of callback objects into HomePage. Each State holder is read with .value during composition, so
 * Compose recomposes this destination whenever any of them changes. The callbacks are small
 * classes that hold the activity, the launchers, or the State holders themselves rather than
 * snapshots of their values, so a handler sees the current values when it runs. The nested classes
 * send web links to a launcher, forward tooltip and authentication events to the view model, and
 * write the chooser sheet flag.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.home.ui.main.HomePage
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import java.util.ArrayList

/**
 * The constructor only stores references, and nothing is read until invoke runs inside
 * composition. The launchers are ManagedActivityResultLauncher instances, which come from
 * rememberLauncherForActivityResult in a composable, so the caller must create them there.
 */
class HomeActivityView9612(
    private val activity: HomeActivity,
    private val isLoginDelegate: State<Boolean>,
    private val gotoLogin: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val openWebView: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val homeToOtherPage: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val homeScanCode: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val placeIdDelegate: State<Int>,
    private val hasRequestedNotifyDelegate: State<Boolean?>,
    private val showedCouponFloatBtnTooltipsDelegate: State<Boolean>,
    private val showRequestNotifyBottomSheetDelegate: MutableState<Boolean>,
    private val welcomeMsgDelegate: State<String?>,
    private val placeNameDelegate: State<String?>,
    private val unReadNotifyCountDelegate: State<Int>,
    private val homePageCustomerInfoDelegate: State<HomePageCustomerInfo?>,
    private val getHomePageCustomerInfoErrorDelegate: State<Boolean>,
    private val placesDelegate: State<ArrayList<PlaceListItem?>?>,
    private val placeTagsDelegate: State<ArrayList<PlaceListItem?>?>,
    private val seasonInfoDelegate: State<SeasonInfo?>,
    private val activitiesDelegate: State<ArrayList<Activity?>?>,
    private val getActivityErrorDelegate: State<Boolean>,
    private val couponsDelegate: State<CouponList?>,
    private val getCouponsErrorDelegate: State<Boolean>,
    private val rightTypeDelegate: MutableState<MemberRightTab?>,
    private val showChooserBottomSheetDelegate: MutableState<Boolean>
) {
    // Home page destination of the navigation graph.
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // showRequestNotifyMsg is true when hasRequestedNotify is still null or either of the
        // other two flags is true. For example, false, false, false gives false, while null alone
        // gives true. A null place name falls back to the all_place string resource. Every
        // callback argument is a fresh instance on each recomposition.
        HomePage(
            isLogin = isLoginDelegate.value,
            showRequestNotifyMsg = hasRequestedNotifyDelegate.value == null || showedCouponFloatBtnTooltipsDelegate.value || showRequestNotifyBottomSheetDelegate.value,
            onLogin = HomeActivityView961211(activity = activity),
            welcomeMsg = welcomeMsgDelegate.value,
            placeName = placeNameDelegate.value ?: stringResource(R.string.all_place),
            unReadNotifyCount = unReadNotifyCountDelegate.value,
            homePageCustomerInfo = homePageCustomerInfoDelegate.value,
            getHomePageCustomerInfoError = getHomePageCustomerInfoErrorDelegate.value,
            activitiesSelector = HomeActivityView961221(
                activity = activity,
                isLoginDelegate = isLoginDelegate
            ),
            onNotify = HomeActivityView961231(
                gotoLogin = gotoLogin,
                activity = activity
            ),
            places = placesDelegate.value,
            placeTags = placeTagsDelegate.value,
            seasonInfo = seasonInfoDelegate.value,
            activities = activitiesDelegate.value,
            getActivityError = getActivityErrorDelegate.value,
            onCollectActivity = HomeActivityView961241(
                activity = activity,
                isLoginDelegate = isLoginDelegate
            ),
            onOpenWebView = HomeActivityView961251(
                activity = activity,
                openWebView = openWebView
            ),
            onCollectPlace = HomeActivityView961261(activity = activity),
            coupons = couponsDelegate.value,
            getCouponsError = getCouponsErrorDelegate.value,
            onHideTooltipMsg = HomeActivityView961271(activity = activity),
            onTriggerAuthentication = HomeActivityView961281(activity = activity),
            onGotoMemberFunc = HomeActivityView961291(
                activity = activity,
                homeToOtherPage = homeToOtherPage,
                homeScanCode = homeScanCode,
                rightTypeDelegate = rightTypeDelegate,
                placeIdDelegate = placeIdDelegate
            ),
            onShowChooser = HomeActivityView9612101(showChooserBottomSheetDelegate = showChooserBottomSheetDelegate)
        )
    }

    // Opens a link in the web view screen; unlike NewsLinkOpenAction, it checks no filter flag, so
    // every call launches.
    class HomeActivityView961251(
        private val activity: HomeActivity,
        private val openWebView: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) : Function1<@JvmSuppressWildcards String, @JvmSuppressWildcards Unit> {
        override fun invoke(url: String): Unit {
            val intent = WebViewActivity.getIntent(activity, url)
            openWebView.launch(intent)
            // The activity's bottom slide-in runs after the launch, in the same order as in the
            // news link action.
            activity.slideInBottom(false)
        }
    }

    // Forwards the tooltip hide event to the view model, with no arguments or checks.
    class HomeActivityView961271(private val activity: HomeActivity) :
        Function0<@JvmSuppressWildcards Unit> {
        override fun invoke(): Unit {
            activity.mViewModel.hideTooltips()
        }
    }

    // Emits the authentication trigger on the view model; no login check happens here.
    class HomeActivityView961281(private val activity: HomeActivity) :
        Function0<@JvmSuppressWildcards Unit> {
        override fun invoke(): Unit {
            activity.mViewModel.emitTriggerAuthentication()
        }
    }

    // Sets the chooser sheet flag to the value passed in, so HomePage can both open and close the
    // sheet, and readers of that state recompose.
    class HomeActivityView9612101(private val showChooserBottomSheetDelegate: MutableState<Boolean>) :
        Function1<@JvmSuppressWildcards Boolean, @JvmSuppressWildcards Unit> {
        override fun invoke(show: Boolean): Unit {
            showChooserBottomSheetDelegate.value = show
        }
    }
}
