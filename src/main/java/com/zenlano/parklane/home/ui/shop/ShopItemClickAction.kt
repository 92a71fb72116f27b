/*
 * Wraps a shop click callback so it can be invoked with no arguments.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.Shop

class ShopItemClickAction(
    private val onClick: (Shop) -> Unit,
    private val shop: Shop,
) : () -> Unit {
    override fun invoke() {
        onClick(shop)
    }
}
