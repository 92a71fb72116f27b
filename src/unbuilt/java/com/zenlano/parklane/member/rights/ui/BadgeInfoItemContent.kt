package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.api.model.result.AdditionalBadge

/**
 * Lays out one lazy-list item for a badge as an inline-DSL constraint layout. The remembered
 * measurer, scope, constraint set and states are shared by the measure policy, the helpers-changed
 * callback, the semantics block and the content block. The content writes the tracker, measurement
 * reads both the tracker and the remeasure state, and the callback flips that state to force
 * another pass.
 */
class BadgeInfoItemContent(private val badge: AdditionalBadge) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val density = LocalDensity.current
        val measurer = remember { Measurer2(density) }
        val constraintScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        val constraintSet = remember { ConstraintSetForInlineDsl(constraintScope) }
        // Written on every content pass and read during measurement, so it must never compare equal.
        val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        // The policy is keyed on measurer and the constant, so the same policy object is reused
        // across recompositions.
        val measurePolicy: MeasurePolicy = remember(measurer, 257) { BadgeInfoConstraintLayout2(contentTracker, measurer, constraintSet, 257, remeasureRequesterState) }
        val onHelpersChanged = remember { BadgeInfoConstraintLayout3(remeasureRequesterState, constraintSet) }
        // MultiMeasureLayout lets a child be measured more than once in a single pass, which plain
        // Layout does not allow.
        MultiMeasureLayout(
            modifier = Modifier.fillMaxSize().semantics(properties = remember(measurer) { BadgeInfoConstraintLayout4(measurer) }),
            content = { BadgeInfoConstraintLayout5(contentTracker, constraintScope, onHelpersChanged, badge)() },
            measurePolicy = measurePolicy
        )
        return
    }

}
