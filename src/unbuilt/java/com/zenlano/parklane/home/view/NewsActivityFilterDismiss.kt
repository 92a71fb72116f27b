/*
 * Hides the news filter by writing false to the shared showFilter state through HomeActivity.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class NewsActivityFilterDismiss(
    private val showFilter: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        HomeActivity.setShowFilter(showFilter, false)
    }
}
