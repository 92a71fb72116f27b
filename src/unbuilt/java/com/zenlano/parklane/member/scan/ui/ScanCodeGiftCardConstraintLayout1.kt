/*
 * Content of a constraint layout that shows a header text followed by a balloon tooltip anchor,
 * joined in one packed horizontal chain. Each composition writes the content tracker, marks the
 * composition source as content if it is still unknown, and rebuilds the references from a reset
 * scope. It then registers a side effect built from the scope, the start and end states and the
 * channel.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension.h6
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import kotlinx.coroutines.channels.Channel

class ScanCodeGiftCardConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val headerText: String,
    private val giftCanGet: Boolean,
    private val showTooltips: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(){
        // Writing the tracker here is what lets a measure policy that reads it notice that the
        // content recomposed.
        contentTracker.value = Unit
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first makes createRefs hand out the same references on every recomposition
        // instead of continuing from the previous pass.
        scope.reset()
        // The third reference is created but left unconstrained
        val (header, tooltips, spare) = scope.createRefs()

        // Packed keeps the header and the tooltip anchor side by side as one group.
        scope.createHorizontalChain(header, tooltips, chainStyle = ChainStyle.Packed)

        val builder = rememberBalloonBuilder(
            block = remember {
                ScanCodeGiftCardTooltipsBuilder
            }
        )

        Text(
            text = headerText,
            modifier = with(scope){
                Modifier.constrainAs(header, ScanCodeGiftCardHeaderConstraint)
            },
            color = colorResource(id = R.color.neutral),
            style = notoSansMedium.h6()
        )

        Balloon(
            builder = builder,
            modifier = with(scope){
                Modifier.constrainAs(tooltips,
                    constrainBlock = remember(header){
                        ScanCodeGiftCardTooltipConstraint(header)
                    }
                )
            },
            balloonContent = ScanCodeGiftCardTooltipContent,
            content = ScanCodeGiftCardBalloonContent(
                giftCanGet,
                showTooltips
            )
        )

        // Keyed only on scope and channel, so new start or end state objects reuse the earlier
        // effect.
        val effect = remember(scope, channel) {
            ScanCodeGiftCardConstraintSideEffect(scope, start, end, channel)
        }
        SideEffect(effect = effect)
    }
}
