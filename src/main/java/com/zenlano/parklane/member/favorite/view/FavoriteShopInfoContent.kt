/*
 * Builds the shop detail screen shown as one destination of the favorites navigation graph,
 * drawing on the shared store and profile states it is given. Each user action from the shop UI is
 * routed to the hosting activity, its view model, the nav controller or an activity launcher,
 * usually after logging an analytics event. Opening the image viewer writes into three hoisted
 * states owned by the caller, which renders the viewer itself. Nothing is drawn until a store has
 * been loaded into storeInfoState.
 */
package com.zenlano.parklane.member.favorite.view

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.IGUserData
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.home.ui.shop.ShopInfo
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.member.rights.view.MemberRightsActivity
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

/**
 * Navigation destination content that shows the selected shop's details on the favorites screen.
 */
class FavoriteShopInfoContent(
    private val storeInfoState: State<StoreInfo?>,
    private val activity: FavoriteActivity,
    private val navController: NavHostController,
    private val storeLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val igUserDataState: State<IGUserData?>,
    private val imageViewerPosState: MutableState<Int>,
    private val imageViewerAryState: MutableState<ArrayList<String>>,
    private val showImageViewerState: MutableState<Boolean>,
) {
    /**
     * Destination body for the favorites NavHost.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading the state inside the composable makes the screen recompose when the store
        // changes. While it is null nothing is emitted, and the UI state is reset to None on every
        // composition that has a store.
        storeInfoState.value?.let { storeInfo ->
            activity.mViewModel.setUiState(ScreenState.None)
            // The like and favorite callbacks receive the current liked flag and send its
            // negation, so the request flips the state; an isLike of true asks the view model to
            // remove the item from the collection.
            ShopInfo(
                storeInfo = storeInfo,
                data = igUserDataState.value,
                backAction = {
                    navController.popBackStack()
                },
                shareAction = { shareTitle, linkUrl ->
                    AnalyticsLogger.sendGAEvent(GAEvent.Shop_Share_Click)
                    activity.shareAction(
                        text = ResourceUtil.getString(
                            R.string.shop_share_text, shareTitle, Extension.convertParklaneUrl(linkUrl)
                        )
                    )
                },
                likeAction = { venueId, collectionType, isLike ->
                    AnalyticsLogger.sendGAEvent(GAEvent.Shop_Collect_Click)
                    activity.mViewModel.updateCustomerCollection(venueId, collectionType, !isLike)
                },
                navAction = {
                    if (it != null) {
                        // A null address is ignored, so the tap does nothing.
                        activity.navigationByAddress(it)
                    }
                },
                callAction = {
                    if (it != null) {
                        // A null phone number is ignored in the same way, so no call is started.
                        activity.callPhone(it)
                    }
                },
                gotoBadgeAction = { basicInfoId ->
                    AnalyticsLogger.sendGAEvent(GAEvent.Shop_Additional_Click)
                    storeLauncher.launch(
                        MemberRightsActivity.getIntentById(activity, basicInfoId)
                    )
                    activity.slideInRight(closeSelf = false)
                },
                openImageViewer = { index ->
                    storeInfo.imageUrls?.let {
                        // The position and list are written before the visibility flag, so the
                        // viewer has its data by the time it is shown. With 5 image URLs and index
                        // 2, it opens on the third image. If imageUrls is null, the viewer stays
                        // closed.
                        imageViewerPosState.value = index
                        imageViewerAryState.value = it
                        // Setting this flag is what makes the caller display the viewer; it is not
                        // reset here.
                        showImageViewerState.value = true
                    }
                },
                onCouponItemClicked = {
                    AnalyticsLogger.sendGAEvent(
                        GAEvent.Shop_Related_Perk_Click,
                        additionalParam = arrayOf(GAEvent.Shop_Related_Perk_Click.additionalParamKey to it.perkName)
                    )
                    AnalyticsLogger.sendGAEvent(
                        GAEvent.Perk_Source_Page, additionalParam = arrayOf(GASourcePage.ShopDetail.additionalParam)
                    )
                    activity.startActivity(CouponInfoActivity.getIntent(activity, it.perkId))
                    activity.slideInBottom(closeSelf = false)
                },
                onActivityFavoriteClicked = { activityId, isLike ->
                    activity.mViewModel.updateCustomerCollection(
                        activityId,
                        CollectionType.ACTIVITY,
                        !isLike
                    )
                },
                onActivityItemClicked = {
                    AnalyticsLogger.sendGAEvent(
                        GAEvent.Shop_Activity_Single_Click,
                        additionalParam = arrayOf(GAEvent.Shop_Activity_Single_Click.additionalParamKey to it.activityName)
                    )
                    when (it.activityType) {
                        // Web activities open a separate screen, and every other activity type
                        // stays inside this navigation graph.
                        ActivityType.WebView -> {
                            val linkUrl = it.linkUrl
                            // This uses startActivity rather than storeLauncher, so unlike
                            // openWebViewAction, no result comes back to this screen.
                            activity.startActivity(WebViewActivity.getIntent(activity, linkUrl))
                            // closeSelf = false keeps the favorites activity underneath the new
                            // screen.
                            activity.slideInBottom(closeSelf = false)
                        }

                        else -> {
                            // The source-page event is logged only for the in-graph branch; the
                            // web branch logs just the click event above.
                            AnalyticsLogger.sendGAEvent(
                                GAEvent.Activity_Source_Page,
                                additionalParam = arrayOf(GASourcePage.ShopDetail.additionalParam)
                            )
                            // The activity id is put into the route, so an id of 42 gives
                            // "NEWS_INFO/42". This only works if the favorites NavHost declares a
                            // matching route pattern.
                            navController.navigate(route = "NEWS_INFO/${it.activityId}")
                        }
                    }
                },
                openWebViewAction = {
                    storeLauncher.launch(WebViewActivity.getIntent(activity, it))
                    activity.slideInBottom(closeSelf = false)
                },
                openViewByUrl = {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                })
        }
    }
}
