/*
 * Composes the sign-up result screen inside a constraint layout: a headline text anchored above a
 * primary button that opens the gift. Each invocation writes contentTracker, which the measure
 * policy reads, so recomposed content triggers a new measure pass. The button's click handler is a
 * remembered GiftButtonClick. A remembered EventSignUpResultSideEffect runs after each successful
 * composition, using the scope, the start and end states and the channel.
 */
package com.zenlano.parklane.event.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class EventSignUpResultConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val result: ActivitySignUpResult,
    private val activity: EventSignUpResultActivity,
    private val showExchangeErrorDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Writing this state invalidates any measure pass that read it.
        contentTracker.value = Unit
        // Only a source still at Unknown is switched to Content; any other existing value is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references from earlier compositions before createRefs hands out new ones.
        scope.reset()
        val initScopeblock = scope
        val blockcreateRefsReturn = scope.createRefs()
        val giftTextUpper = blockcreateRefsReturn.component1()
        val giftBtnUpper = blockcreateRefsReturn.component2()
        initScopeblock.run {
            val text = stringResource(R.string.signup_gift_is_here)
            Text(
                text = text,
                modifier = Modifier.constrainAs(giftTextUpper) {
                    // The text sits directly on top of the button and is centered horizontally
                    // between the parent's edges.
                    bottom.linkTo(giftBtnUpper.top, 0.dp)
                    start.linkTo(parent.start, 0.dp)
                    end.linkTo(parent.end, 0.dp)
                },
                color = colorResource(id = R.color.brand_brown),
                style = Extension.h7(notoSans)
            )
        }
        ParklanePrimaryBtn(
            btnTxt = stringResource(R.string.signup_open_gift),
            modifier = initScopeblock.run { Modifier.constrainAs(giftBtnUpper, GiftButtonConstraint) },
            enabled = true,
            onClick = remember(result, activity) {
                GiftButtonClick(
                    result,
                    activity,
                    showExchangeErrorDelegate
                )
            }
        )

        val initSideEffectBlock = scope
        val blockStartState = start
        val blockEndState = end
        val blockChannel = channel
        SideEffect(
            remember(initSideEffectBlock, blockChannel) {
                EventSignUpResultSideEffect(
                    initSideEffectBlock,
                    blockStartState,
                    blockEndState,
                    blockChannel
                )
            }
        )
    }
}
