/*
 * Draws a gift card inside a caller-supplied constraint layout scope. The card holds a header
 * image, a nested constraint layout wired up by hand, and a scrolling column of gift rows. The
 * nested layout's measure policy, remeasure requester and semantics all share one remembered
 * Measurer2, scope and constraint set. That way a requester call from the inner content leads to
 * that layout being measured again. After each composition a SideEffect snapshots the outer
 * scope's constraints, and the snapshot either seeds start and end or goes to the channel.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.member.scan.enums.GiftType
import java.util.ArrayList
import kotlinx.coroutines.channels.Channel

@Composable
fun ScanCodeGiftCardConstraintContent(
    contentTracker : MutableState<Unit>,
    compositionSource : Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel : Channel<RawConstraintSet>,
    start : MutableState<RawConstraintSet?>,
    end : MutableState<RawConstraintSet?>,
    headerBg : Painter,
    headerText : String,
    giftCanGet : Boolean,
    showTooltips: MutableState<Boolean>,
    gifts : ArrayList<Gift>,
    onItemClicked: (Gift, Int) -> Unit,
) {
    // Writes the caller's tracker on every run of this body; a measure policy that reads that
    // state is tied to this composition.
    contentTracker.value = Unit
    // Only an unset source becomes Content, so a source already recorded is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the scope before createRefs runs again, so each composition builds its refs and
    // constraints from an empty scope.
    scope.reset()
    with(scope) {
        // headerRef places the image, cardRef the nested layout, and dateRef the gift column.
        val (headerRef, cardRef, dateRef) = createRefs()

        Image(
            painter = headerBg,
            contentDescription = null,
            modifier = Modifier
                .clip(shape = RoundedCornerShape(topStart = 8.dp,topEnd = 8.dp))
                .constrainAs(headerRef, HeaderImageConstraint),
            contentScale = ContentScale.Crop
        )
        val myMeasurer : Measurer2
        val myScope: ConstraintLayoutScope
        val myRemeasureState: MutableState<Boolean>
        val myContentTracker : MutableState<Unit>
        val myConstraint : ConstraintSetForInlineDsl
        val myMeasurePolicy : MeasurePolicy
        val myRemeasureRequester : () -> Unit
        val mySemantics : SemanticsPropertyReceiver.() -> Unit
        val density = LocalDensity.current
        // Each inner-layout object is remembered so the same instances survive recomposition; the
        // policy, requester and semantics below capture them.
        myMeasurer = remember { Measurer2(density)
        }
        myScope = remember { ConstraintLayoutScope() }
        myRemeasureState = remember { mutableStateOf(false) }
        myConstraint = remember { ConstraintSetForInlineDsl(myScope) }
        myContentTracker = remember { mutableStateOf(Unit) }
        // Keyed on the measurer and the same constant that is passed as optimizationLevel, so the
        // policy is rebuilt only when the measurer changes.
        myMeasurePolicy = remember(myMeasurer, 257) { ScanCodeConstraintMeasurePolicy(
            contentTracker = myContentTracker,
            measurer = myMeasurer,
            constraintSet = myConstraint,
            optimizationLevel = 257,
            remeasureRequesterState = myRemeasureState
        )
        }
        // The requester flips myRemeasureState, which the policy reads while measuring, so calling
        // it from the inner content makes the nested layout measure again.
        myRemeasureRequester = remember { ScanCodeRemeasureRequest(
            remeasureRequesterState = myRemeasureState,
            constraintSet = myConstraint
        ) }
        // Rebuilt only when the measurer instance changes.
        mySemantics = remember(myMeasurer) { MeasurerSemantics(measurer = myMeasurer) }
        // MultiMeasureLayout lets children be measured more than once in one pass; the suppression
        // only silences its deprecation warning.
        @Suppress("DEPRECATION")
        MultiMeasureLayout(
            content = {
                ScanCodeConstraintContent(
                    contentTracker = myContentTracker,
                    scope = myScope,
                    remeasureRequester = myRemeasureRequester,
                    headerText = headerText,
                    giftCanGet = giftCanGet,
                    showTooltips = showTooltips
                )


            },
            modifier = Modifier
                .constrainAs(cardRef,GiftsConstraint)
                .semantics(properties = mySemantics),
            measurePolicy = myMeasurePolicy
        )
        // Horizontal padding sits outside the constraint, while the bottom padding is applied
        // before verticalScroll and so stays outside the scrolling area; ScrollConstraint is
        // remembered per cardRef.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .constrainAs(dateRef, remember(cardRef) { ScrollConstraint(cardRef) })
                .padding(
                    bottom = 16.dp
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The when has no else branch, so a gift whose quantity is not 1 and whose type is
            // neither Point nor Coupon adds no row.
            gifts.forEach { gift ->
                when {
                    // A quantity of 1 gives one row, whatever the type.
                    gift.giftQuantity == 1 -> GiftItem(gift, onItemClicked)

                    // A Point gift with quantity 3 still gives a single row.
                    gift.giftType == GiftType.Point -> GiftItem(gift, onItemClicked)

                    // Coupons are listed once per unit
                    gift.giftType == GiftType.Coupon -> {
                        // A Coupon with quantity 3 gives three identical rows, while quantity 0 or
                        // a negative quantity gives none.
                        repeat(gift.giftQuantity) {
                            GiftItem(gift, onItemClicked)
                        }
                    }
                }
            }
            // spacedBy adds 12dp before this spacer, so the last row is followed by 28dp inside
            // the scroll; with no gifts only the 16dp remains.
            Spacer(Modifier.height(16.dp))
        }
    }

    // The first snapshot seeds both start and end; later ones are sent through the channel
    SideEffect {
        // Cloning freezes this snapshot, so the next reset and refill of the scope does not change
        // it.
        val cloneConstraintSet = scope.containerObject.clone()
        val clone = RawConstraintSet(cloneConstraintSet)
        if (start.value != null && end.value != null) {
            // trySend never suspends, which SideEffect needs because it runs plain, non-suspending
            // code.
            channel.trySend(clone)
        } else {
            start.value = clone
            // end is assigned the very same instance as start, not a second clone.
            end.value = start.value
        }

    }
}
