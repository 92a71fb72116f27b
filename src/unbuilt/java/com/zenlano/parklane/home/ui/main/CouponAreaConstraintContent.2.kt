/*
 * Draws the no-coupon state inside a ConstraintLayout scope: an image with a centred message
 * beneath it. Each composition flags contentTracker and rebuilds its refs on a reset scope. Once
 * the composition is applied, ConstraintSetCapture records the resulting constraints.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

@Composable
fun CouponAreaConstraintContent(
    contentTracker: MutableState<Unit?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>
) {
    // Writing Unit on every composition records that the content has run at least once.
    contentTracker.value = Unit
    // Only the first labelling sticks; a source already set elsewhere is left unchanged.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }

    with(scope) {
        // Clearing the scope first means createRefs hands out references from a fresh start on
        // each recomposition.
        reset()
        val (imageRef, textRef) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef, NoCouponImageConstraint)
        )

        Text(
            text = stringResource(id = R.string.no_coupon),
            style = Extension.h9(notoSans),
            modifier = Modifier.constrainAs(textRef, NoCouponTextConstraint(imageRef)),
            color = colorResource(id = R.color.neutral_60),
            textAlign = TextAlign.Center
        )

        // SideEffect runs only after this composition is applied, so the capture sees the
        // constraints set just above.
        SideEffect(
            ConstraintSetCapture(this, start, end, channel)
        )
    }
}
