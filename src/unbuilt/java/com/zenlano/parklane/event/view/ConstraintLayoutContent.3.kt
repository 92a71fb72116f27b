/*
 * Emits the constraint-layout content for a signup result: a gift title stacked above an open-gift
 * button, both centered horizontally, with the button asking the activity to exchange the gift.
 * Each composition writes a tracker state that the measure policy reads, so recomposing this
 * content also triggers a new measurement. The scope is reset before references are created, and
 * if the helpers hash differs afterwards, the helpers-changed callback is scheduled as a side
 * effect once composition is applied.
 */
package com.zenlano.parklane.event.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpResult
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

class ExchangeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val result: ActivitySignUpResult,
    private val activity: EventSignUpResultActivity,
    private val showExchangeErrorDelegate: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker makes the measure policy re-run when the content recomposes
        contentTracker.value = Unit
        // Captured before the reset so it can be compared with the hash produced by this pass's
        // constraints.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (giftTitle, openBtn) = createRefs()
            Text(
                text = stringResource(id = R.string.signup_gift_is_here),
                modifier = Modifier.constrainAs(giftTitle) {
                    top.linkTo(parent.top)
                    // Tying the title's bottom to the button's top centers the title vertically in
                    // the space above the button.
                    bottom.linkTo(openBtn.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = colorResource(R.color.brand_brown),
                style = Extension.h7(notoSans),
            )

            ParklanePrimaryBtn(
                btnStr = stringResource(id = R.string.signup_open_gift),
                modifier = Modifier.constrainAs(openBtn) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                enabled = true,
                onClick = onClick@{
                    activity.exchangeGift(
                        result.activity_id,
                        showExchangeErrorDelegate
                    )
                }
            )

        }
        // Skipped when the helpers are unchanged, so a plain recomposition does not fire the
        // callback.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
