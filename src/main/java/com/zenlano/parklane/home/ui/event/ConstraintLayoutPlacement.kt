/*
 * Wraps the measurer's placement step as a function of a placement scope, so it can be passed
 * wherever a placement lambda is expected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        @Suppress("NAME_SHADOWING") val scope = scope
        with(scope) {
            // Both receivers are needed: placement calls resolve against the scope, while
            // performLayout comes from the measurer.
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}
