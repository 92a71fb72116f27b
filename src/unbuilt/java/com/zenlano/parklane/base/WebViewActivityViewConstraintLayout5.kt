/*
 * Composable content of a ConstraintLayout that builds the web-view screen: a top bar laid out by
 * a nested layout and, below it, an AndroidView hosting a WebView. On each pass that is not
 * skipped, it writes contentTracker, resets the outer scope and creates two references. It then
 * keeps the constraint blocks, measurer, inner scope, constraint set and measure policy in
 * composer slots so they survive recomposition. The top bar's children come from
 * WebViewActivityViewTopBarContent, which receives the same canGoBack and canGoForward states as
 * the WebView factory. If the outer scope's helper hash changes during the pass, onHelpersChanged
 * runs as a side effect.
 */
package com.zenlano.parklane.base

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline0`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline1`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline2`
import androidx.constraintlayout.compose.`ConstraintLayoutKt$$ExternalSyntheticOutline3`
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.zenlano.parklane.activateCard.view.ActivateCardActivityReverseImagePreviewInlinedConstraintLayout1Outline1
import com.zenlano.parklane.util.Extension
import kotlin.jvm.internal.Lambda

/**
 * Carries the outer layout's tracker, scope and helper callback, plus the activity, the icons and
 * the navigation states shared by the bar and the web view; an arity of 2 matches the (Composer,
 * Int) call.
 */
class WebViewActivityViewConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val activity: WebViewActivity,
    val backIcon: Painter,
    val forwardIcon: Painter,
    val canGoBackDelegate: MutableState<Boolean>,
    val canGoForwardDelegate: MutableState<Boolean>
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // When the low two bits of changedFlags equal 2, no input changed; for example, flags 0b10
        // with skipping true keep the previous UI and return at once.
        if ((changedFlags and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1200550679,
                changedFlags,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
            )
        }
        // The write happens on every composing pass, so anything that reads contentTracker is
        // invalidated.
        contentTracker.value = Unit
        // The hash is captured before reset so it can be compared with the value after the
        // children are declared, in the check at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val scope = scope
        composer.startReplaceGroup(-500599648)
        // scrollableContent holds the WebView and is constrained under topBar.
        val (topBar, scrollableContent) = scope.createRefs()
        val statusBarModifier: Modifier = Modifier.padding(top = Extension.getStatusBarHeight())
        composer.startReplaceGroup(-1263073130)
        // The top constraint block is a stateless object, so the Empty branch runs only on the
        // first composition and later passes reuse the stored one.
        var topCenterConstraints = composer.rememberedValue()
        if (topCenterConstraints === Composer.Empty) {
            topCenterConstraints = WebViewActivityViewTopCenterConstraints
            composer.updateRememberedValue(topCenterConstraints)
        }
        composer.endReplaceGroup()
        val modifier: Modifier = with(scope) {
            statusBarModifier.constrainAs(topBar, topCenterConstraints as (ConstrainScope) -> Unit)
        }.padding(horizontal = 8.dp)
        // A measurer created on the first pass is built with this density.
        val density: Density = ActivateCardActivityReverseImagePreviewInlinedConstraintLayout1Outline1.currentDensity(
            composer, -1003410150, 212064437
        ) as Density
        // Compose matches remembered slots by call order, so the reads of the measurer, inner
        // scope, remeasure flag, constraint set and usedFlag must keep this sequence on every
        // pass.
        val measurerSlot = composer.rememberedValue()
        val measurer: Measurer2 = (if (measurerSlot === Composer.Empty) {
            `ConstraintLayoutKt$$ExternalSyntheticOutline3`.m(density, composer)
        } else {
            measurerSlot
        }) as Measurer2
        val scope1Slot = composer.rememberedValue()
        val scope1: ConstraintLayoutScope = (if (scope1Slot === Composer.Empty) {
            `ConstraintLayoutKt$$ExternalSyntheticOutline1`.m(composer)
        } else {
            scope1Slot
        }) as ConstraintLayoutScope
        var remeasureRequesterSlot = composer.rememberedValue()
        if (remeasureRequesterSlot === Composer.Empty) {
            remeasureRequesterSlot = mutableStateOf(false)
            composer.updateRememberedValue(remeasureRequesterSlot)
        }
        // The same state object goes to both the measure policy and the helpers callback, which
        // links them.
        val remeasureRequesterState: MutableState<Boolean> = remeasureRequesterSlot as MutableState<Boolean>
        val constraintSetSlot = composer.rememberedValue()
        val constraintSet: ConstraintSetForInlineDsl = (if (constraintSetSlot === Composer.Empty) {
            `ConstraintLayoutKt$$ExternalSyntheticOutline2`.m(scope1, composer)
        } else {
            constraintSetSlot
        }) as ConstraintSetForInlineDsl
        val usedFlagSlot = composer.rememberedValue()
        val usedFlag: MutableState<Unit> = (if (usedFlagSlot === Composer.Empty) {
            `ConstraintLayoutKt$$ExternalSyntheticOutline0`.m(Unit, composer)
        } else {
            usedFlagSlot
        }) as MutableState<Unit>
        // changed(0x101) compares a constant with its stored value, so after the first pass only a
        // new measurer instance rebuilds the policy.
        val measurePolicyChanged = composer.changedInstance(measurer) or composer.changed(0x101)
        var measurePolicySlot = composer.rememberedValue()
        if (measurePolicyChanged || measurePolicySlot === Composer.Empty) {
            measurePolicySlot = WebViewActivityViewMeasurePolicy(usedFlag, measurer, constraintSet, 0x101, remeasureRequesterState)
            composer.updateRememberedValue(measurePolicySlot)
        }
        val measurePolicy: MeasurePolicy = measurePolicySlot as MeasurePolicy
        var helpersCallbackSlot = composer.rememberedValue()
        if (helpersCallbackSlot === Composer.Empty) {
            helpersCallbackSlot = WebViewActivityViewHelpersCallback(remeasureRequesterState, constraintSet)
            composer.updateRememberedValue(helpersCallbackSlot)
        }
        val helpersHashCode1: () -> Unit = helpersCallbackSlot as () -> Unit
        // The semantics callback depends only on the measurer, so it is rebuilt when the measurer
        // instance changes.
        val semanticsChanged = composer.changedInstance(measurer)
        var semanticsSlot = composer.rememberedValue()
        if (semanticsChanged || semanticsSlot === Composer.Empty) {
            semanticsSlot = WebViewActivityViewSemanticsCallback(measurer)
            composer.updateRememberedValue(semanticsSlot)
        }
        // MultiMeasureLayout lets the policy measure children more than once; the content lambda
        // is remembered under key 1200550679 and builds the bar from the inner scope, the icons,
        // the activity and the navigation states.
        MultiMeasureLayout(
            modifier = modifier.semantics(
                mergeDescendants = false,
                properties = semanticsSlot as SemanticsPropertyReceiver.() -> Unit
            ),
            content = rememberComposableLambda(
                1200550679,
                true,
                WebViewActivityViewTopBarContent(
                    usedFlag, scope1, helpersHashCode1, backIcon, activity, forwardIcon, topBar,
                    canGoBackDelegate, canGoForwardDelegate
                )
            ) as @Composable () -> Unit,
            measurePolicy = measurePolicy
        )
        composer.endReplaceGroup()
        val modifier1: Modifier = Modifier.padding(bottom = Extension.getNavigationBarHeight())
        composer.startReplaceGroup(-1262960670)
        // The below-bar constraints capture topBar, so they are rebuilt whenever that reference
        // changes.
        val changed = composer.changed(topBar)
        var topBarBottom = composer.rememberedValue()
        if (changed || topBarBottom === Composer.Empty) {
            topBarBottom = WebViewActivityViewTopBarBottomConstraints(topBar)
            composer.updateRememberedValue(topBarBottom)
        }
        composer.endReplaceGroup()
        val modifier2: Modifier = with(scope) {
            modifier1.constrainAs(scrollableContent, topBarBottom as (ConstrainScope) -> Unit)
        }
        composer.startReplaceGroup(-1262946683)
        // AndroidView uses this factory to create the WebView; it is rebuilt when the activity
        // instance changes and shares the navigation states passed to the bar content.
        val activityChanged = composer.changedInstance(activity)
        var factory = composer.rememberedValue()
        if (activityChanged || factory === Composer.Empty) {
            factory = WebViewActivityViewWebViewFactory(activity, canGoBackDelegate, canGoForwardDelegate)
            composer.updateRememberedValue(factory)
        }
        composer.endReplaceGroup()
        AndroidView(factory as (Context) -> WebView, modifier2)
        composer.endReplaceGroup()
        // Helpers were added or removed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers onHelpersChanged until the composition is applied, so it never
            // runs mid-composition.
            SideEffect(onHelpersChanged)
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
