/*
 * Adapts a no-argument favorite callback to a tap handler and ignores the tap's offset.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.geometry.Offset

internal class FavoriteTapHandler(private val onActivityFavoriteClicked: Function0<Unit>) :
    Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        onActivityFavoriteClicked()
    }
}
