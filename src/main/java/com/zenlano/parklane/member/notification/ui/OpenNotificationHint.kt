/*
 * Shows a white, padded row with a bell icon, a hint text and a brown "open" label that calls
 * onOpenAction when tapped. The caller's modifier is applied before the white background and the
 * 8dp padding, so any size or offset it sets wraps the whole row.
 */
package com.zenlano.parklane.member.notification.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun OpenNotificationHint(modifier: Modifier, onOpenAction: () -> Unit) {
    ConstraintLayout(
        modifier
            .background(colorResource(id = R.color.white))
            .padding(8.dp)
    ) {
        val (ivBell, tvHint, tvOpen) = createRefs()

        // A null contentDescription makes screen readers skip the bell.
        Image(painter = painterResource(id = R.drawable.icon_24_bell_ring_b),
            contentDescription = null,
            modifier = Modifier.constrainAs(ivBell) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            })

        Text(
            text = stringResource(id = R.string.notification_open_hint), modifier = Modifier.constrainAs(tvHint) {
                start.linkTo(ivBell.end, 4.dp)
                centerVerticallyTo(parent)
            }, color = colorResource(id = R.color.neutral), style = Extension.h9(NotoSans)
        )

        Text(
            text = stringResource(id = R.string.notification_open), modifier = Modifier
                .constrainAs(tvOpen) {
                    end.linkTo(parent.end)
                    // With both start and end constrained, the default 0.5 bias centres the label
                    // between the hint and the row's end.
                    start.linkTo(tvHint.end, 8.dp)
                    centerVerticallyTo(parent)
                }
                .background(colorResource(id = R.color.brand_brown))
                .padding(12.dp)
                .clickable { onOpenAction.invoke() }, color = colorResource(id = R.color.white),
            style = Extension.h9(NotoSans)
        )
    }
}


@Preview(showBackground = true)
@Composable
fun OpenNotificationHintPreview() {
    // The empty lambda makes the label inert in the preview.
    OpenNotificationHint(Modifier) {}
}
