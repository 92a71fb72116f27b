/*
 * Composes constraint-layout content showing a canceled label, an info icon and a balloon tooltip
 * anchored to that icon. Each composition resets the scope, creates three references and
 * constrains the label, the icon and the balloon. The icon's click handler and the balloon's
 * content share one tooltip flag. After each successful composition, a side effect passes the
 * scope, the start and end constraint-set states and the channel to CaptureConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon

import kotlinx.coroutines.channels.Channel

internal class SignUpInfoTicketCanceledContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val canceledTooltipsBuilder: Balloon.Builder,
    private val showCanceledTooltipsDelegate: MutableState<Boolean>
) :
    @Composable () -> Unit {
    @Composable override fun invoke() {
        // Layout bookkeeping that runs before the content is placed.
        contentTracker.value = Unit
        // The source is set to Content only while it is still Unknown. Any other value already
        // stored is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs starts reference creation over, so each composition gets a
        // fresh set for its three children.
        scope.reset()
        with(scope) {
            // One reference each is taken for the label, the icon and the balloon.
            val (tRemainCount, iInfo, btPop) = createRefs()
            Text(
                text = stringResource(id = R.string.canceled),
                modifier = Modifier.constrainAs(tRemainCount, BalloonTooltipConstraints),
                color = colorResource(id = R.color.red),
                style = Extension.h9(notoSans)
            )
            Image(
                painter = painterResource(id = R.drawable.icon_24_info_r),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(iInfo, InfoIconConstraints(tRemainCount))
                    .padding(vertical = 2.dp)
                    .clickable(onClick = InfoIconClick(showCanceledTooltipsDelegate))
            )
            Balloon(
                modifier = Modifier.constrainAs(btPop, BalloonConstraints(iInfo)),
                builder = canceledTooltipsBuilder,
                balloonContent = CanceledTooltipsBalloonContent,
                content = CanceledTooltipsContent(showCanceledTooltipsDelegate)
            )
        }
        // SideEffect runs only after a composition succeeds, so the capture sees the constraints
        // declared above.
        SideEffect(effect = CaptureConstraintSet(scope, start, end, channel))
    }
}
