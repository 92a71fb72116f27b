/*
 * Switches the favorites list to another type, clearing paging state and both lists, then fetching
 * that type's collection.
 */
package com.zenlano.parklane.member.favorite.viewModel

import com.zenlano.parklane.member.favorite.enums.FavoriteType
import kotlinx.coroutines.flow.asStateFlow

suspend fun FavoriteViewModel.applyFavoriteType(type: FavoriteType) {
    // Reselecting the current type keeps loaded data.
    if (type == _favoriteType.asStateFlow().value) return

    _favoriteType.emit(type)
    _page.emit(1)
    _isLastPage.emit(false)
    _isSmartLoading.emit(false)
    _newsAry.emit(null)
    _storeAry.emit(null)

    when (type) {
        FavoriteType.STORE -> getCustomerShopCollections()
        else -> getCustomerActivityCollections()
    }
}
