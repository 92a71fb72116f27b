/*
 * Draws a button label inside a ConstraintLayout, with an optional icon before or after the text.
 * If iconStart is given, the icon and text form a packed horizontal chain with iconPadding as the
 * gap. Otherwise, if iconEnd is given, the icon follows the text the same way. With neither, the
 * text is centered alone. When both icons are passed, only iconStart is drawn.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun SecondaryBtn(
    btnText: String, modifier: Modifier, textColor: Color,
    textStyle: TextStyle, iconStart: Int? = null, iconEnd: Int? = null, iconPadding: Dp? = null
) {

    ConstraintLayout (
        modifier = modifier
    ) {

        // Both references are created on every call, and the second branch reuses startIcon for
        // the end icon.
        val (startIcon, text) = createRefs()
        if (iconStart != null) {
            // A packed chain keeps the icon and text next to each other and positions them as one
            // group, not spread across the width.
            createHorizontalChain(startIcon, text, chainStyle = ChainStyle.Packed)
            Image(
                painter = painterResource(id = iconStart),
                contentDescription = null,
                modifier = Modifier.constrainAs(startIcon) {
                    // A null iconPadding becomes 0.dp, so the icon sits directly against the text.
                    end.linkTo(text.start, margin = iconPadding ?: 0.dp)
                    centerVerticallyTo(parent)
                },

            )
            Text(
                text = btnText,
                modifier = Modifier.constrainAs(text) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)

                },
                color = textColor,
                style = textStyle
            )
        }else if(iconEnd != null){
            // The chain order is reversed so the icon comes after the text.
            createHorizontalChain(text, startIcon, chainStyle = ChainStyle.Packed)
            Image(
                painter = painterResource(id = iconEnd),
                contentDescription = null,
                modifier = Modifier.constrainAs(startIcon) {
                    start.linkTo(text.end, margin = iconPadding ?: 0.dp)
                    centerVerticallyTo(parent)
                }
            )
            Text(
                text = btnText,
                modifier = Modifier.constrainAs(text) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)

                },
                color = textColor,
                style = textStyle
            )

        }else {
            Text(
                text = btnText,
                modifier = Modifier.constrainAs(text) {
                    // centerTo centers the text both horizontally and vertically in the layout.
                    centerTo(parent)
                },
                color = textColor,
                style = textStyle
            )
        }
    }
}
