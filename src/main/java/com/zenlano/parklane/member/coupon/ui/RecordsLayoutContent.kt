/*
 * Emits the records list inside a constraint layout scope. It is a LazyColumn bound to the
 * lcRecords reference, positioned below tl by RecordsListConstraint, and filled with the three
 * placeholder items from PlaceholderItemsBuilder.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class RecordsLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val lcRecords: ConstrainedLayoutReference,
    private val tl: ConstrainedLayoutReference
) {
    @Composable
    fun Content() {
        LazyColumn(
            modifier = with(scope) {
                // The constraint is remembered with tl as its key, so a new RecordsListConstraint
                // is made only when that reference changes.
                Modifier.fillMaxSize().constrainAs(
                    lcRecords,
                    remember(tl) { RecordsListConstraint(tl) }
                )
            },
            content = PlaceholderItemsBuilder
        )
    }
}
