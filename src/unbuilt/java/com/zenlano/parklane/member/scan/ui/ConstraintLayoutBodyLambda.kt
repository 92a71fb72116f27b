/*
 * Composes the body of an outer ConstraintLayout: a cropped header image, a header row that is
 * itself a nested constraint layout, and a scrolling column of gift items, each tied to a
 * reference created from the scope. Each pass resets the scope after saving its helpers hash, so a
 * changed hash after the children are declared triggers onHelpersChanged as a side effect. The
 * nested row keeps its measurer, scope, constraint set and remeasure flag in remember, and shares
 * the flag and set between its measure policy and its helpers callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.member.scan.enums.GiftType

class ConstraintLayoutBodyLambda(private val contentTracker: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val headerBg: Painter, private val headerText: String, private val giftCanGet: Boolean, private val showTooltips: MutableState<Boolean>, private val gifts: ArrayList<Gift>, private val onItemClicked: (Gift, Int) -> Unit) {
    @Composable
    operator fun invoke() {
        // Writing the tracker on each pass records that the body ran, as the nested row does with
        // layoutContentTracker, whose neverEqualPolicy makes every equal Unit write count as a
        // change.
        contentTracker.value = Unit
        // The hash must be read before reset so it can be compared with the one produced by this
        // pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (imgRef, scrollRef, scrollParentRef) = createRefs()
            Image(
                painter = headerBg,
                contentDescription = null,
                modifier = Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)).constrainAs(imgRef, remember { ConstrainImageLambda }),
                contentScale = ContentScale.Crop
            )
            // Header row laid out in its own ConstraintLayout
            val rowModifier = Modifier.constrainAs(scrollRef, remember { ConstrainRowLambda })
            val density = LocalDensity.current
            // Without keys, the measurer keeps the density from the first composition.
            val measurer = remember { Measurer2(density) }
            val layoutScope = remember { ConstraintLayoutScope() }
            val remeasureRequester = remember { mutableStateOf(false) }
            val constraintSet = remember { ConstraintSetForInlineDsl(layoutScope) }
            val layoutContentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            // 257 is the optimization level of the layout
            val measurePolicy = remember(measurer, 257) {
                ConstraintLayoutMeasurePolicy(layoutContentTracker, measurer, constraintSet, 257, remeasureRequester)
            }
            // Receives the same remeasure flag and constraint set as the measure policy above.
            val layoutHelpersChanged = remember { HelpersChangedLambda(remeasureRequester, constraintSet) }
            MultiMeasureLayout(
                modifier = rowModifier.semantics(properties = remember(measurer) { DesignInfoSemanticsLambda(measurer) }),
                content = {
                    ConstraintLayoutContentLambda(layoutContentTracker, layoutScope, layoutHelpersChanged, headerText, giftCanGet, showTooltips)()
                },
                measurePolicy = measurePolicy
            )
            // Constrained against scrollRef and keyed on it; the bottom padding sits inside the
            // constrained bounds, and scrolling starts at position 0.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp).constrainAs(scrollParentRef, remember(scrollRef) { ConstrainScrollLambda(scrollRef) }).padding(bottom = 16.dp).verticalScroll(rememberScrollState(0), true),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
                content = {
                    gifts.forEach {
                        // For example, quantity 1 gives one item, a Point gift of quantity 5 gives
                        // one item, a Coupon of quantity 3 gives three, and any other type with
                        // quantity other than 1 gives none.
                        if (it.giftQuantity == 1) {
                            GiftItem(gift = it, onItemClicked = onItemClicked)
                        } else if (it.giftType == GiftType.Point) {
                            GiftItem(gift = it, onItemClicked = onItemClicked)
                        } else if (it.giftType == GiftType.Coupon) {
                            // One item per coupon
                            repeat(it.giftQuantity) { _ ->
                                GiftItem(gift = it, onItemClicked = onItemClicked)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            )
        }
        // Runs onHelpersChanged after the composition is applied, only when this pass changed the
        // helpers.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
