/*
 * Lays out a checked-in count beside a nested ConstraintLayout of check-in details, inside an
 * enclosing ConstraintLayout whose scope, start/end states and channel are passed in. The count is
 * split into a highlighted first character and a neutral remainder. The nested layout is assembled
 * from remembered pieces: a measurer, its own scope, a remeasure flag, an inline constraint set
 * and a never-equal content tracker. ConstraintLayoutMeasurePolicy reads these pieces, and
 * ConstraintLayoutCheckedInPanel receives the tracker and the scope. After each composition,
 * ConstraintLayoutSideEffect snapshots the outer scope's constraints into start/end or onto the
 * channel.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import kotlinx.coroutines.channels.Channel

/**
 * count must hold at least one character, because its first one is taken with substring(0, 1).
 * isSignedUp, lastCheckInAt and the tooltip pieces are only forwarded to the nested panel.
 */
class ConstraintLayoutCheckedInContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val count: String,
    private val isSignedUp: Boolean,
    private val lastCheckInAt: String,
    private val checkedInTooltipsBuilder: Balloon.Builder,
    private val showCheckedInTooltips: MutableState<Boolean>
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body recomposes unless the flags report no change and the composer may skip.
        // Skipping jumps past the whole group, including the side effect at the end.
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-74958949, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)");
            }
            contentTracker.value = Unit;
            // The source moves from Unknown to Content only once; any value that is already set is
            // left alone.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content;
            }
            scope.reset();
            composer.startReplaceGroup(-59951289);
            val refs = scope.createRefs();
            val countRef = refs.component1();
            val checkInsRef = refs.component2();
            composer.startReplaceGroup(690801733);
            // First character of the count is highlighted, the rest is neutral
            val countBuilder = AnnotatedString.Builder();
            val pushStyle = countBuilder.pushStyle(
                SpanStyle(color = colorResource(R.color.brand_brown, composer, 0))
            );
            // try/finally pops the pushed style even if append throws, which keeps the builder's
            // style stack balanced.
            try {
                // An empty count throws here, before anything is drawn.
                countBuilder.append(count.substring(0, 1));
            } finally {
                countBuilder.pop(pushStyle);
            }
            val pushStyle2 = countBuilder.pushStyle(
                SpanStyle(color = colorResource(R.color.neutral, composer, 0))
            );
            try {
                // Example: count "12" gives "1" in brand brown and "2" neutral; count "7" gives a
                // brown "7" and an empty neutral span.
                countBuilder.append(count.substring(1));
            } finally {
                countBuilder.pop(pushStyle2);
            }
            val annotatedString = countBuilder.toAnnotatedString();
            composer.endReplaceGroup();
            val style = Extension.h6(notoSans);
            composer.startReplaceGroup(690820622);
            // The count is constrained against the check-ins reference, so its block is rebuilt
            // whenever checkInsRef changes. changed runs first so that its slot is always used.
            val changedCheckInsRef = composer.changed(checkInsRef);
            var countConstraints = composer.rememberedValue();
            if (changedCheckInsRef || countConstraints === Composer.Empty) {
                countConstraints = ImageTextConstraintTarget(checkInsRef);
                composer.updateRememberedValue(countConstraints);
            }
            val countConstrainBlock = countConstraints as ConstrainScope.() -> Unit;
            composer.endReplaceGroup();
            Text(
                annotatedString,
                with(scope) { Modifier.constrainAs(countRef, countConstrainBlock) },
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                style,
                composer,
                0,
                0,
                131068
            );
            composer.startReplaceGroup(690828964);
            var checkInsConstraints = composer.rememberedValue();
            // The check-ins block depends on no reference and is stored once.
            if (checkInsConstraints === Composer.Empty) {
                checkInsConstraints = TrailingConstraintTarget;
                composer.updateRememberedValue(checkInsConstraints);
            }
            val checkInsConstrainBlock = checkInsConstraints as ConstrainScope.() -> Unit;
            composer.endReplaceGroup();
            val modifier = with(scope) { Modifier.constrainAs(checkInsRef, checkInsConstrainBlock) };
            // Nested ConstraintLayout holding the check-in details
            composer.startReplaceGroup(-1003410150);
            composer.startReplaceGroup(212064437);
            composer.endReplaceGroup();
            // Density is read on every pass but is used only when the measurer is first created.
            val density = composer.consume(LocalDensity);
            // Each rememberedValue below takes the next slot in order, so these reads must keep
            // this sequence and none may become conditional.
            var rememberedMeasurer = composer.rememberedValue();
            if (rememberedMeasurer === Composer.Empty) {
                rememberedMeasurer = Measurer2(density);
                composer.updateRememberedValue(rememberedMeasurer);
            }
            val measurer = rememberedMeasurer as Measurer2;
            var rememberedScope = composer.rememberedValue();
            if (rememberedScope === Composer.Empty) {
                rememberedScope = ConstraintLayoutScope();
                composer.updateRememberedValue(rememberedScope);
            }
            val layoutScope = rememberedScope as ConstraintLayoutScope;
            var rememberedRemeasureRequester = composer.rememberedValue();
            if (rememberedRemeasureRequester === Composer.Empty) {
                // The remeasure flag starts false. The measure policy reads it and
                // ConstraintLayoutHelpersChanged holds it.
                rememberedRemeasureRequester = mutableStateOf(false);
                composer.updateRememberedValue(rememberedRemeasureRequester);
            }
            val remeasureRequesterState = rememberedRemeasureRequester as MutableState<Boolean>;
            var rememberedConstraintSet = composer.rememberedValue();
            if (rememberedConstraintSet === Composer.Empty) {
                // The inline constraint set is bound to the nested scope created just above; that
                // same scope goes to the panel.
                rememberedConstraintSet = ConstraintSetForInlineDsl(layoutScope);
                composer.updateRememberedValue(rememberedConstraintSet);
            }
            val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl;
            var rememberedContentTracker = composer.rememberedValue();
            if (rememberedContentTracker === Composer.Empty) {
                // neverEqualPolicy makes every assignment of Unit count as a change, so each write
                // invalidates the measure policy that reads this tracker.
                rememberedContentTracker = mutableStateOf(Unit, neverEqualPolicy());
                composer.updateRememberedValue(rememberedContentTracker);
            }
            val layoutContentTracker = rememberedContentTracker as MutableState<Unit>;
            val optimizationLevel = 257;
            // or is used instead of || so that both changed calls run and record their slots every
            // pass. The policy is rebuilt when the measurer instance or the optimization level
            // differs.
            val changedMeasurePolicy = composer.changedInstance(measurer) or composer.changed(optimizationLevel);
            var rememberedMeasurePolicy = composer.rememberedValue();
            if (changedMeasurePolicy || rememberedMeasurePolicy === Composer.Empty) {
                rememberedMeasurePolicy = ConstraintLayoutMeasurePolicy(layoutContentTracker, measurer, constraintSet, optimizationLevel, remeasureRequesterState);
                composer.updateRememberedValue(rememberedMeasurePolicy);
            }
            val measurePolicy = rememberedMeasurePolicy as MeasurePolicy;
            var rememberedHelpersChanged = composer.rememberedValue();
            // Remembered with no keys, so it keeps the remeasure flag and constraint set from
            // first composition; both of those are also remembered only once.
            if (rememberedHelpersChanged === Composer.Empty) {
                rememberedHelpersChanged = ConstraintLayoutHelpersChanged(remeasureRequesterState, constraintSet);
                composer.updateRememberedValue(rememberedHelpersChanged);
            }
            val onHelpersChanged = rememberedHelpersChanged as () -> Unit;
            val changedMeasurer = composer.changedInstance(measurer);
            var rememberedDesignInfo = composer.rememberedValue();
            if (changedMeasurer || rememberedDesignInfo === Composer.Empty) {
                rememberedDesignInfo = ConstraintLayoutDesignInfo(measurer);
                composer.updateRememberedValue(rememberedDesignInfo);
            }
            // MultiMeasureLayout lets the policy measure children more than once. The panel lambda
            // is remembered under a fixed key and gets the nested tracker, scope and helpers
            // callback.
            MultiMeasureLayout(
                modifier.semantics(properties = rememberedDesignInfo as SemanticsPropertyReceiver.() -> Unit),
                rememberComposableLambda(1200550679, true, ConstraintLayoutCheckedInPanel(layoutContentTracker, layoutScope, onHelpersChanged, isSignedUp, lastCheckInAt, checkedInTooltipsBuilder, showCheckedInTooltips), composer, 54),
                measurePolicy,
                composer,
                48,
                0
            );
            // These close the nested layout's group and then the group opened before createRefs.
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            // The effect is rebuilt when the outer scope or channel instance changes. start and
            // end are not keys, so it keeps the states it was last built with.
            val changedSideEffect = composer.changedInstance(scope) or composer.changedInstance(channel);
            var sideEffect = composer.rememberedValue();
            if (changedSideEffect || sideEffect === Composer.Empty) {
                sideEffect = ConstraintLayoutSideEffect(scope, start, end, channel);
                composer.updateRememberedValue(sideEffect);
            }
            // SideEffect runs after every successful composition of this body, so each
            // recomposition either seeds start and end or sends a fresh snapshot.
            SideEffect(sideEffect as () -> Unit, composer, 0);
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
