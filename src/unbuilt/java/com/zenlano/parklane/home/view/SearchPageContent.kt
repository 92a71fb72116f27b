/*
 * Renders the search destination. It starts searchLaunchEffect when the destination enters
 * composition, reads the current search text, results and records from shared State, and passes
 * them to SearchPage together with remembered action objects. Reading the State values here makes
 * the page recompose when they change. Remembering the actions keeps the same callback instances
 * across recompositions unless homeActivity or userLocation change.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.home.ui.shop.SearchPage
import com.zenlano.parklane.localDB.StoreSearchRecord

internal class SearchPageContent(
    private val homeActivity: HomeActivity,
    private val userLocation: State<String>,
    private val searchText: State<String>,
    private val searchResultList: State<ArrayList<Shop>>,
    private val searchRecords: State<ArrayList<StoreSearchRecord>>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Keyed on Unit, so the effect runs once each time this content enters composition and is
        // never restarted by recomposition.
        LaunchedEffect(Unit) {
            searchLaunchEffect(homeActivity)
        }
        val text = searchText.value
        val searchResults = searchResultList.value
        val searchRecordList = searchRecords.value
        val onClearClick = remember(homeActivity) { SearchClearAction(homeActivity) }
        val onSubmit = remember(homeActivity) { SearchSubmitAction(homeActivity) }
        // The key is the userLocation State object itself, so a new State instance rebuilds the
        // action but a new value inside it does not.
        val onLocationClick = remember(homeActivity, userLocation) {
            SearchLocationAction(homeActivity, userLocation)
        }
        val onStoreClick = remember(homeActivity) { SearchItemAction(homeActivity) }
        val onMoreLoading = remember(homeActivity) { SearchMoreAction(homeActivity) }
        val onSearchLabelClick = remember(homeActivity) { SearchRecordAction(homeActivity) }
        SearchPage(
            searchText = text,
            searchResult = searchResults,
            searchRecords = searchRecordList,
            onTextClear = onClearClick,
            onTextSearch = onSubmit,
            onClickLocation = onLocationClick,
            onSelectStore = onStoreClick,
            onMoreLoading = onMoreLoading,
            onHistoryLabelClick = onSearchLabelClick
        )
    }
}
