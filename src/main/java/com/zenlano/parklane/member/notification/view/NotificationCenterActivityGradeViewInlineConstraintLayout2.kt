/*
 * Measures the constraint layout's children through the shared Measurer2 and returns a layout
 * whose placement step reuses what measuring produced. The measure pass reads two states so that
 * Compose runs it again. One is written whenever the content recomposes. The other is a boolean
 * that NotificationCenterActivityGradeViewInlineConstraintLayout3 flips to request a remeasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class NotificationCenterActivityGradeViewInlineConstraintLayout2(
	private val contentTracker: MutableState<Unit>, 
	private val measurer: Measurer2, 
	private val constraintSet: ConstraintSetForInlineDsl, 
	private val optimizationLevel: Int, 
	private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
	override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
				// performMeasure fills this map with a Placeable for each measurable. The same map
				// goes to the placement block, so placement only sees children measured in this
				// pass.
				val placeables = mutableMapOf<Measurable, Placeable>()
								// Read so that recomposition of the content triggers a new measure
								contentTracker.value
								val size = measurer.performMeasure(
					constraints , 

					layoutDirection , 

					constraintSet , 

					measurables , 

					placeables , 

					optimizationLevel)
										// Reading this flag inside measure subscribes the pass to
										// it, so each toggle forces a new measure even when
										// nothing else changed.
										remeasureRequesterState.value
								return layout(width = size.width, height = size.height, placementBlock = NotificationCenterActivityGradeViewInlineConstraintLayout2Placement(
				measurer = measurer , 

				measurables = measurables , 

				placeableMap = placeables
			))
			 
		} 
}
