/*
 * Composes the same five-block shimmer placeholder into a constraint layout scope, and detects
 * whether helpers changed while doing so. It records the scope's helpers hash before resetting the
 * scope and then emits the header, lines and square chained by their references. It then compares
 * the hash again, and if the hash differs it schedules onHelpersChanged to run after the
 * composition. Skipping works as in the other content lambda.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.base.ui.PlaceholderSizing
import com.zenlano.parklane.base.ui.ShimmerBrush

/**
 * Holds the state the measure policy reads, the scope that collects references and helpers, and
 * the callback to run when helpers change.
 */
internal class CustomerBarcodeCardPlaceHolderLayoutHelpers(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        if (changed and 0x3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
                )
            }
            // Writes the state read during measurement, so that re-running this content can lead
            // to a new measure pass.
            contentTracker.value = Unit
            // Captured before reset, so the comparison after the blocks reflects only what this
            // run did to the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Starts the scope over, so the five references below are created anew on every run.
            scope.reset()
            val scope = scope
            composer.startReplaceGroup(1379492329)
            // The order matches the content lambda: header, wide line, short line, square, bottom
            // line.
            val (headerRef, wideLineRef, shortLineRef, squareRef, bottomLineRef) = scope.createRefs()

            val headerModifier = PlaceholderSizing.withHeightAndGroup(118f, Modifier.fillMaxWidth(), composer, 1707074935)
            // The header's lambda has no inputs, so it is created on the first run and reused.
            var headerConstraints = composer.rememberedValue()
            if (headerConstraints === Composer.Empty) {
                headerConstraints = CustomerBarcodeCardPlaceHolderFillConstraint
                composer.updateRememberedValue(headerConstraints)
            }
            composer.endReplaceGroup()
            // The rounded clip applies to the shimmer because it comes before background. Only the
            // top two corners are rounded.
            Spacer(
                with(scope) { headerModifier.constrainAs(headerRef, headerConstraints as ConstrainScope.() -> Unit) }
                    .clip(
                        RoundedCornerShape(topStart = 8f.dp, topEnd = 8f.dp)
                    )
                    .background(brush = ShimmerBrush(composer, 0), shape = RectangleShape),
                composer,
                0
            )

            val wideLineModifier = PlaceholderSizing.withHeightAndGroup(60f, Modifier.width(240.dp), composer, 1707093847)
            // Each block's lambda is keyed on the reference just before it. A changed header
            // reference rebuilds this one, and the same rule repeats down to the bottom line.
            val headerChanged = composer.changed(headerRef)
            var wideLineConstraints = composer.rememberedValue()
            if (headerChanged || wideLineConstraints === Composer.Empty) {
                wideLineConstraints = CustomerBarcodeCardPlaceHolderStartConstraint(headerRef)
                composer.updateRememberedValue(wideLineConstraints)
            }
            composer.endReplaceGroup()
            Spacer(
                with(scope) { wideLineModifier.constrainAs(wideLineRef, wideLineConstraints as ConstrainScope.() -> Unit) }
                    .background(brush = ShimmerBrush(composer, 0), shape = RectangleShape),
                composer,
                0
            )

            val shortLineModifier = PlaceholderSizing.withHeightAndGroup(18f, Modifier.width(110.dp), composer, 1707107058)
            val wideLineChanged = composer.changed(wideLineRef)
            var shortLineConstraints = composer.rememberedValue()
            if (wideLineChanged || shortLineConstraints === Composer.Empty) {
                shortLineConstraints = CustomerBarcodeCardPlaceHolderTopConstraint(wideLineRef)
                composer.updateRememberedValue(shortLineConstraints)
            }
            composer.endReplaceGroup()
            Spacer(
                with(scope) { shortLineModifier.constrainAs(shortLineRef, shortLineConstraints as ConstrainScope.() -> Unit) }
                    .background(brush = ShimmerBrush(composer, 0), shape = RectangleShape),
                composer,
                0
            )

            // The square block is 140dp wide and is constrained against the short line.
            val squareModifier = PlaceholderSizing.withHeightAndGroup(140f, Modifier.width(140f.dp), composer, 1707119920)
            val shortLineChanged = composer.changed(shortLineRef)
            var squareConstraints = composer.rememberedValue()
            if (shortLineChanged || squareConstraints === Composer.Empty) {
                squareConstraints = CustomerBarcodeCardPlaceHolderEndConstraint(shortLineRef)
                composer.updateRememberedValue(squareConstraints)
            }
            composer.endReplaceGroup()
            Spacer(
                with(scope) { squareModifier.constrainAs(squareRef, squareConstraints as ConstrainScope.() -> Unit) }
                    .background(brush = ShimmerBrush(composer, 0), shape = RectangleShape),
                composer,
                0
            )

            val bottomLineModifier = PlaceholderSizing.withHeightAndGroup(18f, Modifier.width(100.dp), composer, 1707133365)
            val squareChanged = composer.changed(squareRef)
            var bottomLineConstraints = composer.rememberedValue()
            if (squareChanged || bottomLineConstraints === Composer.Empty) {
                bottomLineConstraints = CustomerBarcodeCardPlaceHolderBottomConstraint(squareRef)
                composer.updateRememberedValue(bottomLineConstraints)
            }
            composer.endReplaceGroup()
            Spacer(
                with(scope) { bottomLineModifier.constrainAs(bottomLineRef, bottomLineConstraints as ConstrainScope.() -> Unit) }
                    .background(brush = ShimmerBrush(composer, 0), shape = RectangleShape),
                composer,
                0
            )
            // Closes the group opened before createRefs. Every block's endReplaceGroup must stay
            // paired when blocks change.
            composer.endReplaceGroup()
            // Helpers were added or removed during this composition
            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect defers the callback until the composition completes, which keeps it
                // out of the composition itself. When the hash is unchanged, nothing is scheduled.
                SideEffect(
                    onHelpersChanged,
                    composer,
                    6
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Unchanged inputs with a skipping composer keep the previous output and skip the
            // helper check as well.
            composer.skipToGroupEnd()
        }
    }
}
