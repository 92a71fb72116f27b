/*
 * Shows a full-screen dimmed overlay that fades in over 800 ms after it first composes and hosts
 * ApiErrorAlertDialogBody with the two action callbacks. A visibility flag created here drives the
 * fade, and the same state object is handed to the body.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R

@Composable
fun ApiErrorAlertDialog(positiveAction: () -> Unit, negativeAction: () -> Unit) {
    val showDelegate = remember { mutableStateOf(false) }
    var show by showDelegate
    // The flag starts false and flips to true after the first composition, so AnimatedVisibility
    // sees a change and plays the fade-in.
    LaunchedEffect(key1 = Unit, block = { show = true })
    AnimatedVisibility(
        visible = show,
        enter = fadeIn(animationSpec = tween(durationMillis = 800), initialAlpha = 0f),
        exit = fadeOut(animationSpec = tween(durationMillis = 800), targetAlpha = 0f)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_40))
                // Swallows presses so they don't reach the content behind the dialog
                .pointerInput(key1 = Unit, block = { detectTapGestures(onPress = { }) })
        ) {
            ApiErrorAlertDialogBody(negativeAction, positiveAction, showDelegate)
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun RequestAnalyticsDialogPreview() {
    ApiErrorAlertDialog (
        positiveAction = {  },
        negativeAction = {  }
    )
}
