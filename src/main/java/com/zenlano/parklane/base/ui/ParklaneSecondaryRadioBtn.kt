/*
 * A radio-style button built on SecondaryBtn inside a ConstraintLayout. The selected flag picks
 * the background, border and text colour resources, and which icon is set picks the horizontal
 * padding. A pointer filter on the layout decides when the click action runs. The caller holds the
 * selection state, so after a click it must pass a new selected value for the colours to change.
 * While the button is disabled, an overlay sized to the button is shown through
 * AnimatedVisibility.
 */
package com.zenlano.parklane.base.ui

import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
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
fun ParklaneSecondaryRadioBtn(
    btnText: String,
    modifier: Modifier,
    enable: Boolean,
    selected: Boolean,
    @DrawableRes iconStart: Int? = null,
    @DrawableRes iconEnd: Int? = null,
    iconPadding: Dp? = null,
    onClickAction: (() -> Unit)
){
    val backgroundColor = if(selected) R.color.brand_brown_10 else R.color.transparent
    val strokeColor = if(selected) R.color.brand_brown else R.color.neutral_40
    val textColor = if(selected) R.color.brand_brown else R.color.neutral

    // Padding is narrower on the icon side. With iconStart set it is start 12dp and end 16dp; with
    // only iconEnd it is 16dp and 12dp; with no icon it is 16dp on both sides. If both icons are
    // set, iconStart wins and the result is 12dp and 16dp.
    val startPadding = if(iconStart != null) 12.dp else if(iconEnd != null) 16.dp else 16.dp
    val topPadding = 10.dp
    val endPadding = if(iconStart != null) 16.dp else if(iconEnd != null) 12.dp else 16.dp
    val bottomPadding = 10.dp

    // Fires the click on touch down; an already selected button ignores it
    ConstraintLayout(modifier.pointerInteropFilter {
        when (it.action) {
            // Only a press counts, so move, up and cancel events never call the action. A disabled
            // button ignores the press as well as a selected one.
            MotionEvent.ACTION_DOWN -> if(!selected && enable) onClickAction.invoke() else {  }
        }
        // Returning true for every event consumes all touches, even when no action runs. Touches
        // therefore don't reach the inner button or anything drawn beneath it.
        true
    }) {
        // btn anchors the visible button, and clickInterceptor is the overlay pinned to it.
        val (btn, clickInterceptor) = createRefs()

        SecondaryBtn(
            btnText = btnText,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = backgroundColor))
                .border(1.dp, colorResource(id = strokeColor))
                .padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding)
                .constrainAs(btn) {
                    centerTo(parent)
                },
            textColor = colorResource(id = textColor),
            textStyle = with(Extension) { NotoSans.h8() },
            iconStart = iconStart,
            iconEnd = iconEnd,
            iconPadding = iconPadding
        )

        // Overlay covering the button while it is disabled
        AnimatedVisibility(modifier = Modifier
            .fillMaxSize()
            .constrainAs(clickInterceptor) {
                // Linking all four edges and using fillToConstraints sizes the overlay to the
                // button's bounds instead of the whole layout.
                top.linkTo(btn.top)
                bottom.linkTo(btn.bottom)
                start.linkTo(btn.start)
                end.linkTo(btn.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },visible = !enable
            ) { ParklaneSecondaryRadioBtnContent() }
    }
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFF)
fun ParklaneSecondaryRadioBtnNormalPreview(){
    // This preview is disabled and selected, so it shows the selected colours with the disabled
    // overlay on top.
    ParklaneSecondaryRadioBtn(
        btnText = "BTN",
        modifier = Modifier
            .fillMaxWidth(),
        enable = false,
        selected = true,
        onClickAction = { }
    )
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFF)
fun ParklaneSecondaryRadioBtnIconStartPreview(){
    // Same state as the plain preview, with a leading icon, so the padding is 12dp start and 16dp
    // end.
    ParklaneSecondaryRadioBtn(
        btnText = "BTN",
        modifier = Modifier
            .fillMaxWidth(),
        iconStart = R.drawable.icon_24_add_grey,
        enable = false,
        selected = true,
        onClickAction = { }
    )
}

@Composable
@Preview(showBackground = true, backgroundColor = 0xFFFFF)
fun ParklaneSecondaryRadioBtnIconEndPreview(){
    // With a trailing icon only, the padding becomes 16dp start and 12dp end.
    ParklaneSecondaryRadioBtn(
        btnText = "BTN",
        modifier = Modifier
            .fillMaxWidth(),
        iconEnd = R.drawable.icon_24_arrow_right_grey,
        enable = false,
        selected = true,
        onClickAction = { }
    )
}
