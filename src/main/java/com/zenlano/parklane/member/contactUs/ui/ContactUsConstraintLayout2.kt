/*
 * Measures and places the constraint layout's children by handing them to Measurer2 along with the
 * inline constraint set, then sizes the layout to the width and height it returns. Reading
 * contentTracker and remeasureRequesterState during measure makes Compose run measurement again
 * whenever either state is written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

@Suppress("RestrictedApi")
internal class ContactUsConstraintLayout2(
	private val contentTracker: MutableState<Unit>,
	private val measurer: Measurer2,
	private val constraintSet: ConstraintSetForInlineDsl,
	private val optimizationLevel: Int,
	private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		// performMeasure fills this map and performLayout reads it back, so the measure call must
		// come before the layout block.
		val placeables = mutableMapOf<Measurable, Placeable>()
		// Read the content tracker so content changes trigger a re-measure.
		contentTracker.value
		val layoutSize = measurer.performMeasure(
			constraints,
			layoutDirection,
			constraintSet,
			measurables,
			placeables,
			optimizationLevel
		)

		// Read whether re-measure is requested only during measurement.
		remeasureRequesterState.value

		return layout(layoutSize.width, layoutSize.height) {
			with(measurer) { performLayout(measurables, placeables) }
		}
	}
}
