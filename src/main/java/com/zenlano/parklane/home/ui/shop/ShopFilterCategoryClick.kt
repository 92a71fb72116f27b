/*
 * Click callback that passes categories[pos].shopThemeCategoryId to onCategorySelected, so pos
 * must be a valid index when the click fires.
 */
package com.zenlano.parklane.home.ui.shop

import com.zenlano.parklane.api.model.result.ShopCategory

class ShopFilterCategoryClick(val onCategorySelected: (Int) -> Unit, val categories: ArrayList<ShopCategory>, val pos: Int): () -> Unit{
    override fun invoke() {
        onCategorySelected.invoke(categories[pos].shopThemeCategoryId)
    }
}
