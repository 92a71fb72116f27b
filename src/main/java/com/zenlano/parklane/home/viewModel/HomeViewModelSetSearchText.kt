/*
 * Emits the search text only when it changed, but reruns the shop search for the location either
 * way.
 */
package com.zenlano.parklane.home.viewModel

import kotlinx.coroutines.flow.asStateFlow

internal suspend fun HomeViewModel.applySearchText(newSearchText: String, location: String?) {
    if (newSearchText != _searchText.asStateFlow().value) {
        _searchText.emit(newSearchText)
    }
    getShopsBySearch(location = location)
}
