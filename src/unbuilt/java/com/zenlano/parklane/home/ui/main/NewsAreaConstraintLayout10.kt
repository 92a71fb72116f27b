/*
 * Composes an empty-state view inside a ConstraintLayout scope. An image is pinned to the parent's
 * top, a message sits below it and a primary button sits below the message, and each is centred
 * horizontally. Clicking the button calls otherAreaAction.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

internal class NewsAreaConstraintLayout10(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val otherAreaAction: () -> Unit
)  {

    @Composable
    fun content() {
        // Written on every composition, which invalidates the measure policy that reads this
        // state.
        contentTracker.value = Unit
        // Captured before reset so a change in helpers made during this composition can be
        // detected at the end.
        val helperHashCode = scope.helpersHashCode
        // Clears the scope's state from the previous composition before the references are created
        // again.
        scope.reset()
        val (lottie, TxtView, BottomBtnRef) = scope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = with(scope) {
                Modifier.constrainAs(lottie) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top)
                }
            }
        )
        Text(
            text = stringResource(R.string.no_activities),
            modifier = with(scope) {
                Modifier.constrainAs(TxtView) {
                    centerHorizontallyTo(parent)
                    top.linkTo(lottie.bottom, margin = 20.verticalAdu())
                }
            },
            color = colorResource(id = R.color.neutral_60),
            style = Extension.h9(notoSans)
        )
        ParklanePrimaryBtn(msg = stringResource(R.string.look_other_area),
            modifier = with(scope) {
                Modifier.constrainAs(BottomBtnRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(TxtView.bottom, margin = 70.verticalAdu())
                }
            },
            enable = true,
            onClickListener = { otherAreaAction() }
        )

        // onHelpersChanged runs only when the helpers hash changed, and as a SideEffect it runs
        // after this composition is applied.
        if (scope.helpersHashCode != helperHashCode) {
            SideEffect(onHelpersChanged)
        }
    }

}
