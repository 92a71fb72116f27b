/*
 * Builds a placement lambda that, once given a placement scope, passes the measurables and their
 * measured placeables to the measurer's performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private fun SignUpInfoTicketPlacement(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: Map<Measurable, Placeable>
): (Placeable.PlacementScope) -> Unit {
    return { scope ->
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}
