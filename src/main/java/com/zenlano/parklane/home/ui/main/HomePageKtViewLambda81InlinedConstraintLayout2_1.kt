/*
 * Placement step of a constraint layout: invoked with the placement scope, it hands the measured
 * children and their stored placeables to the measurer's performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.layout.Measurable

internal class HomePageKtViewLambda81InlinedConstraintLayout2_1(
    val measurer: Measurer2,
    val measurables: List<Measurable>,
    val placeableMap: Map<Measurable, Placeable?>
):Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(p1: Placeable.PlacementScope) {
        val layoutResult = p1
        // performLayout runs with the scope as its receiver, so the children are placed in that
        // scope.
        with(this.measurer) { layoutResult.performLayout(this@HomePageKtViewLambda81InlinedConstraintLayout2_1.measurables, this@HomePageKtViewLambda81InlinedConstraintLayout2_1.placeableMap) }
    }
}
