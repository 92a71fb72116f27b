/*
 * Shows a full-screen overlay that blocks touches to the screen beneath and pins a red reconnect
 * banner to the bottom. Tapping the banner only calls the caller's reconnectAction; the overlay
 * has no state of its own, so the caller decides when to hide it.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun NoNetworkAlert(reconnectAction: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.transparent))
            .pointerInput(Unit) {
                // Swallow taps so the content underneath cannot be touched
                detectTapGestures { }
            },
        contentAlignment = Alignment.BottomCenter
    ) {
        // Padding comes before background and fillMaxWidth, so the red fill spans the width minus
        // 40dp and stops short of the bottom margin. That margin is 16dp plus the navigation bar
        // height, for example 64dp when the bar is 48dp.
        Row(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 16.dp + Extension.navigationBarHeight
                )
                .fillMaxWidth()
                .background(color = colorResource(R.color.red))
                .clickable {
                    // Every tap on the banner runs the callback again; nothing here limits
                    // repeated taps or hides the banner afterwards.
                    reconnectAction.invoke()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes screen readers skip the icon, leaving the text to
            // carry the message.
            Image(
                painter = painterResource(R.drawable.icon_20_refresh_w),
                contentDescription = null
            )

            // The 4dp start padding spaces the text from the icon, and the 12dp vertical padding
            // sets the banner's height around one line of text.
            Text(
                text = stringResource(R.string.no_network_error),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .wrapContentSize()
                    .padding(vertical = 12.dp),
                color = colorResource(R.color.white),
                style = Extension.h9(NotoSans)
            )
        }
    }
}


@Preview(showBackground = true, showSystemUi = true)
@Composable
fun NoNetworkAlertPreview() {
    // The preview passes an empty lambda, so taps do nothing there.
    NoNetworkAlert { }
}
