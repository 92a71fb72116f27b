/*
 * Lays out a constraint layout's children by handing the measurables and their placeables to the
 * Measurer2's performLayout inside the current placement scope. The Suppress lets the file use
 * library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class CustomerInfoAreaCustomerConstraintLayout2(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is called as a PlacementScope extension, so it needs both the measurer
        // receiver and placementScope.
        with(this@CustomerInfoAreaCustomerConstraintLayout2.measurer) {
            placementScope.performLayout(
                this@CustomerInfoAreaCustomerConstraintLayout2.measurables,
                this@CustomerInfoAreaCustomerConstraintLayout2.placeableMap
            )
        }
    }
}
