/*
 * Fills a caller-supplied ConstraintLayoutScope with the favorites grid, whose constraints are
 * built from the tab reference, and offsets it down by the status bar height. Shop cards come
 * first, each keyed and spanned by shared helpers. Every card reports changes and store taps back
 * through action as FavoriteListEvent values. After the cards the grid may add a full-width
 * looping loading animation, then a full-width footer marking the last page.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.home.ui.shop.ShopItem
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent
import com.zenlano.parklane.util.Extension

@Composable
fun FavoriteListContent(
    scope: ConstraintLayoutScope,
    contentRef: ConstrainedLayoutReference,
    tab: ConstrainedLayoutReference,
    listState: LazyGridState,
    storeAry: ArrayList<Shop>,
    action: (FavoriteListEvent) -> Unit,
    isSmartLoading: Boolean,
    loadingAnimate: LottieComposition?,
    isLastPage: Boolean
) {
    // run makes the ConstraintLayoutScope the receiver, so constrainAs is available on the grid's
    // modifier.
    scope.run{
        LazyVerticalGrid(
            columns = FavoriteListViewGridCells(),
            modifier = Modifier.padding(top = Extension.statusBarHeight)
                .constrainAs(contentRef, FavoriteListTabConstraints(tab)),
            state = listState,
            contentPadding = PaddingValues(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Lazy grids require unique keys, so the shop-id selector must not return the same key
            // for two shops, nor the string the footer uses.
            items(storeAry,
                key = FavoriteListViewShopIdSelector,
                span = FavoriteListViewSpanLambda){
                    data ->
                ShopItem(
                    data,
                    false,
                    FavoriteListViewItemChangedLambda(action),
                    FavoriteListViewGotoStoreLambda(action, data)
                )
            }

            //是否顯示loading
            if(isSmartLoading){
                item(span = FavoriteListViewMaxLineSpan) {
                    LottieAnimation(composition = loadingAnimate, modifier = Modifier.fillMaxWidth(), iterations = Int.MAX_VALUE)
                }
            }

            // Both trailing items can show at once; when loading and last page are both true, the
            // animation sits above the footer.
            if(isLastPage){
                item(key = "no more", span = FavoriteListViewMaxLineSpan) {
                    FavoriteListFooter()
                }
            }
        }
    }
}
