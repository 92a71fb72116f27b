/*
 * Composes the dialog's card, a container centered in the outer constraint layout with a gray
 * rounded background, which holds an inner MultiMeasureLayout constraint layout. State for the
 * inner layout is remembered here and shared by its measure policy, remeasure action, design info
 * and content. A side effect built from the outer scope, the start and end states and the channel
 * runs after composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Body of the dialog's constraint layout: builds the card container and its inner constraint layout.
 */
class ApiErrorAlertDialogConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val negativeAction: () -> Unit,
    private val positiveAction: () -> Unit,
    private val showDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Writing the outer tracker on each composition can invalidate a measure pass that reads
        // it; whether writing an equal Unit counts as a change depends on the state's policy.
        contentTracker.value = Unit
        // Records Content only while the source is still Unknown, so a source already set
        // elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resets the outer scope so that the createRef below hands back the same reference on
        // every recomposition instead of a new one.
        scope.reset()
        val content = scope
        val container = content.createRef()
        val sizeModifier = Modifier.padding(horizontal = 24.dp)
            .width(Dp(Extension.convertWidthWithRatio(312, 360F)))
        // Remembered so constrainAs receives the same block instance across recompositions; the
        // block centers the container on the parent.
        val constrainBlock = remember<ConstrainScope.() -> Unit> {
            { centerTo(parent) }
        }
        val constrainedModifier = with(content) { sizeModifier.constrainAs(container, constrainBlock) }
        // Order matters here: the 24dp padding applied before constrainAs sits outside the gray
        // background, while the 24dp padding applied after it insets the inner content.
        val layoutModifier = constrainedModifier.background(
            color = colorResource(id = R.color.background_gray),
            shape = RoundedCornerShape(16.dp),
        )
            .padding(all = 24.dp)
        val localDensity = LocalDensity.current
        // Created once with the density of the first composition; later density changes do not
        // replace it.
        val measurer = remember { Measurer2(localDensity) }
        // Shared by the constraint set and the content, so constraints the content declares reach
        // the set the measurer reads.
        val layoutScope = remember { ConstraintLayoutScope() }
        val remeasureRequesterState = remember {
            mutableStateOf(false)
        }
        val provide = remember {
            ConstraintSetForInlineDsl(layoutScope)
        }
        // Never-equal state so that every write triggers a remeasure
        val layoutContentTracker = remember {
            mutableStateOf(Unit, neverEqualPolicy())
        }
        // Keyed on the measurer and on 257, which the policy also passes to performMeasure as its
        // optimization level.
        val measurePolicy = remember(measurer, 257) {
            ApiErrorAlertDialogMeasurePolicy(
                layoutContentTracker,
                measurer,
                provide,
                257,
                remeasureRequesterState,
            )
        }
        val measureBlocks = remember {
            ApiErrorAlertDialogRemeasureAction(remeasureRequesterState, provide)
        }
        MultiMeasureLayout(
            modifier = layoutModifier.semantics(
                properties = remember(measurer) {
                    ApiErrorAlertDialogDesignInfo(measurer)
                },
            ),
            measurePolicy = measurePolicy,
            content = {
                ApiErrorAlertDialogContentLayout(
                    layoutContentTracker,
                    layoutScope,
                    measureBlocks,
                    negativeAction,
                    positiveAction,
                    showDelegate,
                ).invoke()
            },
        )
        val effectScope = scope
        val startState = start
        val endState = end
        val effectChannel = channel
        // Keyed only on the outer scope and the channel, so new start or end state objects alone
        // do not rebuild the effect.
        val effect = remember(effectScope, effectChannel) {
            ApiErrorAlertDialogSideEffect(effectScope, startState, endState, effectChannel)
        }
        // Runs the effect after every successful composition of this body.
        SideEffect(effect)
    }
}
