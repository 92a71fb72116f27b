/*
 * Renders the store detail destination. When store info is present, it resets the screen state and
 * draws ShopInfo with every callback wired in. Most callbacks come from the activity's
 * shopInfoCallback factories, which are given the login, launcher and image-viewer state held
 * here. Two callbacks are built inline: one opens a coupon screen and logs analytics events, and
 * the other toggles a collection. While store info is null, nothing is drawn.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.api.model.result.IGUserData
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.home.ui.shop.ShopInfo
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.AnalyticsLogger

/**
 * Holds only caller-owned state and launchers, and reads their current values on each composition.
 */
internal class HomeStoreInfoContent(
    private val storeInfo: State<StoreInfo?>,
    private val activity: HomeActivity,
    private val isLogin: State<Boolean>,
    private val storeToOtherPage: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val igUserData: State<IGUserData?>,
    private val imageViewerPos: MutableState<Int>,
    private val imageViewerAry: MutableState<ArrayList<String>>,
    private val showImageViewer: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Null store info draws nothing and leaves the UI state as it was.
        storeInfo.value?.let { shopInfo ->
            activity.mViewModel.setUiState(ScreenState.None)
            ShopInfo(
                shopInfo,
                igUserData.value,
                activity.shopInfoCallback1(),
                activity.shopInfoCallback2(),
                activity.shopInfoCallback3(isLogin),
                activity.shopInfoCallback4(),
                activity.shopInfoCallback5(),
                activity.shopInfoCallback6(storeToOtherPage),
                activity.shopInfoCallback7(shopInfo, imageViewerPos, imageViewerAry, showImageViewer),
                { coupon ->
                    val paramValue = coupon.perkName
                    // Logs the tapped perk's name under this event's own extra-parameter key.
                    AnalyticsLogger.sendGAEvent(GAEvent.Shop_Related_Perk_Click,
                        params = *arrayOf(GAEvent.Shop_Related_Perk_Click.additionalParamKey to paramValue))
                    // Records the shop detail page as the source that led to the perk.
                    AnalyticsLogger.sendGAEvent(GAEvent.Perk_Source_Page,
                        params = *arrayOf(GASourcePage.ShopDetail.additionalParam))
                    // A plain startActivity call, so no result comes back here, unlike the
                    // launcher handed to other callbacks.
                    activity.startActivity(CouponInfoActivity.getIntent(activity, coupon.perkId))
                    activity.slideInBottom(false)
                },
                { id, isCollected ->
                    // Collecting requires a logged-in user
                    if (!isLogin.value) {
                        // Guests only see the login prompt, and no collection request is sent.
                        activity.mViewModel.setShowNeedLoginDialog(true)
                    } else {
                        // Sends the negated flag, so isCollected true asks for removal; the item
                        // is recorded as CollectionType.ACTIVITY.
                        activity.mViewModel.updateCustomerCollection(id, CollectionType.ACTIVITY, !isCollected)
                    }
                },
                activity.shopInfoCallback10(),
                activity.shopInfoCallback11(storeToOtherPage),
                activity.shopInfoCallback12()
            )
        }
    }
}
