/*
 * Composes the content of a constraint layout preview: a background image, a 120 dp cropped award
 * image, and a nested constraint layout placed relative to the award. Each child's constraints
 * come from a constraint block kept in the composer's remembered slots. The nested layout sets up
 * its own Measurer2, scope, constraint set, remeasure flag and content tracker, and joins them in
 * a measure policy, a remeasure callback and a semantics block for MultiMeasureLayout. After
 * composition, a side effect snapshots the outer scope into start and end, or sends it to the
 * channel. Replace groups open and close in a strict nested order that must stay balanced.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutKtExternalSyntheticOutline0
import androidx.constraintlayout.compose.ConstraintLayoutKtExternalSyntheticOutline1
import androidx.constraintlayout.compose.ConstraintLayoutKtExternalSyntheticOutline2
import androidx.constraintlayout.compose.ConstraintLayoutKtExternalSyntheticOutline3
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import kotlinx.coroutines.channels.Channel

/**
 * contentTracker and compositionSource are written at the start of every composition, and scope
 * supplies the refs. start, end and channel are only passed on to the side effect at the end.
 */
class ActivateCardActivityReverseImagePreviewInlinedConstraintLayout1(
    @JvmField val contentTracker: MutableState<Any?>,
    @JvmField val compositionSource: Ref<CompositionSource>,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val channel: Channel<RawConstraintSet>,
    @JvmField val start: MutableState<RawConstraintSet?>,
    @JvmField val end: MutableState<RawConstraintSet?>,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        // Returns before any group is opened or any trace is started, so a skipped call leaves the
        // composer balanced and reuses the earlier output.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing starts only after the skip check and is paired with traceEventEnd at the very
        // end, so a skipped call emits neither event.
        if (isTraceInProgress()) {
            traceEventStart(
                -74958949,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
            )
        }
        // Writing the tracker on every composition notifies anything that read it, so a
        // measurement that read it runs again.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content; any other value that is already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before createRefs on every composition, so the three refs below are
        // created against a cleared scope.
        scope.reset()
        // This is the outermost group of the content. It is closed last, after the nested layout's
        // group.
        composer.startReplaceGroup(-774605274)
        // The three refs are destructured in order: background, award, then nested layout.
        val (backgroundRef, awardRef, innerLayoutRef) = scope.createRefs()

        // Background image
        val backgroundPainter = painterResource(R.drawable.img_bg_getaward, composer, 0)
        composer.startReplaceGroup(-24981261)
        // The background constraint block takes no inputs, so it is stored once in this slot and
        // reused on every later composition.
        var backgroundBlock = composer.rememberedValue()
        if (backgroundBlock === Composer.Empty) {
            backgroundBlock = ActivateCardActivityReverseImagePreview111
            composer.updateRememberedValue(backgroundBlock)
        }
        val backgroundConstraints = backgroundBlock as ConstrainScope.() -> Unit
        composer.endReplaceGroup()
        Image(
            backgroundPainter,
            null,
            with(scope) { Modifier.constrainAs(backgroundRef, backgroundConstraints) },
            null,
            null,
            0.0f,
            null,
            composer,
            48,
            120
        )

        // Award image
        val awardPainter = painterResource(R.drawable.img_award_default, composer, 0)
        // The helper opens the award's replace group and sizes the image to 120 dp. That group
        // closes once the award block is remembered.
        val awardModifier = ActivateCardActivityReverseImagePreviewInlinedConstraintLayoutExternalSyntheticOutline0.m(
            120f,
            Modifier,
            composer,
            -24967015
        )
        // Like the background block, the award block has no inputs and is created only on the
        // first composition.
        var awardBlock = composer.rememberedValue()
        if (awardBlock === Composer.Empty) {
            awardBlock = ActivateCardActivityReverseImagePreview121
            composer.updateRememberedValue(awardBlock)
        }
        val awardConstraints = awardBlock as ConstrainScope.() -> Unit
        composer.endReplaceGroup()
        // Unlike the background, the award is scaled with ContentScale.Crop to fill its 120 dp
        // box.
        Image(
            awardPainter,
            null,
            with(scope) { awardModifier.constrainAs(awardRef, awardConstraints) },
            null,
            ContentScale.Crop,
            0.0f,
            null,
            composer,
            24624,
            104
        )

        // Nested layout placed relative to the award image
        composer.startReplaceGroup(-24959277)
        // The nested layout's block captures awardRef, so it is rebuilt whenever awardRef differs
        // from the one recorded in the last composition.
        val awardRefChanged = composer.changed(awardRef)
        var innerLayoutBlock = composer.rememberedValue()
        if (awardRefChanged || innerLayoutBlock === Composer.Empty) {
            innerLayoutBlock = ActivateCardActivityReverseImagePreview131(awardRef)
            composer.updateRememberedValue(innerLayoutBlock)
        }
        val innerLayoutConstraints = innerLayoutBlock as ConstrainScope.() -> Unit
        composer.endReplaceGroup()
        val innerLayoutModifier = with(scope) { Modifier.constrainAs(innerLayoutRef, innerLayoutConstraints) }
        // Opens the nested layout's group and reads LocalDensity for the measurer. This group
        // stays open until the matching end near the bottom.
        val density = ActivateCardActivityReverseImagePreviewInlinedConstraintLayoutExternalSyntheticOutline1.m(
            composer,
            -1003410150,
            212064437
        ) as Density
        // The remembered values below are read in a fixed slot order. Reordering them would hand
        // one slot's value to another and make the casts fail.
        val rememberedMeasurer = composer.rememberedValue()
        // A Measurer2 is built from the density only when the slot is empty; later compositions
        // reuse the stored one.
        val measurer = (if (rememberedMeasurer === Composer.Empty) {
            ConstraintLayoutKtExternalSyntheticOutline3.m(density, composer)
        } else {
            rememberedMeasurer
        }) as Measurer2
        val rememberedScope = composer.rememberedValue()
        val innerScope = (if (rememberedScope === Composer.Empty) {
            ConstraintLayoutKtExternalSyntheticOutline1.m(composer)
        } else {
            rememberedScope
        }) as ConstraintLayoutScope
        var rememberedRequester = composer.rememberedValue()
        if (rememberedRequester === Composer.Empty) {
            // The flag starts false and is handed to both the measure policy and the remeasure
            // callback below.
            rememberedRequester = mutableStateOf(false)
            composer.updateRememberedValue(rememberedRequester)
        }
        val remeasureRequesterState = rememberedRequester as MutableState<Boolean>
        val rememberedConstraintSet = composer.rememberedValue()
        val constraintSet = (if (rememberedConstraintSet === Composer.Empty) {
            ConstraintLayoutKtExternalSyntheticOutline2.m(innerScope, composer)
        } else {
            rememberedConstraintSet
        }) as ConstraintSetForInlineDsl
        val rememberedTracker = composer.rememberedValue()
        val innerContentTracker = (if (rememberedTracker === Composer.Empty) {
            ConstraintLayoutKtExternalSyntheticOutline0.m(Unit, composer)
        } else {
            rememberedTracker
        }) as MutableState<Unit>
        // The policy is rebuilt when the measurer instance changes, or when 257, which is also
        // passed as the optimization level, differs from what the composer recorded.
        val policyInvalid = composer.changedInstance(measurer) or composer.changed(257)
        var rememberedPolicy = composer.rememberedValue()
        if (policyInvalid || rememberedPolicy === Composer.Empty) {
            rememberedPolicy = ActivateCardActivityReverseImagePreviewLambda41InlinedConstraintLayout2(
                innerContentTracker,
                measurer,
                constraintSet,
                257,
                remeasureRequesterState
            )
            composer.updateRememberedValue(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as MeasurePolicy
        var rememberedRemeasure = composer.rememberedValue()
        // The remeasure callback is created once and never rebuilt, so it keeps the flag and
        // constraint set it first received.
        if (rememberedRemeasure === Composer.Empty) {
            rememberedRemeasure = ActivateCardActivityReverseImagePreviewLambda41InlinedConstraintLayout3(
                remeasureRequesterState,
                constraintSet
            )
            composer.updateRememberedValue(rememberedRemeasure)
        }
        val requestRemeasure = rememberedRemeasure as Function0<Unit>
        val measurerChanged = composer.changedInstance(measurer)
        var rememberedSemantics = composer.rememberedValue()
        // The semantics block depends only on the measurer, so it is rebuilt only when that
        // instance changes.
        if (measurerChanged || rememberedSemantics === Composer.Empty) {
            rememberedSemantics = ActivateCardActivityReverseImagePreviewLambda41InlinedConstraintLayout4(measurer)
            composer.updateRememberedValue(rememberedSemantics)
        }
        // The modifier carries the award-relative constraints plus the semantics block. The
        // children come from a remembered lambda that holds the inner tracker, inner scope and
        // remeasure callback.
        MultiMeasureLayout(
            innerLayoutModifier.semantics(properties = rememberedSemantics as SemanticsPropertyReceiver.() -> Unit),
            rememberComposableLambda(
                1200550679,
                true,
                ActivateCardActivityReverseImagePreviewLambda41InlinedConstraintLayout5(
                    innerContentTracker,
                    innerScope,
                    requestRemeasure
                ),
                composer,
                54
            ) as Function2<Composer, Int, Unit>,
            measurePolicy,
            composer,
            48,
            0
        )
        // The first end closes the nested layout's group opened by the density helper; the second
        // closes the outermost content group.
        composer.endReplaceGroup()
        composer.endReplaceGroup()

        // Stores the latest constraint set once the composition is applied
        val sideEffectInvalid = composer.changedInstance(scope) or composer.changedInstance(channel)
        var rememberedEffect = composer.rememberedValue()
        if (sideEffectInvalid || rememberedEffect === Composer.Empty) {
            rememberedEffect = ActivateCardActivityReverseImagePreviewInlinedConstraintLayout1Lambda1(
                scope,
                start,
                end,
                channel
            )
            composer.updateRememberedValue(rememberedEffect)
        }
        // SideEffect runs the block only after the composition is applied, so the snapshot sees
        // the refs and constraints set up above.
        SideEffect(rememberedEffect as Function0<Unit>, composer, 0)
        // Closes the trace opened at the top, only when tracing is active.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
