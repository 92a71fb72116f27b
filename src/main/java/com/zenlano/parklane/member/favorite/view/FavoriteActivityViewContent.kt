/*
 * Draws the favorites list and handles each list event. It reads its State holders every time it
 * composes, so the list always shows the current tab, items and paging flags. Tab changes, paging,
 * favorite toggles and store details go to the activity's view model. Single news items open
 * inside the nav host. Returning to the news or store list sets a result with a ROUTE extra and
 * slides the activity out.
 */
package com.zenlano.parklane.member.favorite.view

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent
import com.zenlano.parklane.member.favorite.ui.FavoriteList

class FavoriteActivityViewContent(
    private val activity: FavoriteActivity,
    private val isLastPage: State<Boolean>,
    private val isSmartLoading: State<Boolean>,
    private val navHostController: NavHostController,
    private val selectedType: State<FavoriteType?>,
    private val newsAry: State<ArrayList<Activity>?>,
    private val storeAry: State<ArrayList<Shop>?>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // When selectedType is null, the elvis return leaves invoke before FavoriteList is
        // composed, so nothing is drawn until a type is set.
        FavoriteList(
            modifier = Modifier.fillMaxSize(),
            selectedType = selectedType.value ?: return,
            changeTabAction = { type ->
                activity.mViewModel.setType(type)
            },
            newsAry = newsAry.value,
            storeAry = storeAry.value,
            isLastPage = isLastPage.value,
            isSmartLoading = isSmartLoading.value,
            action = { event ->
                when (event) {
                    is FavoriteListEvent.LoadMore -> {
                        // These State values are read when the event fires, not when the lambda
                        // was built. Load-more requests are dropped while a load is running or
                        // once the last page is reached.
                        if (!isLastPage.value && !isSmartLoading.value) {
                            activity.mViewModel.loadMore()
                        }
                    }

                    is FavoriteListEvent.ItemFavoriteChanged -> {
                        // The flag is inverted, so an item whose isCollect is true is sent as
                        // false (removed), and the reverse.
                        activity.mViewModel.updateCustomerCollection(event.id, event.type, !event.isCollect)
                    }

                    is FavoriteListEvent.OpenWebView -> {
                        // ACTION_VIEW with the parsed URL lets the system choose which app opens
                        // the link.
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                        activity.startActivity(i)
                    }

                    is FavoriteListEvent.GotoNewsList -> {
                        val i = Intent()
                        // The ROUTE value NEWS_PAGE tells this exit apart from the store-list
                        // exit, which sends STORES_PAGE with the same RESULT_OK.
                        i.putExtra("ROUTE", "NEWS_PAGE")
                        activity.setResult(RESULT_OK, i)
                        activity.slideOutRight(true)
                    }

                    is FavoriteListEvent.GotoNews -> {
                        // The route is built from activityId, so an id of 42 navigates to
                        // "NEWS_INFO/42" inside this activity's nav host.
                        navHostController.navigate("NEWS_INFO/${event.activity.activityId}")
                    }

                    is FavoriteListEvent.GotoStoreList -> {
                        val i = Intent()
                        i.putExtra("ROUTE", "STORES_PAGE")
                        activity.setResult(RESULT_OK, i)
                        activity.slideOutRight(true)
                    }

                    is FavoriteListEvent.GotoStore -> {
                        // Shop type 0 loads place info, 1 loads shop info; other types do nothing
                        when (event.store.shopType) {
                            0 -> {
                                activity.mViewModel.getPlaceInfo(event.store.shopId)
                            }

                            1 -> {
                                activity.mViewModel.getShopInfo(event.store.shopId)
                            }
                        }
                    }

                    is FavoriteListEvent.Back -> {
                        // This exit finishes without calling setResult here, unlike the two list
                        // exits.
                        activity.finish()
                    }
                }
            }
        )
    }
}
