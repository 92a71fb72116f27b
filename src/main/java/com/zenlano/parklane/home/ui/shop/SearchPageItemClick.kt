/*
 * Zero-argument click callback that forwards its captured Shop to onItemClicked when invoked.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.Shop

class SearchPageItemClick(
    private val onItemClicked: (Shop) -> Unit,
    private val shop: Shop
) : () -> Unit {
    override fun invoke() {
        onItemClicked.invoke(shop)
    }
}
