/*
 * Renders the recent-search list inside a ConstraintLayout and places it just below the search
 * reference through SearchPageBelowConstraint. The lazy column shows a bold header, one
 * SearchRecordItem per stored record and a trailing ClearAllRecordItem. Record clicks and the
 * clear action go to the caller's callbacks. Touches on the list clear keyboard focus but are not
 * consumed, so scrolling still works.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.localDB.StoreSearchRecord

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConstraintLayoutScope.RecordList(
    lcHistory: ConstrainedLayoutReference,
    clSearch: ConstrainedLayoutReference,
    focusManager: FocusManager,
    searchRecords: ArrayList<StoreSearchRecord>,
    onRecordClicked: (StoreSearchRecord) -> Unit,
    clearRecordAction: () -> Unit
) {
    // SearchPageBelowConstraint links with no margin, so the 24 dp top padding is the only gap
    // below the search area. Items are spaced 12 dp apart.
    LazyColumn(
        modifier = Modifier
            .padding(
                top = 24.dp
            )
            .constrainAs(
                ref = lcHistory,
                constrainBlock = SearchPageBelowConstraint(clSearch)
            )
            .pointerInteropFilter(
                onTouchEvent = SearchPageFocusClearTouch(focusManager)
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        item {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "최근 검색어",
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Start
            )
        }

        // Each row hands its own record to onRecordClicked. An empty list leaves only the header
        // and the clear row.
        items(searchRecords) { record ->
            SearchRecordItem(record) { onRecordClicked.invoke(record) }
        }

        // ClearAllRecordItem is built with the clear action and then invoked with this item's
        // LazyItemScope.
        item { ClearAllRecordItem(clearRecordAction)(this) }
    }
}
