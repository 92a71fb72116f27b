/*
 * Measure policy for the list's constraint layout. Measurer2 measures the children against the
 * stored constraint set and optimization level, then places them within the same layout call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class SignUpRecordListMeasurePolicy (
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
        // performMeasure fills this map with each child's placeable, and performLayout reads it
        // back.
        val root = LinkedHashMap<Measurable, Placeable>()
        // The value is read only to subscribe this measure pass to the tracker that the header
        // content writes.
        contentTracker.value
        val density = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, root, optimizationLevel)

        // The same applies to the flag that SignUpRecordListRemeasureAction flips.
        remeasureRequesterState.value
        return layout(density.width, density.height) {
            with(measurer) { performLayout(measurables, root) }
        }
    }

}
