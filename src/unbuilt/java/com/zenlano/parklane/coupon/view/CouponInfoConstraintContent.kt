/*
 * Composes a white card of fixed width in an outer constraint layout scope and hosts a nested
 * constraint layout inside it. Each recomposition resets the outer scope, constrains one ref and
 * then builds the inner layout. The inner layout's measurer, scope, constraint set and trackers
 * are remembered, so its measure policy, remeasure action and content block share them. After the
 * layout is emitted, a remembered side effect runs after each successful composition; it holds the
 * outer scope, the start and end states and the channel.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import kotlinx.coroutines.channels.Channel

class CouponInfoConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Int>,
    private val end: MutableState<Int>,
    private val activity: CouponInfoActivity,
    private val showSuccessDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Assigning Unit counts as a change only under a never-equal policy, such as the one the
        // inner tracker below uses; any measure pass that reads the tracker then reruns.
        contentTracker.value = kotlin.Unit
        // Only an Unknown source is replaced, so a source recorded earlier is kept.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs from the previous pass, so createRef hands out refs afresh on each
        // recomposition.
        scope.reset()
        val componentBox = scope.createRef()
        // Padding comes before width and background, so the 40 dp above and below lies outside the
        // white 312 dp card. Content 200 dp tall therefore takes 280 dp in all.
        val cardModifier = Modifier.padding(horizontal = 0.dp, vertical = 40.dp).width(312.dp).wrapContentHeight()
            .background(colorResource(R.color.white), RoundedCornerShape(8.dp))
        val modifier = with(scope) { cardModifier.constrainAs(componentBox, CouponInfoCardConstraints) }
        // Nested constraint layout that hosts the card content
        val density = LocalDensity.current
        // These remember calls have no keys, so each value is created once; the measurer keeps the
        // density of the first composition.
        val measurer = remember { Measurer2(density) }
        val innerScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember { mutableStateOf(false) }
        val constraintSet = remember { ConstraintSetForInlineDsl(innerScope) }
        // neverEqualPolicy makes every write of Unit a change, so each recomposition of the inner
        // content invalidates the inner measure pass.
        val innerContentTracker = remember { mutableStateOf(kotlin.Unit, neverEqualPolicy()) }
        val optimizationLevel = 257
        // Both keys stay the same across recompositions, so the policy is built only once.
        val measurePolicy = remember(measurer, optimizationLevel) { CouponInfoCardMeasurePolicy(innerContentTracker, measurer, constraintSet, optimizationLevel, remeasureRequesterState) }
        val onHelpersChanged = remember { CouponInfoCardRemeasureAction(remeasureRequesterState, constraintSet) }
        val semanticsBlock = remember(measurer) { CouponInfoCardSemanticsBlock(measurer) }
        // This block is not remembered: it is rebuilt on each recomposition, so it captures the
        // current activity and dialog state.
        val contentBlock = CouponInfoCardContent(innerContentTracker, innerScope, onHelpersChanged, activity, showSuccessDialog)
        // mergeDescendants is false, so the children keep their own semantics nodes.
        MultiMeasureLayout(
            modifier = modifier.semantics(false, semanticsBlock),
            content = contentBlock,
            measurePolicy = measurePolicy
        )
        val constraintsUpdate = remember(scope, channel) { CouponInfoConstraintsSideEffect(scope, start, end, channel) }
        SideEffect(constraintsUpdate)
    }
}
