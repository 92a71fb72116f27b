/*
 * Adapts state held by the home activity into the arguments of the ShopPage composable. The
 * constructor captures State holders and a result launcher once. Content reads their current
 * values, so a change to any of them recomposes it. It also builds callbacks that route to the
 * activity's view model, its navigation controller or startActivity. The only state written here
 * is showShopFilter, which is set to true when the filter is opened.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.home.ui.shop.ShopPage

class ShopPageScreen(
    private val activity: HomeActivity,
    private val isShopLastPage: State<Boolean>,
    private val isShopContentLoading: State<Boolean>,
    private val shopsPage: State<Int>,
    private val gotoMemberFunc: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isLogin: State<Boolean>,
    private val mapUrl: State<String>,
    private val showedShopsFilterTooltips: State<Boolean?>,
    private val shopList: State<ArrayList<Shop>?>,
    private val showShopFilter: MutableState<Boolean>,
    private val selectedShopCategoryIds: State<ArrayList<Int>>,
    private val selectedBusinessTypeIds: State<ArrayList<Int>>
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A null tooltip flag counts as not yet shown.
        val showedTooltips = showedShopsFilterTooltips.value ?: false
        val shopsData = shopList.value
        val onLoadMore = HomeShopLoadAction(activity, isShopLastPage, isShopContentLoading, shopsPage)
        val isLastPage = isShopLastPage.value
        val isLoading = isShopContentLoading.value
        // The default filter flag is true exactly while showShopFilter is false.
        val isDefaultFilter = !showShopFilter.value
        // The badge turns on once any shop category or business type id is selected; for example,
        // one category and no types gives true.
        val isDefaultFilterBadge = selectedShopCategoryIds.value.size > 0 || selectedBusinessTypeIds.value.size > 0
        val onGotoMember =
            HomeFavoriteAction(activity, gotoMemberFunc)
        val onLogin =
            OnCollectClick(
                activity,
                isLogin = isLogin
            )
        // Navigates by a route string, which must match a destination registered on the activity's
        // nav host.
        val onGotoSearch = { activity.navHostController.navigate("STORES_SEARCH_PAGE") }
        // Opening the filter also calls setShopsFilterTooltips, the same call used to dismiss the
        // tooltip, before showing the filter.
        val onFilter = {
            activity.mViewModel.setShopsFilterTooltips()
            showShopFilter.value = true
        }
        val onDismissTooltips = { activity.mViewModel.setShopsFilterTooltips() }
        // A blank or empty map URL does nothing, so no ACTION_VIEW intent is launched.
        val onMap = {
            val currentMapUrl = mapUrl.value
            if (currentMapUrl.isNotBlank()) {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl.value))
                )
            }
        }
        // Shop type 0 opens place info, 1 opens shop info; other types are ignored
        val onItemSelect: (Shop) -> Unit = { shop ->
            when (shop.shopType) {
                0 -> activity.mViewModel.getPlaceInfo(shop.shopId)
                1 -> activity.mViewModel.getShopInfo(shop.shopId)
            }
        }
        // The arguments are positional, so their order must match ShopPage's parameter list.
        ShopPage(
            showedTooltips,
            shopsData,
            onLoadMore,
            isLastPage,
            isLoading,
            isDefaultFilter,
            isDefaultFilterBadge,
            onGotoMember,
            onLogin,
            onGotoSearch,
            onFilter,
            onDismissTooltips,
            onMap,
            onItemSelect
        )
    }
}
