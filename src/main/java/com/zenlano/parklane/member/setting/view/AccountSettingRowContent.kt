/*
 * Composes a header row with a left-arrow image and a horizontally centered title inside a
 * ConstraintLayoutScope. Clicking the arrow sets RESULT_OK on the activity and calls
 * slideOutRight(true). After each composition, a snapshot of the scope's constraints goes either
 * into the start and end states or into the channel. These states, the channel and contentTracker
 * are shared with the code that creates this object, so it can react to the new constraints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.view

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

internal class AccountSettingRowContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<RawConstraintSet>, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val activity: SettingActivity) {
    @Composable
    operator fun invoke() {
        // Readers of contentTracker, such as AccountSettingMeasurePolicy.measure, are invalidated
        // by this write only when the state's policy treats the new Unit as a change.
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source that is already set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears what the last composition left in the scope before createRefs builds the
            // references again.
            reset()
            val (icBackBtn, tvSetting) = createRefs()
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(icBackBtn) {
                        // The arrow's vertical position follows the title, whose top is 10dp below
                        // the parent's top.
                        centerVerticallyTo(tvSetting)
                        start.linkTo(parent.start)
                    }
                    .padding(8.dp)
                    .clickable {
                        // The result is set before slideOutRight runs, so it is in place whatever
                        // that call does next.
                        activity.setResult(Activity.RESULT_OK)
                        activity.slideOutRight(true)
                    }
            )
            Text(
                text = stringResource(R.string.account_setting),
                modifier = Modifier
                    .constrainAs(tvSetting) {
                        top.linkTo(parent.top, 10.dp)
                        centerHorizontallyTo(parent)
                    },
                color = colorResource(R.color.neutral),
                style = Extension.h8(NotoSans)
            )
        }
        // The first composition seeds both sets; later ones hand the new set to the channel
        SideEffect {
            // The clone keeps the stored or sent set from changing when the scope's container is
            // rebuilt later.
            val set = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = set
                // Both states then point to one set, so start and end are equal until a later set
                // arrives through the channel.
                end.value = start.value
            } else {
                // trySend does not suspend; if the channel is full or closed, the send fails and
                // this set is dropped.
                channel.trySend(set)
            }
        }
    }
}
