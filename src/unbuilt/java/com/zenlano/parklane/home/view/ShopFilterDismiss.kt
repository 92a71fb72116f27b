/*
 * Hides the shop filter by writing false to the shared showShopFilter state through HomeActivity.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class ShopFilterDismiss (
    private val showShopFilter: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        HomeActivity.setShowShopFilter(showShopFilter, false)
    }
}
