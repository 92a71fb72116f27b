/*
 * A placement step for a constraint layout: it hands the measurables and the placeables measured
 * for them to a Measurer2 to position. The file-level suppressions allow references to members the
 * library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CouponAreaPlaceHolderPlacement(@JvmField
                                  val `$measurer`: Measurer2, @JvmField
                                  val `$measurables`: List<Measurable>, @JvmField
                                  val `$placeableMap`: Map<Measurable, Placeable>) :
    Function1<Placeable.PlacementScope, Unit> {
    /**
     * Placement step: the measurer positions each measured placeable according to the constraints
     * it solved.
     */
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is a member extension of Measurer2 on PlacementScope, so it can only be
        // called inside a with block on the measurer.
        with(`$measurer`) { placementScope.performLayout(`$measurables`, `$placeableMap`) }
    }
}
