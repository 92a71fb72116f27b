/*
 * Builds the same card and nested constraint layout as the constraint content, but watches the
 * outer scope's helpers instead of running a constraints side effect. The helper hash is read
 * before the scope is reset and compared after the inner layout is emitted. Only a difference
 * schedules the given onHelpersChanged callback as a side effect. The nested layout's measurer,
 * trackers and remeasure action are remembered and wired together the same way.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R

class CouponInfoHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> kotlin.Unit,
    private val activity: CouponInfoActivity,
    private val showSuccessDialog: MutableState<Boolean>,
) : @Composable () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = kotlin.Unit
        // Captured before the reset so that the previous pass's value survives for the comparison
        // below.
        val helpers = scope.helpersHashCode
        scope.reset()
        val componentBox = scope.createRef()
        val cardModifier = Modifier.padding(horizontal = 0.dp, vertical = 40.dp).width(
            312.dp
        ).wrapContentHeight().background(colorResource(
                R.color.white), RoundedCornerShape(8.dp))
        val modifier = with(scope) {
            cardModifier.constrainAs(
                componentBox,
                CouponInfoCardConstraints)
        }
        // Nested constraint layout that hosts the card content
        val density = LocalDensity.current
        // With no keys, the measurer is created once and keeps the density of the first
        // composition.
        val measurer = remember { Measurer2(density) }
        val innerScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        val constraintSet = remember { ConstraintSetForInlineDsl(innerScope) }
        val innerContentTracker = remember { mutableStateOf(kotlin.Unit, neverEqualPolicy()) }
        val optimizationLevel = 257
        val measurePolicy = remember(measurer, optimizationLevel) { CouponInfoCardMeasurePolicy(innerContentTracker, measurer, constraintSet, optimizationLevel, remeasureRequesterState) }
        // This action serves only the nested layout; the constructor's onHelpersChanged serves the
        // outer scope and is never passed down.
        val innerHelpersChanged = remember { CouponInfoCardRemeasureAction(remeasureRequesterState, constraintSet) }
        val semanticsBlock = remember(measurer) { CouponInfoCardSemanticsBlock(measurer) }
        // Rebuilt on each recomposition with the current activity and dialog state.
        val contentBlock = CouponInfoCardContent(innerContentTracker, innerScope, innerHelpersChanged, activity, showSuccessDialog)
        MultiMeasureLayout(
            modifier = modifier.semantics(false, semanticsBlock),
            content = contentBlock,
            measurePolicy = measurePolicy
        )
        // If this pass creates the same helpers as the last one, the hashes match and no callback
        // runs. Adding or removing a helper changes the hash, and the callback then runs after the
        // composition commits.
        if (scope.helpersHashCode != helpers) {
            SideEffect(onHelpersChanged)
        }
    }
}
