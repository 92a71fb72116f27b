/*
 * Places the children from one measure pass by running the measurer's performLayout in the given
 * placement scope, with the measurables and placeable map kept from that pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

// Placement block of the ConstraintLayout measure policy
internal class ImageViewerPlacementBlock(

    private val measurer: androidx.constraintlayout.compose.Measurer2,

    private val measurables: kotlin.collections.List<androidx.compose.ui.layout.Measurable>,

    private val placeableMap: kotlin.collections.Map<
            androidx.compose.ui.layout.Measurable,
            androidx.compose.ui.layout.Placeable
        >

) : kotlin.Function1<androidx.compose.ui.layout.Placeable.PlacementScope, kotlin.Unit> {


    override fun invoke(
        scope: androidx.compose.ui.layout.Placeable.PlacementScope
    ) {
        // performLayout is an extension on the placement scope declared inside the measurer, so it
        // needs both receivers.
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
