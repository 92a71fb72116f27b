/*
 * Draws a bordered secondary button, with its text and optional icons laid out by SecondaryBtn and
 * its colors and padding chosen here. A remembered touch flag is set by raw motion events on the
 * outer ConstraintLayout. On recomposition that flag picks the fill and stroke colors. When the
 * button is disabled, a half-transparent white layer animates in over it, pinned to the button's
 * bounds. Three previews show the plain, leading-icon and trailing-icon layouts, all disabled.
 */
package com.zenlano.parklane.base.ui

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ParklaneSecondaryBtn(
    btnText: String,
    modifier: Modifier,
    enable: Boolean,
    iconStart: Int? = null,
    iconEnd: Int? = null,
    iconPadding: Dp? = null,
    onClickAction: () -> Unit
) {
    // Remembered so the pressed flag survives recomposition; writing it redraws the button with
    // the other colors.
    val isTouched = remember {
        mutableStateOf(false)
    }
    val bgColor = if (isTouched.value) R.color.brand_brown_5 else R.color.transparent
    val strokeColor = if (isTouched.value) R.color.brand_brown else R.color.brand_brown_40
    val pV = 10.dp
    // A leading icon tightens the left padding to 12dp.
    val lpH = if (iconStart != null) 12.dp else 16.dp
    // The right side shrinks to 12dp only for a lone trailing icon; with both icons set, left is
    // 12dp and right stays 16dp.
    val rpH =
        if (iconStart == null && iconEnd != null) 12.dp else 16.dp

    // Pressed state drives the colors; the click fires on press when enabled.
    ConstraintLayout(modifier = modifier.pointerInteropFilter {
        when (it.action) {
            // The flag is set even when disabled, so a disabled button still shows pressed colors
            // under the overlay.
            MotionEvent.ACTION_DOWN -> {
                isTouched.value = true
                if (enable) {
                    onClickAction()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouched.value = false
            }
        }
        // Returning true claims every event, including the down, so the later up or cancel also
        // arrives here to clear the flag; moves fall through unhandled.
        true
    }) {
        val (btn, animated) = createRefs()

        SecondaryBtn(
            btnText,
            Modifier
                .fillMaxWidth()
                .background(colorResource(bgColor))
                .border(1.dp, colorResource(strokeColor))
                .padding(lpH, pV, rpH, pV)
                .constrainAs(btn) {
                },
            textColor = colorResource(R.color.brand_brown),
            textStyle = Extension.h8(NotoSans),
            iconStart = iconStart,
            iconEnd = iconEnd,
            iconPadding = iconPadding
        )

        AnimatedVisibility(
            visible = !enable,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(animated) {
                    // Linking all four edges with fillToConstraints sizes the overlay to exactly
                    // the button rather than the whole layout.
                    top.linkTo(btn.top)
                    bottom.linkTo(btn.bottom)
                    start.linkTo(btn.start)
                    end.linkTo(btn.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White.copy(alpha = 0.5f))
            )
        }
    }

}

@Preview(backgroundColor = 0xFFFFF, showBackground = true)
@Composable
fun ParklaneSecondaryBtnNormalPreview() {
    // Passing false for enable makes each preview render with the white overlay.
    ParklaneSecondaryBtn("BTN", Modifier.fillMaxWidth(), false) {}
}

@Preview(backgroundColor = 0xFFFFF, showBackground = true)
@Composable
fun ParklaneSecondaryBtnIconStartPreview() {
    ParklaneSecondaryBtn(
        "BTN",
        Modifier.fillMaxWidth(),
        false,
        iconStart = R.drawable.icon_24_add_grey
    ) {}
}

@Preview(backgroundColor = 0xFFFFF, showBackground = true)
@Composable
fun ParklaneSecondaryBtnIconEndPreview() {
    ParklaneSecondaryBtn(
        "BTN",
        Modifier.fillMaxWidth(),
        false,
        iconEnd = R.drawable.icon_24_arrow_right_grey
    ) {}
}
