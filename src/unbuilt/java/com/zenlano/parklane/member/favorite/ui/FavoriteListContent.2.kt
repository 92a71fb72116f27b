/*
 * Renders a LazyColumn of news items inside an existing ConstraintLayout. The column fills its
 * slot as placed by TabConstraint(tab) and scrolls with the caller's LazyListState. Its rows come
 * from NewsItemsBlock, which is fed the list, the event callback, the loading flags and the Lottie
 * result held in the constructor.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class FavoriteListContent(
    private val scope: ConstraintLayoutScope,
    private val content: ConstrainedLayoutReference,
    private val tab: ConstrainedLayoutReference,
    private val scrollState: LazyListState,
    private val newsAry: ArrayList<Activity>,
    private val action: (FavoriteListEvent) -> Unit,
    private val isSmartLoading: Boolean,
    private val loadingAnimate: LottieCompositionResult,
    private val isLastPage: Boolean,
) :
    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = with(scope) {
                Modifier
                    .fillMaxSize()
                    .constrainAs(content, remember(tab) { TabConstraint(tab) })
            }
                .padding(horizontal = 20.dp),
            state = scrollState,
            content = remember(newsAry, action, isSmartLoading, loadingAnimate, isLastPage) {
                NewsItemsBlock(
                    newsAry,
                    action,
                    isSmartLoading,
                    isLastPage,
                    loadingAnimate
                )
            }
        )
    }

}
