package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

private class FavoriteTapHandler(private val onActivityFavoriteClicked: Function0<Unit>) :
    Function1<Offset, Unit> {
    /**
     * The tap position is ignored, so any tap runs the favorite callback.
     */
    override fun invoke(offset: Offset) {
        onActivityFavoriteClicked()
    }
}
