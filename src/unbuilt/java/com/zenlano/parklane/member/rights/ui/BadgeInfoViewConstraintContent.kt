/*
 * Composable body of the badge info screen's outer constraint layout, rerun on each recomposition.
 * It resets the shared scope and creates five references plus a barrier on the button's top. It
 * then emits a full-size noise image, a shadow image, a toolbar that hosts its own nested
 * constraint layout, the badge content with overscroll disabled, and an activation button for
 * badges not yet obtained. Afterwards a side effect hands a snapshot of the scope's constraints to
 * the start/end states or to the channel.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * invoke updates the tracker, composition source and scope directly, and it reaches start, end and
 * channel only through the sync side effect.
 */
internal class BadgeInfoViewConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet?>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val badge: AdditionalBadge,
    private val activateAction: Function0<Unit>,
    private val backAction: Function0<Unit>
): Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and skipping is allowed, the whole body is
        // skipped and the previous output kept; any other flag value reruns it.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
        }
        // Written on every run; the value is always Unit, so only the write itself carries
        // meaning.
        contentTracker.value = Unit
        // Only Unknown is upgraded to Content; any other source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset comes before createRefs, so each composition builds its references from a freshly
        // reset scope, in the same order every time.
        scope.reset()
        // Closed by the last endReplaceGroup before the side effect, so every element below sits
        // inside this one group.
        composer.startReplaceGroup(-1967356561)
        // The refs are taken by position, so reordering these five lines would hand the noise,
        // shadow, toolbar, content and button constraints to different elements.
        val layoutReferences = scope.createRefs()
        val noiseRef = layoutReferences.component1()
        val shadowRef = layoutReferences.component2()
        val toolbarRef = layoutReferences.component3()
        val contentRef = layoutReferences.component4()
        val serialBtnRef = layoutReferences.component5()
        // The barrier follows the button reference's top and is passed to the badge content; it is
        // created even when the button is not emitted.
        val serialBtnBarrier = scope.createTopBarrier(serialBtnRef)

        // Background noise
        val noisePainter = painterResource(R.drawable.img_bg_noise, composer, 0)
        val noiseModifier = Modifier.fillMaxWidth()
        composer.startReplaceGroup(-1171841924)
        // The constraint object is stored on the first composition and read back on later runs, so
        // constrainAs gets the same block instance each time.
        var noiseConstraint = composer.rememberedValue()
        if (noiseConstraint === Composer.Empty) {
            noiseConstraint = BadgeInfoNoiseConstraint
            composer.updateRememberedValue(noiseConstraint)
        }
        composer.endReplaceGroup()
        val noiseImageModifier = with(scope) {
            // The object implements Function1<ConstrainScope, Unit>, which is the same runtime
            // type as a ConstrainScope receiver lambda, so this cast holds.
            noiseModifier.constrainAs(noiseRef, noiseConstraint as ConstrainScope.() -> Unit)
        }
        // A null description leaves the image without accessibility text; Crop scales it uniformly
        // until it covers the constrained bounds and trims any overflow.
        Image(noisePainter, null, noiseImageModifier, null, ContentScale.Crop, 0.0f, null, composer, 24624, 104)

        // Background shadow
        val shadowPainter = painterResource(R.drawable.img_bg_shadow_b, composer, 0)
        val shadowModifier = Modifier.fillMaxWidth()
        composer.startReplaceGroup(-1171827366)
        var shadowConstraint = composer.rememberedValue()
        if (shadowConstraint === Composer.Empty) {
            shadowConstraint = BadgeInfoShadowConstraint
            composer.updateRememberedValue(shadowConstraint)
        }
        composer.endReplaceGroup()
        val shadowImageModifier = with(scope) {
            shadowModifier.constrainAs(shadowRef, shadowConstraint as ConstrainScope.() -> Unit)
        }
        Image(shadowPainter, null, shadowImageModifier, null, ContentScale.Crop, 0.0f, null, composer, 24624, 104)

        // Toolbar below the status bar, laid out by its own constraint layout
        val toolbarBaseModifier = Modifier
            .padding(top = Extension.getStatusBarHeight(composer, 6))
            .fillMaxWidth()
        composer.startReplaceGroup(-1171812951)
        var toolbarConstraint = composer.rememberedValue()
        if (toolbarConstraint === Composer.Empty) {
            toolbarConstraint = BadgeInfoToolbarConstraint
            composer.updateRememberedValue(toolbarConstraint)
        }
        composer.endReplaceGroup()
        val toolbarModifier = with(scope) {
            toolbarBaseModifier.constrainAs(toolbarRef, toolbarConstraint as ConstrainScope.() -> Unit)
        }
        // This group holds the toolbar's nested constraint layout. rememberedValue reads slots in
        // call order, so adding, removing or reordering any remember block below would hand one
        // value's slot to another.
        composer.startReplaceGroup(-1003410150)
        composer.startReplaceGroup(212064437)
        val density = composer.consume(LocalDensity)
        composer.endReplaceGroup()
        var rememberedMeasurer = composer.rememberedValue()
        if (rememberedMeasurer === Composer.Empty) {
            // The measurer keeps the density read on the first composition; because it is never
            // recreated, later density changes don't reach it.
            rememberedMeasurer = Measurer2(density)
            composer.updateRememberedValue(rememberedMeasurer)
        }
        val measurer = rememberedMeasurer as Measurer2
        var rememberedToolbarScope = composer.rememberedValue()
        if (rememberedToolbarScope === Composer.Empty) {
            rememberedToolbarScope = ConstraintLayoutScope()
            composer.updateRememberedValue(rememberedToolbarScope)
        }
        val toolbarScope = rememberedToolbarScope as ConstraintLayoutScope
        var rememberedRemeasureRequester = composer.rememberedValue()
        if (rememberedRemeasureRequester === Composer.Empty) {
            rememberedRemeasureRequester = mutableStateOf(false)
            composer.updateRememberedValue(rememberedRemeasureRequester)
        }
        val remeasureRequester = rememberedRemeasureRequester as MutableState<Boolean>
        var rememberedConstraintSet = composer.rememberedValue()
        if (rememberedConstraintSet === Composer.Empty) {
            // Built around the remembered toolbar scope, which is the same object later handed to
            // the toolbar content.
            rememberedConstraintSet = ConstraintSetForInlineDsl(toolbarScope)
            composer.updateRememberedValue(rememberedConstraintSet)
        }
        val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl
        var rememberedToolbarTracker = composer.rememberedValue()
        if (rememberedToolbarTracker === Composer.Empty) {
            // neverEqualPolicy makes each write of Unit count as a change, so an identical value
            // can still signal new content.
            rememberedToolbarTracker = mutableStateOf(Unit, neverEqualPolicy())
            composer.updateRememberedValue(rememberedToolbarTracker)
        }
        val toolbarContentTracker = rememberedToolbarTracker as MutableState<Unit>
        // Kotlin's or evaluates both sides, so both change checks run and record their slots every
        // time; the policy is rebuilt if either one reports a change.
        val policyInvalid = composer.changedInstance(measurer) or composer.changed(257)
        var rememberedPolicy = composer.rememberedValue()
        if (policyInvalid || rememberedPolicy === Composer.Empty) {
            rememberedPolicy = BadgeInfoToolbarMeasurePolicy(toolbarContentTracker, measurer, constraintSet, 257, remeasureRequester)
            composer.updateRememberedValue(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as MeasurePolicy
        var rememberedHelpersChanged = composer.rememberedValue()
        if (rememberedHelpersChanged === Composer.Empty) {
            // Remembered with no keys, so this callback is built once and keeps its first
            // remeasure flag and constraint set, which are themselves remembered once.
            rememberedHelpersChanged = BadgeInfoToolbarHelpersChanged(remeasureRequester, constraintSet)
            composer.updateRememberedValue(rememberedHelpersChanged)
        }
        val onHelpersChanged = rememberedHelpersChanged as () -> Unit
        val measurerChanged = composer.changedInstance(measurer)
        var rememberedDesignInfo = composer.rememberedValue()
        // Rebuilt only when the measurer instance changes; the result becomes the toolbar's
        // semantics block.
        if (measurerChanged || rememberedDesignInfo === Composer.Empty) {
            rememberedDesignInfo = BadgeInfoToolbarDesignInfo(measurer)
            composer.updateRememberedValue(rememberedDesignInfo)
        }
        // MultiMeasureLayout lets the policy measure children more than once per pass; the content
        // lambda is remembered under its own key, so one lambda object survives recompositions.
        MultiMeasureLayout(
            toolbarModifier.semantics(properties = rememberedDesignInfo as SemanticsPropertyReceiver.() -> Unit),
            rememberComposableLambda(
                1200550679,
                true,
                BadgeInfoToolbarContent(toolbarContentTracker, toolbarScope, onHelpersChanged, backAction),
                composer,
                54
            ) as (Composer, Int) -> Unit,
            measurePolicy,
            composer,
            48,
            0
        )
        composer.endReplaceGroup()

        // Badge content without overscroll effect
        CompositionLocalProvider(
            LocalOverscrollConfiguration provides null,
            rememberComposableLambda(
                2010625373,
                true,
                BadgeInfoOverscrollContent(scope, contentRef, toolbarRef, serialBtnBarrier, badge),
                composer,
                54
            ) as (Composer, Int) -> Unit,
            composer,
            ProvidedValue.`$stable` or 0x30
        )

        // Activation button, only while the badge isn't obtained
        composer.startReplaceGroup(-1171483784)
        // When isObtain is true, this group opens and closes empty, so no element is attached to
        // the button reference.
        if (!badge.isObtain) {
            val serialBtnText = stringResource(R.string.fill_activation_serial_num, composer, 0)
            val serialBtnBaseModifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
            composer.startReplaceGroup(-1171474657)
            var serialBtnConstraint = composer.rememberedValue()
            if (serialBtnConstraint === Composer.Empty) {
                serialBtnConstraint = BadgeInfoSerialBtnConstraint
                composer.updateRememberedValue(serialBtnConstraint)
            }
            composer.endReplaceGroup()
            val serialBtnModifier = with(scope) {
                serialBtnBaseModifier.constrainAs(serialBtnRef, serialBtnConstraint as ConstrainScope.() -> Unit)
            }
            composer.startReplaceGroup(-1171466775)
            // The click wrapper is recreated only when changed reports activateAction as different
            // from the last composition; otherwise the stored wrapper is reused.
            val activateChanged = composer.changed(activateAction)
            var onActivate = composer.rememberedValue()
            if (activateChanged || onActivate === Composer.Empty) {
                onActivate = BadgeInfoActivateAction(activateAction)
                composer.updateRememberedValue(onActivate)
            }
            composer.endReplaceGroup()
            ParklanePrimaryBtn(
                serialBtnText,
                serialBtnModifier,
                null,
                null,
                true,
                null,
                null,
                null,
                false,
                onActivate as () -> Unit,
                composer,
                24576,
                492
            )
        }
        // The first close ends the button group, which is opened whatever isObtain is; the second
        // close ends the group opened right after the scope reset.
        composer.endReplaceGroup()
        composer.endReplaceGroup()

        // The sync callback is keyed on the scope and channel instances only; start and end are
        // not compared.
        val effectInvalid = composer.changedInstance(scope) or composer.changedInstance(channel)
        var constraintSetSync = composer.rememberedValue()
        if (effectInvalid || constraintSetSync === Composer.Empty) {
            constraintSetSync = BadgeInfoConstraintSetSync(scope, start, end, channel)
            composer.updateRememberedValue(constraintSetSync)
        }
        // SideEffect runs the sync after this composition is applied, not during it, so the states
        // and the channel are touched only once composition succeeds.
        SideEffect(constraintSetSync as () -> Unit, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
