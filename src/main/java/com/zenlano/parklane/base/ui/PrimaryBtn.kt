/*
 * Draws a button label that can carry an icon before or after it, and swaps that content for a
 * looping Lottie animation while loading. A ConstraintLayout holds up to three references. A start
 * icon takes precedence over an end icon, and with neither the text is centered alone. The loading
 * state changes only alpha, so the hidden content still takes up its space and the button's size
 * stays the same when isLoading flips.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun PrimaryBtn(
    btnText: String,
    modifier: Modifier = Modifier,
    textColor: Color,
    textStyle: TextStyle,
    iconStart: Int? = null,
    iconEnd: Int? = null,
    iconPadding: Dp? = null,
    loadingAnim: Int? = null,

    isLoading: Boolean = false,

    ) {
    ConstraintLayout(
        modifier = modifier
    ) {
        // All three references are created up front and shared by the branches below; a branch
        // links only the ones it draws.
        val (loading, icon, text) = createRefs()

        if (iconStart != null) {
            // A packed chain keeps icon and text together as one group centered in the parent, so
            // any gap between them comes only from the icon's margin.
            createHorizontalChain(
                icon,
                text,
                chainStyle = ChainStyle.Packed
            )
            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        centerVerticallyTo(parent)
                        // A null iconPadding gives a 0.dp gap, leaving the icon flush against the
                        // text.
                        end.linkTo(text.start, margin = iconPadding ?: 0.dp)
                    }
                    .alpha(if (isLoading) 0f else 1f),
                painter = painterResource(id = iconStart),
                contentDescription = null
            )
            Text(
                modifier = Modifier
                    .constrainAs(text) {
                        centerVerticallyTo(parent)
                        // The text's start is tied to the icon's end so that the two stay in the
                        // chain order.
                        start.linkTo(icon.end)
                    }
                    .alpha(if (isLoading) 0f else 1f),
                text = btnText,
                color = textColor,
                style = textStyle,
            )
        } else if (iconEnd != null) {
            createHorizontalChain(
                text,
                icon,
                chainStyle = ChainStyle.Packed
            )
            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        centerVerticallyTo(parent)
                        // Here the gap sits on the icon's start, so the icon follows the text at
                        // iconPadding, or 0.dp if none is given.
                        start.linkTo(text.end, margin = iconPadding ?: 0.dp)
                    }
                    .alpha(if (isLoading) 0f else 1f),
                painter = painterResource(id = iconEnd),
                contentDescription = null
            )
            Text(
                modifier = Modifier
                    .constrainAs(text) {
                        centerVerticallyTo(parent)
                        start.linkTo(parent.start)
                    }
                    .alpha(if (isLoading) 0f else 1f),
                text = btnText,
                color = textColor,
                style = textStyle,
            )
        } else {
            Text(
                modifier = Modifier
                    .constrainAs(text) {
                        centerVerticallyTo(parent)
                        // With no icon the text alone is centered on both axes.
                        centerHorizontallyTo(parent)
                    }
                    .alpha(if (isLoading) 0f else 1f),
                text = btnText,
                color = textColor,
                style = textStyle,
            )
        }


        // The loading animation is only visible while the button content is hidden
        loadingAnim?.let {
            // The composition loads from the raw resource id, and the delegate gives null until it
            // is ready.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(it))
            // The animation stays composed while not loading and is only made transparent, looping
            // Int.MAX_VALUE times.
            LottieAnimation(
                modifier = Modifier
                    .constrainAs(loading) {
                        // The animation is centered in the parent, over the space the hidden
                        // content still fills.
                        centerTo(parent)
                    }
                    .alpha(if (!isLoading) 0f else 1f),
                composition = composition,
                iterations = Int.MAX_VALUE
            )
        }
    }


}
