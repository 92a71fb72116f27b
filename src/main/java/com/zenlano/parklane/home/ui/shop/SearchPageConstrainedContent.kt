/*
 * Shows search results as a scrolling column inside the caller's ConstraintLayout scope, with a
 * title row followed by one row per shop. Each row's click is passed to onItemClicked. Placement
 * comes from SearchPageFillConstraint built on clSearch, and touches go to
 * SearchPageFocusClearTouch, which is given the focus manager.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.api.model.result.Shop

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ResultList(
    scope: ConstraintLayoutScope,
    lcContent: ConstrainedLayoutReference,
    clSearch: ConstrainedLayoutReference,
    focusManager: FocusManager,
    searchResults: ArrayList<Shop>,
    onItemClicked: (shop: Shop) -> Unit
) {
    with(scope) {
        LazyColumn(
            modifier = Modifier
                .padding(top = 24.dp)
                .constrainAs(lcContent, SearchPageFillConstraint(clSearch))
                .pointerInteropFilter(onTouchEvent = SearchPageFocusClearTouch(focusManager))

        ) {
            // The title row is always first, even when searchResults is empty.
            item { searchResultTitle() }
            items(searchResults) { item ->
                SearchResultItem(shop = item, homePage = item != searchResults.last()){
                    onItemClicked(item)
                }
            }
        }
    }
}
