/*
 * Places a constraint layout's children: when invoked with a placement scope, it runs the
 * measurer's performLayout over the measurables and the placeable map that measurement filled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
): Function1<Placeable.PlacementScope, Unit>{
    /**
     * Needs measurement to have filled placeableMap first.
     */
    override fun invoke(p1: Placeable.PlacementScope) {
        with(receiver = measurer){
            p1.performLayout(
                measurables,
                placeableMap
            )
        }
    }
}
