/*
 * Runs the placement step of a constraint layout, letting the Measurer2 position the measurables
 * using their already measured placeables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ShopFilterViewConstraintLayout2Lambda1(
    @JvmField val `$measurer`: Measurer2,
    @JvmField val `$measurables`: List<Measurable>,
    @JvmField val `$placeableMap`: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is an extension declared inside Measurer2 and needs the measurer as
        // receiver; inside with, this is the measurer, hence the labelled this for the fields.
        with(this.`$measurer`) { scope.performLayout(this@ShopFilterViewConstraintLayout2Lambda1.`$measurables`, this@ShopFilterViewConstraintLayout2Lambda1.`$placeableMap`) }
    }
}
