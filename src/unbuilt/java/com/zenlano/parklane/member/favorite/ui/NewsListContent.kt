/*
 * Fills the favorite news lazy column: one row per activity via NewsItemContent, followed by a
 * single LoadingFooter item, so the footer always comes after every news row.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.member.favorite.event.FavoriteListEvent

class NewsListContent(
    private val newsAry: ArrayList<Activity>,
    private val action: (FavoriteListEvent) -> Unit,
    private val isSmartLoading: Boolean,
    private val isLastPage: Boolean,
    private val loadingAnimate: LottieCompositionResult
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val arrayList: List<Activity> = newsAry
        val function1: (FavoriteListEvent) -> Unit = action
        // With key null the list keys rows by position, and NoItemKey gives every row a null
        // content type; the group key matches the trace key inside NewsItemContent.
        lazyColumn.items(
            count = arrayList.size,
            key = null,
            contentType = ItemContentTypeLookup(NoItemKey, arrayList),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                NewsItemContent(arrayList, function1)
            )
        )
        lazyColumn.item(
            content = composableLambdaInstance(
                -1782806447,
                true,
                LoadingFooter(isSmartLoading, isLastPage, loadingAnimate)
            )
        )
    }
}
