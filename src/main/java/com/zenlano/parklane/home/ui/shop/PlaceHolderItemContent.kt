/*
 * Draws one placeholder shop card for grid slot pos. When (pos + 1) rem 5 is 0 it uses the big
 * card and the 320 width; otherwise it uses the small card and the 150 width. For example, pos 4
 * gives 5 rem 5 = 0, so the card is big, while pos 0 to 3 are small.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.util.Extension

internal class PlaceHolderItemContent(private val pos: Int){
    @Composable
    fun LazyGridItemScope.Content() {
        ShopItemPlaceHolder(
            isBig = (pos + 1).rem(5) == 0,
            imgSize = if((pos + 1).rem(5) == 0) Extension.convertWidthWithRatio(320, 360f).dp else Extension.convertWidthWithRatio(150, 360f).dp
        )
    }
}
