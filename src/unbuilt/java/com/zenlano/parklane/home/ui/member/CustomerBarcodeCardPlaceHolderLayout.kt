/*
 * Composes the content of a five-block shimmer placeholder inside a constraint layout scope. Each
 * run marks the content as changed, resets the scope and creates fresh references. It then emits
 * one Spacer per block, each constrained by a remembered lambda that takes the previous block's
 * reference, so the blocks form a chain below a full-width header. Finally it registers a
 * remembered side effect built from the scope, the two state holders and the channel.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.base.ui.PlaceholderSizing
import com.zenlano.parklane.base.ui.ShimmerBrush
import kotlinx.coroutines.channels.Channel

/**
 * This class only writes contentTracker and compositionSource, and passes the other fields
 * through.
 */
internal class CustomerBarcodeCardPlaceHolderLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The body recomposes unless the low two bits of changed equal 2 and the composer is
        // skipping. In that case the else branch skips to the group end.
        if (changed and 0x3 != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Writes the state that the measure policy reads, so each run of this content can
            // invalidate measurement. Whether the write notifies depends on that state's equality
            // policy.
            contentTracker.value = Unit
            // Only the first writer sets the source, and a value that is already set is left
            // alone.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the scope's earlier references before createRefs, so each run builds the five
            // references from the same starting point.
            scope.reset()
            val scope = scope
            composer.startReplaceGroup(1379492329)
            // Destructures five references in order: header, wide line, short line, square and
            // bottom line. This order fixes which block each constraint lambda targets.
            val (headerRef, wideLineRef, shortLineRef, squareRef, bottomLineRef) = scope.createRefs()

            val headerModifier = PlaceholderSizing.withHeightAndGroup(118f, Modifier.fillMaxWidth(), composer, 1707074935)
            // The header's constraint lambda has no inputs, so it is remembered once and reused.
            var headerConstraints = composer.rememberedValue()
            if (headerConstraints === Composer.Empty) {
                headerConstraints = CustomerBarcodeCardPlaceHolderFillConstraint
                composer.updateRememberedValue(headerConstraints)
            }
            // Group starts and ends must balance. Keep each endReplaceGroup paired with its sizing
            // call when adding or removing a block.
            composer.endReplaceGroup()
            // Clip comes before background, so the shimmer is drawn with the header's top corners
            // rounded by 8dp, while the RectangleShape background fills the clipped bounds.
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
            // The wide line's lambda is rebuilt when the header reference differs from the last
            // run or when nothing is remembered yet. Otherwise the remembered lambda is reused.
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

            // The short line is 110dp wide and is constrained against the wide line. This
            // continues the chain in which each block depends only on the one before it.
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
            // Closes the group opened by startReplaceGroup before the references were created.
            composer.endReplaceGroup()

            // Both checks must run so the composer records each slot
            val sideEffectInputsChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            // The side effect object is rebuilt only when the scope or channel instance changes.
            // Start and end are not compared, so a new start or end state alone keeps the old
            // object.
            var sideEffect = composer.rememberedValue()
            if (sideEffectInputsChanged || sideEffect === Composer.Empty) {
                sideEffect = CustomerBarcodeCardPlaceHolderSideEffect(
                    scope,
                    start,
                    end,
                    channel
                )
                composer.updateRememberedValue(sideEffect)
            }
            // SideEffect runs the remembered object after each composition that completes
            // successfully.
            SideEffect(
                sideEffect as () -> Unit,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed and the composer can skip, so the content's slots are left as they
            // were.
            composer.skipToGroupEnd()
        }
    }
}
