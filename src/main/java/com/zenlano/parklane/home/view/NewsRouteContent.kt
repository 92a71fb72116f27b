/*
 * Renders the news route from state holders and result launchers that the caller supplies. It
 * turns them into remembered callback objects, then passes the current values and those callbacks
 * to NewsPage. showFilter is the only mutable holder, and several callbacks share it, so they all
 * act on the same flag that NewsPage reads.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.home.ui.event.NewsPage

class NewsRouteContent(
    private val activity: HomeActivity,
    private val isLastPage: State<Boolean>,
    private val isActivityContentLoading: State<Boolean>,
    private val newsDataPage: State<Int>,
    private val gotoMemberFunc: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isLogin: State<Boolean>,
    private val openWebView: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val placeIdAry: State<ArrayList<Int>>,
    private val themeIdAry: State<ArrayList<Int>>,
    private val selectedNewsTab: State<NewsTabType>,
    private val showedNewsFilterTooltips: State<Boolean>,
    private val showFilter: MutableState<Boolean>,
    private val newsActivities: State<ArrayList<Activity>>,
) {
    /**
     * Each callback survives recomposition and is rebuilt only when one of its remember keys
     * changes; handlers receive the State holders themselves, not snapshots of their values.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        val onFilterToggle = remember(activity) { NewsFilterTooltipShownAction(activity, showFilter) }
        val onFilterChange = remember(activity) { NewsTabClickAction(activity, showFilter) }
        val onGotoMember = remember(activity, gotoMemberFunc) { OpenNewsFavoritesAction(activity, gotoMemberFunc) }
        val onLoginCheck = remember(isLogin, activity) { NewsCollectionToggleAction(activity, isLogin) }
        // With no keys, this one is created once and kept for as long as this call stays in the
        // composition.
        val onHideFilter = remember { ShowFilterAction(showFilter) }
        val onOpenWebView = remember(activity, openWebView) { NewsLinkOpenAction(activity, showFilter, openWebView) }
        val onLoadMoreNews = remember(isLastPage, isActivityContentLoading, activity, newsDataPage) { LoadMoreNewsAction(activity, isLastPage, isActivityContentLoading, newsDataPage) }
        val onNewsClick = remember(activity) { NewsClickAction(activity) }

        // Reading each .value here subscribes this composable to that state, so any change
        // recomposes it and NewsPage receives the new values.
        NewsPage(placeIdAry.value, themeIdAry.value, selectedNewsTab.value, showedNewsFilterTooltips.value, onFilterToggle, newsActivities.value, onLoadMoreNews, isLastPage.value, isActivityContentLoading.value, showFilter.value, onFilterChange, onGotoMember, onLoginCheck, onHideFilter, onOpenWebView, onNewsClick)
    }
}
