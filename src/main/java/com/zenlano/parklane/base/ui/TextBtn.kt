/*
 * Draws a text label inside a ConstraintLayout and, while disabled, animates in a second
 * composable sized to the label's bounds. The label is centred in the layout, and the second
 * composable is pinned to the label's edges so it follows the label's padded size. Clicks reach
 * the optional callback only while enable is true.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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

/**
 * color is a color resource id resolved through colorResource. Null paddings fall back to 0.dp,
 * and a null onClicked makes an enabled click do nothing.
 */
@Composable
fun TextBtn(text: String, modifier : Modifier, style: TextStyle, color: Int, enable : Boolean, paddingVertical : Dp? = null, paddingHorizontal : Dp? = null, onClicked: (() -> Unit)? = null) {
    ConstraintLayout(
        modifier = modifier
    ){
        val (txtbtn, container) = createRefs()
        //Text
        Text(text,
            modifier = Modifier
                .constrainAs(txtbtn) {
                    // Linking all four sides to the parent centres the text when the modifier
                    // gives the layout more room than the text needs.
                    top.linkTo(parent.top);
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start);
                    end.linkTo(parent.end)
                }
                .padding(
                    horizontal = paddingHorizontal ?: 0.dp,
                    vertical = paddingVertical ?: 0.dp
                )
                .clickable(
                    enabled = enable,
                    onClick = {
                        onClicked?.invoke();
                    })
            ,
                color = colorResource(color)
                ,
                style = style,
        )

        //Container Disabled Button
        AnimatedVisibility(visible = !enable, modifier = Modifier
                .fillMaxSize()
                .constrainAs(container) {
                    top.linkTo(txtbtn.top); bottom.linkTo(
                    txtbtn.bottom
                )
                    start.linkTo(txtbtn.start); end.linkTo(txtbtn.end)
                    // fillToConstraints stretches the container across the text's full span,
                    // padding included, because padding comes after constrainAs in the text's
                    // modifier chain.
                    width = Dimension.fillToConstraints; height = Dimension.fillToConstraints
                }) {
            // Declared after the text, so while visible it is drawn above it, and it animates in
            // or out as enable changes.
            TextBtnContent()
        }
    }

}

@Preview(showBackground = true)
@Composable
fun TextBtnPreview() {
    // enable is false here, so the preview renders the disabled container.
    TextBtn(text = "按鈕", modifier = Modifier, style = Extension.h8(NotoSans), color = R.color.neutral_80, enable = false)
}
