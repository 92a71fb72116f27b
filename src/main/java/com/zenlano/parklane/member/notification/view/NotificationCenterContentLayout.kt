/*
 * Builds the notification center header from three refs in a ConstraintLayoutScope supplied by the
 * caller, so it must be invoked from composition inside that scope's layout. Taps on the arrow and
 * on the all-read text go to CloseWithResult and ReadAllIfUnread, built with the activity. The
 * unread count State is read during composition, so a change to it recomposes the header.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.UnReadNotify
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Draws the notification center header into the shared ConstraintLayoutScope: a back arrow that
 * closes with RESULT_OK, a centred title and an "all read" action.
 */
internal class NotificationCenterContentLayout (
    private val layoutScope: ConstraintLayoutScope,
    private val activity: NotificationCenterActivity,
    private val unReadNotifyCountDelegate: State<UnReadNotify>
){
    @Composable
    operator fun invoke() {
        with(layoutScope) {
            // The ref named title belongs to the arrow image. Both texts centre vertically on it,
            // so moving the arrow moves the whole row.
            val (title, notifyCenterText, markAllRead) = createRefs()
            // Size is applied before padding, so the box is 40dp but the icon and the clickable
            // area, added after the padding, get the inner 40 - 2 × 8 = 24dp.
            Image(
                painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .constrainAs(title) {
                        start.linkTo(parent.start, 8.dp)
                        // Linking both top and bottom to the parent with equal 8dp margins centres
                        // the arrow vertically in the header.
                        top.linkTo(parent.top, 8.dp)
                        start.linkTo(parent.start, 8.dp)
                        bottom.linkTo(parent.bottom, 8.dp)
                    }
                    .padding(8.dp)
                    .clickable(onClick = CloseWithResult(activity))
            )
            Text(
                text = stringResource(id = R.string.notification_center),
                modifier = Modifier.constrainAs(notifyCenterText) {
                    // The title is centred on the parent rather than placed after the arrow, so it
                    // stays in the middle of the header whatever the arrow's width.
                    centerVerticallyTo(title)
                    centerHorizontallyTo(parent)
                },
                color = colorResource(id = R.color.neutral),
                style = Extension.h8(NotoSans)
            )
            // Remembered so the same interaction source survives recompositions. It is passed with
            // a null indication, so a tap shows no ripple.
            val allReadInteractionSource = remember { MutableInteractionSource() }

            // Shown in neutral_80 while the unread count is above 0 and in neutral_40 otherwise.
            // Tapping reads all only when something is unread.
            Text(
                text = stringResource(id = R.string.all_read),
                modifier = Modifier
                    .constrainAs(markAllRead) {
                        centerVerticallyTo(title)
                        // The 4dp end margin plus the 4dp horizontal padding leave the text 8dp
                        // from the header's end edge, while the padded area stays tappable.
                        end.linkTo(parent.end, margin = 4.dp)
                    }
                    .padding(horizontal = 4.dp)
                    .clickable(
                        interactionSource = allReadInteractionSource, null,
                        onClick = ReadAllIfUnread(activity, unReadNotifyCountDelegate)
                    ),
                color = if (unReadNotifyCountDelegate.value.unReadCount > 0) colorResource(id = R.color.neutral_80)
                else colorResource(id = R.color.neutral_40),
                style = Extension.h9(NotoSans),
            )
        }
    }
}
