/*
 * Draws an image as a button that is highlighted while pressed. A remembered pressed flag is set
 * on touch down and cleared on touch up or cancel. While the flag is set, the rounded background
 * uses the given colour; otherwise it is transparent.
 */
package com.zenlano.parklane.base.ui

import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R

@Preview(showBackground = true)
@Composable
fun IconBtn40Preview() {
    IconBtnRounded(
        modifier = Modifier,
        icon = R.drawable.icon_24_close_grey,
        color = R.color.neutral_5,
        padding = 8.dp
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IconBtnRounded(
    modifier: Modifier = Modifier,
    icon: Int,
    color: Int = R.color.white_40,
    padding: Dp? = 0.dp,
    onClick: (() -> Unit)? = null,
) {
    // This is true only between a touch down and the matching up or cancel. It is remembered so
    // that it survives recomposition.
    var gestureState by remember { mutableStateOf(false) }

    // This is worked out again on every recomposition, so a change to gestureState swaps the
    // colour at once.
    var backgroundColor = if (gestureState) {
        colorResource(id = color)
    } else {
        colorResource(id = R.color.transparent)
    }

    // The background is applied before the padding, so the highlight fills the padded area as well
    // as the icon and gets the 34 dp rounded corners.
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(CornerSize(34.dp)))
            .padding(padding ?: 0.dp)
            .pointerInteropFilter { event ->
                when (event.action) {
                    // onClick runs on touch down rather than on release, so it still runs if the
                    // press is later cancelled.
                    ACTION_DOWN -> {
                        onClick?.invoke()
                        gestureState = true
                    }

                    ACTION_UP, ACTION_CANCEL -> {
                        gestureState = false
                    }
                }
                // Returning true consumes every event, including actions not matched above, so
                // nothing beneath this image receives them.
                true
            },
        contentScale = ContentScale.Crop
    )
}
