/*
 * Composable body of the empty coupon list: an image, a centred no-usable-coupon message and a
 * full-width primary button that calls gotoCouponPage, each tied to a ref from the shared
 * ConstraintLayoutScope. Each run writes the content tracker, marks the composition source as
 * Content the first time, recreates the refs after reset() and attaches constraint blocks through
 * constrainAs. A remembered SideEffectBlock built from the scope, start, end and channel runs
 * after each composition.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

private class CustomerCouponListContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val constraintScope : ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Int>,
    private val end: MutableState<Int>,
    private val gotoCouponPage: ()->Unit
) : @Composable ()->Unit {

    @Composable
    override operator fun invoke() {
        val contentTracker = contentTracker
        val compositionSource = compositionSource
        val coScope = constraintScope
        val channel = channel
        val start = start
        val end = end
        // Writing the tracker makes the measure policy re-run after this content recomposes
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source that was already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(coScope) {
            // Clears the refs from the previous run so createRefs below starts over rather than
            // adding to them.
            reset()
            val (emptyImg, emptyText, usableCouponBtn) = createRefs()
            Image(
                painter = painterResource(R.drawable.img_empty),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(emptyImg, remember { ImageConstraint }),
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
            // Keyed only on coScope and channel; start and end are captured when the block is
            // first built.
            SideEffect(remember(coScope, channel) { SideEffectBlock(coScope, start, end, channel) })
        }
    }
}
