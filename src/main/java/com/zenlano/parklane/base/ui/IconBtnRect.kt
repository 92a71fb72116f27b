/*
 * Draws a rectangular icon button whose background colour resource switches between colorRes and
 * pressedColorRes while a finger is down. Touch events arrive through a remembered handler
 * attached to the caller's modifier, and that handler is the only writer of the pressed flag. A
 * ConstraintLayout centres the image and stacks an animated overlay on it, sized to the image's
 * bounds.
 */
package com.zenlano.parklane.base.ui

import android.view.MotionEvent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IconBtnRect(modifier: Modifier, @DrawableRes icon: Int, @ColorRes colorRes: Int, @ColorRes pressedColorRes: Int, padding: Dp?, enable: Boolean, clickFunc: (()-> Unit)? = null) {
    // Remembered across recompositions; each change of this flag recomposes and picks the matching
    // colour resource.
    var clicked by remember { mutableStateOf(false) }
    val imgBackgroundColor = if (clicked) { colorResource(id = pressedColorRes) } else {  colorResource(id = colorRes)}

    // The click fires on press; the pressed colour is shown until the finger is lifted.
    val onTouchEvent = remember(clickFunc, enable) {
        { event: MotionEvent ->
            if (enable && event.action == MotionEvent.ACTION_DOWN) {
                // The callback runs before the flag is set, and a null clickFunc still shows the
                // pressed colour on touch.
                clickFunc?.invoke()
                clicked = true
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // The reset does not check enable, so a press that began while enabled still
                // clears if enable turns false before release.
                clicked = false
            }
            // Returning true consumes every event, including those while disabled, so no ancestor
            // receives them.
            true
        }
    }
    // The handler is keyed on clickFunc and enable, so a new lambda is built when either changes
    // and a stale callback or flag is never used.
    val pointerModifier = modifier.pointerInteropFilter(onTouchEvent = onTouchEvent)

    ConstraintLayout(modifier = pointerModifier) {
        val (iv, refText) = createRefs()
        // The padding is applied after the background, so the rounded colour fills the padded area
        // around the icon; a null padding becomes 0.dp.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iv) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .background(imgBackgroundColor, RoundedCornerShape(CornerSize(2.dp))).padding(padding ?: 0.dp),
        )

        // The white_40 overlay is shown only while enable is false.
        AnimatedVisibility(
            visible = !enable,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(refText) {
                    top.linkTo(iv.top)
                    bottom.linkTo(iv.bottom)
                    start.linkTo(iv.start)
                    end.linkTo(iv.end)

                    // With all four edges linked to the image, fillToConstraints makes the overlay
                    // exactly match the image's size.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        ) {
            IconBtnRectContent()
        }
    }

}

@Preview(showBackground = true)
@Composable
fun IconBtnRectPreview() {
    // With enable set to false the overlay is visible, and with no clickFunc a touch does nothing
    // beyond being consumed.
    IconBtnRect(modifier = Modifier, icon = R.drawable.icon_24_add_w,
        colorRes = R.color.brand_brown, pressedColorRes = R.color.dark_brand_blue, padding = 8.dp, enable = false)
}
