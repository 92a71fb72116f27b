/*
 * Draws a primary button that tracks its own pressed and disabled looks from raw touch events, and
 * passes the label, icons and loading animation on to PrimaryBtn. The three previews render it
 * with no icon, with a start icon and with an end icon. Two remembered values carry the touch
 * state: a pressed flag that picks the background color and gates the click, and the time of the
 * last touch-down, used to expire long holds. The click runs on finger-up only while the button is
 * enabled and still pressed. When disabled, a translucent white box is laid over the button.
 */
package com.zenlano.parklane.base.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
@Preview
fun PrimaryBtnNormalPreview() {
    ParklanePrimaryBtn(
        "BTN",
        Modifier.fillMaxWidth(), enable = true, isLoading = false
    ) {

    }
}

@Preview
@Composable
fun PrimaryBtnIconStartPreview() {
    ParklanePrimaryBtn(
        "BTN",
        Modifier.fillMaxWidth(), iconStart = R.drawable.icon_24_add_w, enable = false, isLoading = false
    ) {

    }
}

@Preview
@Composable
fun PrimaryBtnIconEndPreview() {
    ParklanePrimaryBtn(
        "BTN",
        Modifier.fillMaxWidth(),
        iconEnd = R.drawable.icon_24_arrow_right_w, enable = false, isLoading = false
    ) {

    }
}

@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("ClickableViewAccessibility")
@Composable
fun ParklanePrimaryBtn(
    btnText: String,
    modifier: Modifier,
    verticalPadding: Dp? = null,
    textStyle: TextStyle? = null,
    enable: Boolean,
    @DrawableRes iconStart: Int? = null,
    @DrawableRes iconEnd: Int? = null,
    iconPadding: Dp? = null,
    isLoading: Boolean = false,
    onClickAction: () -> Unit
) {
    // Only set true on ACTION_DOWN when enabled, so a disabled button never changes color and
    // never passes the click check on ACTION_UP.
    val isBtnPressed = remember { mutableStateOf(false) }
    // Written on every ACTION_DOWN, even when disabled, and read only by the ACTION_MOVE branch.
    val timePressedState = remember { mutableStateOf(0L) }
    val backgroundColor =
        if (isBtnPressed.value) {
            R.color.dark_brand_blue
        } else {
            R.color.brand_brown
        }

    // The icon side gets 12dp and the opposite side 16dp: with iconStart set, start is 12 and end
    // 16; with only iconEnd set, start is 16 and end 12. If both icons are given, the iconStart
    // branch wins.
    val startPadding = when {
        iconStart != null ->
            12.dp

        iconEnd != null ->
            16.dp

        else -> 16.dp
    }

    // verticalPadding applies only when neither icon is given; any icon fixes top and bottom at
    // 10dp.
    val topPadding = when {
        iconStart != null ->
            10.dp

        iconEnd != null ->
            10.dp

        else ->
            verticalPadding ?: 10.dp
    }

    val endPadding = when {
        iconStart != null ->
            16.dp

        iconEnd != null ->
            12.dp

        else ->
            16.dp
    }

    val bottomPadding = when {
        iconStart != null ->
            10.dp

        iconEnd != null ->
            10.dp

        else ->
            verticalPadding ?: 10.dp
    }

    ConstraintLayout(
        modifier = modifier
            .pointerInteropFilter { motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        timePressedState.value = System.currentTimeMillis()
                        if (enable) {
                            isBtnPressed.value = true
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // Requiring the flag to still be set means that a cancel or a long hold
                        // before lifting drops the click.
                        if (enable && isBtnPressed.value) {
                            onClickAction.invoke()
                        }
                        isBtnPressed.value = false
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        isBtnPressed.value = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // A touch held and moved for more than a second no longer counts as a press
                        val eventDuration = System.currentTimeMillis() - timePressedState.value
                        // For example, down at 0 ms and a move at 1200 ms clears the flag, so the
                        // later ACTION_UP does not click; a move at 800 ms keeps it set.
                        if (eventDuration > 1000L) {
                            isBtnPressed.value = false
                        }
                    }
                }

                // Returning true claims every event, including those the when ignores, so other
                // handlers beneath never receive them.
                true
            }
    ) {
        val (prmBtn, clickAbleArea) = createRefs()
        PrimaryBtn(
            btnText,
            Modifier
                .fillMaxWidth()
                .background(colorResource(id = backgroundColor))
                .padding(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding,
                    bottom = bottomPadding
                )
                .constrainAs(prmBtn) {
                    // Centering on the parent keeps the background and padding of the inner button
                    // aligned with the outer layout.
                    centerTo(parent)
                },
            textColor = colorResource(id = R.color.white),
            textStyle = textStyle ?: with(Extension) { NotoSans.h8() },
            iconStart = iconStart,
            iconEnd = iconEnd,
            iconPadding = iconPadding,
            loadingAnim = R.raw.loading_s,
            isLoading = isLoading
        )
        // The overlay only changes the look; touches still reach the filter above, and it is the
        // enable checks there that block the click.
        if (!enable) {
            Box(
                modifier = Modifier
                    .background(colorResource(id = R.color.white_40))
                    .fillMaxSize()
                    .constrainAs(clickAbleArea) {
                        top.linkTo(prmBtn.top)
                        bottom.linkTo(prmBtn.bottom)
                        start.linkTo(prmBtn.start)
                        end.linkTo(prmBtn.end)
                        // Filling to the constraints sizes the overlay to the inner button's exact
                        // bounds, so it covers the padded background fully.
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
            )
        }
    }
}
