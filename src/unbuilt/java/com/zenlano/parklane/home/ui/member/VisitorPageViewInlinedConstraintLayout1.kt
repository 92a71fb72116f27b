/*
 * Composes the body of an inline ConstraintLayout. It creates two refs, lays out the area tied to
 * clLogin through a MultiMeasureLayout driven by a remembered Measurer2, measure policy and
 * constraint set, then composes a second lambda built with rvContent and clLogin. Remembered
 * objects are read from positional composer slots. A side effect built from scope, start, end and
 * channel runs after composition.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * The content tracker, compositionSource and scope are shared with the enclosing layout. start,
 * end and channel reach only the side effect, while loginAction and changePageAction are handed
 * down to the content lambdas.
 */
@OptIn(InternalComposeApi::class)
class VisitorPageViewInlinedConstraintLayout1(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<Any>, private val start: MutableState<Boolean>, private val end: MutableState<Boolean>, private val loginAction: () -> Unit, private val changePageAction: (PageType) -> Unit) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skips the whole body and keeps the earlier output when the masked change bits equal 2 and
    // the composer allows skipping.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
    }
    contentTracker.value = Unit
    // Only an Unknown source is replaced with Content; a source that is already set is left as it
    // is.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // The reset must come before createRefs so that the refs made below start from a cleared scope
    // on each run.
    scope.reset()
    composer.startReplaceGroup(-1489297323)
    val refs = scope.createRefs()
    val clLogin = refs.component1()
    val rvContent = refs.component2()
    // The status bar height from Extension becomes top padding, so the login area starts below the
    // status bar while spanning the full width.
    val modifier = Modifier.padding(top = Extension.getStatusBarHeight(composer, 6)).fillMaxWidth()
    composer.startReplaceGroup(-879321972)
    var constrainBlock: Any? = composer.rememberedValue()
    if (constrainBlock == Composer.Empty) {
      constrainBlock = ConstrainTopFillWidth
      composer.updateRememberedValue(constrainBlock)
    }
    composer.endReplaceGroup()
    val layoutModifier = with(scope) { modifier.constrainAs(clLogin, constrainBlock as (ConstrainScope) -> Unit) }
    composer.startReplaceGroup(-1003410150)
    composer.startReplaceGroup(212064437)
    val density: Density = composer.consume(LocalDensity)
    composer.endReplaceGroup()
    // Each rememberedValue reads the next slot in this group, so the measurer, scope, toggle,
    // constraint set and tracker must keep this order and must never be made conditional.
    var measurerValue: Any? = composer.rememberedValue()
    if (measurerValue == Composer.Empty) {
      measurerValue = Measurer2(density)
      composer.updateRememberedValue(measurerValue)
    }
    val measurer = measurerValue as Measurer2
    var layoutScopeValue: Any? = composer.rememberedValue()
    if (layoutScopeValue == Composer.Empty) {
      layoutScopeValue = ConstraintLayoutScope()
      composer.updateRememberedValue(layoutScopeValue)
    }
    val layoutScope = layoutScopeValue as ConstraintLayoutScope
    var remeasureToggleValue: Any? = composer.rememberedValue()
    if (remeasureToggleValue == Composer.Empty) {
      remeasureToggleValue = mutableStateOf(false)
      composer.updateRememberedValue(remeasureToggleValue)
    }
    val remeasureToggle = remeasureToggleValue as MutableState<Boolean>
    var constraintSetValue: Any? = composer.rememberedValue()
    if (constraintSetValue == Composer.Empty) {
      constraintSetValue = ConstraintSetForInlineDsl(layoutScope)
      composer.updateRememberedValue(constraintSetValue)
    }
    val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
    var layoutContentTrackerValue: Any? = composer.rememberedValue()
    if (layoutContentTrackerValue == Composer.Empty) {
      // neverEqualPolicy makes every write of Unit count as a change, so readers are invalidated
      // even though the value never differs.
      layoutContentTrackerValue = mutableStateOf(Unit, neverEqualPolicy())
      composer.updateRememberedValue(layoutContentTrackerValue)
    }
    val layoutContentTracker = layoutContentTrackerValue as MutableState<Unit>
    // The measure policy is rebuilt when a different measurer instance appears or the constant
    // argument changes; otherwise the remembered policy is reused.
    val invalidPolicy = composer.changedInstance(measurer) or composer.changed(257)
    var measurePolicy: Any? = composer.rememberedValue()
    if (invalidPolicy || measurePolicy == Composer.Empty) {
      measurePolicy = VisitorPageViewInlinedConstraintLayout1Measure(layoutContentTracker, measurer, constraintSet, 257, remeasureToggle)
      composer.updateRememberedValue(measurePolicy)
    }
    var disposeAction: Any? = composer.rememberedValue()
    if (disposeAction == Composer.Empty) {
      disposeAction = VisitorPageViewInlinedConstraintLayout1Dispose(remeasureToggle, constraintSet)
      composer.updateRememberedValue(disposeAction)
    }
    val invalidSemantics = composer.changedInstance(measurer)
    var semanticsBlock: Any? = composer.rememberedValue()
    if (invalidSemantics || semanticsBlock == Composer.Empty) {
      semanticsBlock = VisitorPageViewInlinedConstraintLayout1Semantics(measurer)
      composer.updateRememberedValue(semanticsBlock)
    }
    // The constrained modifier, with non-merging semantics, the remembered content lambda that
    // carries loginAction, changePageAction and the dispose action, and the remembered measure
    // policy together lay out this area.
    MultiMeasureLayout(
      layoutModifier.semantics(false, semanticsBlock as (SemanticsPropertyReceiver) -> Unit),
      rememberComposableLambda(1200550679, true, VisitorPageViewInlinedConstraintLayout1Content(layoutContentTracker, layoutScope, disposeAction as () -> Unit, loginAction, changePageAction), composer, 54) as (Composer, Int) -> Unit,
      measurePolicy as MeasurePolicy,
      composer,
      48,
      0
    )
    // Closes the group opened before the density read; the outer group opened before createRefs
    // closes after the second lambda.
    composer.endReplaceGroup()
    // Providing null for LocalOverscrollConfiguration turns off overscroll effects for the content
    // built with rvContent and clLogin.
    CompositionLocalProvider(
      LocalOverscrollConfiguration provides null,
      rememberComposableLambda(-398242706, true, VisitorPageViewInlinedConstraintLayout1Row(scope, rvContent, clLogin, changePageAction), composer, 54) as (Composer, Int) -> Unit,
      composer,
      ProvidedValue.`$stable` or 0x30
    )
    composer.endReplaceGroup()
    // The effect is rebuilt only when scope or channel changes instance. start and end are not
    // keys, so new start or end state alone keeps the old effect.
    val invalidEffect = composer.changedInstance(scope) or composer.changedInstance(channel)
    var effect: Any? = composer.rememberedValue()
    if (invalidEffect || effect == Composer.Empty) {
      effect = VisitorPageViewInlinedConstraintLayout1Effect(scope, start, end, channel)
      composer.updateRememberedValue(effect)
    }
    // SideEffect runs the effect after each composition that succeeds.
    SideEffect(effect as () -> Unit, composer, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
