/*
 * Shows a full-screen dimmed overlay with the alert type's icon above a string resource, then
 * fades itself out. One boolean state drives it all: a one-shot timer sets it to false, which
 * hides the content and, through a second effect keyed on that state, calls the dismiss callback.
 * Taps on the message text go to the optional click callback.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import kotlinx.coroutines.delay

@Composable
fun AlertToast(type: AlertType, title: Int, duration: Long? = null, dismissAction: (() -> Unit)? = null, onTextClicked: (() -> Unit)? = null) {
    // Starts true so the toast is visible on first composition; remember keeps the flag across
    // recompositions.
    var state by remember { mutableStateOf(true) }
    // Hide the toast after the given duration, 1500 ms by default
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the timer starts once when the toast enters composition and does not
        // restart if duration later changes.
        delay(duration ?: 1500L)
        state = false
    }
    // Reruns on each change of state, so dismissAction fires as the fade-out begins, not after the
    // 800 ms animation ends.
    LaunchedEffect(state) {
        if (!state) {
            dismissAction?.invoke()
        }
    }
    AnimatedVisibility(visible = state, enter = fadeIn(animationSpec = tween(800)), exit = fadeOut(animationSpec = tween(800))) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_40)),
        ) {
            val (textAlert, textMsg) = createRefs()

            Image(
                painter = painterResource(id = type.icon),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(textAlert) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
            )

            Text(
                text = stringResource(id = title),
                modifier = Modifier
                    .constrainAs(textMsg) {
                        // The text sits 8 dp below the icon; fillToConstraints between the
                        // parent's sides gives it the parent's full width.
                        top.linkTo(textAlert.bottom, 8.dp)
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                    }
                    .pointerInput(key1 = Unit) {
                        // Keyed on Unit, this gesture block is not restarted on recomposition and
                        // keeps the onTextClicked captured at first composition.
                        detectTapGestures(
                            onTap = { onTextClicked?.invoke() }
                        )
                    }
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun AlertToastPreview() {
    // Leaves duration null, so the preview uses the 1500 ms default.
    AlertToast(type = AlertType.Success, title = R.string.sent_temp_pwd)
}
