/*
 * Builds the same empty-coupon-list content as the plain composable, plus a check on constraint
 * helpers. helpersHashCode is read before reset() and compared once the image, message and button
 * have been constrained again. onHelpersChanged is scheduled as a SideEffect only when the two
 * values differ, so the caller learns of helper changes after the composition is applied rather
 * than during it. The content tracker is written on every run, as in the plain content.
 */
package com.zenlano.parklane.member.coupon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

private class CustomerCouponListHelpersContent(
    private val contentTracker: MutableState<Unit>,
    private val constraintScope : ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val gotoCouponPage:()->Unit
) : @Composable ()->Unit {

    @Composable
    override operator fun invoke() {
        val contentTracker = contentTracker
        val coScope = constraintScope
        val onHelpersChanged = onHelpersChanged
        contentTracker.value = Unit
        // Captured before reset() so the comparison below checks this run's helpers against the
        // previous run's.
        val previousHash = coScope.helpersHashCode
        with(coScope) {
            reset()

            val (emptyImg, emptyText, usableCouponBtn) = createRefs()
            // The constraint blocks are remembered with the same keys as in the plain content, so
            // both versions build identical children.
            Image(
                painter = painterResource(R.drawable.img_empty),
                contentDescription = null,
                modifier = Modifier.constrainAs(emptyImg, remember { ImageConstraint }),
            )
            Text(
                text = stringResource(R.string.no_usable_coupon),
                modifier = Modifier
                    .constrainAs(emptyText, remember(emptyImg) { TextConstraint(emptyImg) }),
                color = colorResource(R.color.neutral_60),
                textAlign = TextAlign.Center,
                style = Extension.h9(notoSans),

                )
            ParklanePrimaryBtn(
                contentStr = stringResource(R.string.goto_coupon_page),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        usableCouponBtn,
                        remember(emptyText, emptyImg) { ButtonConstraint(emptyText, emptyImg) }
                    ),
                enabled = true,
                onClick = remember(gotoCouponPage) { { gotoCouponPage() } },
            )
            // Helpers added or removed during this pass require the constraints to be rebuilt
            if (coScope.helpersHashCode != previousHash) {
                // SideEffect defers the callback until this composition commits; when the hash is
                // unchanged, nothing is scheduled for this run.
                SideEffect(onHelpersChanged)
            }
        }
    }
}
