/*
 * Shows a notification prompt as a bottom sheet that slides up over a dimmed backdrop.
 * TutorialBottomSheet wraps the layout in AnimatedVisibility, driven by the caller's show flag.
 * View lays out the white sheet, a bell badge sitting on its top edge, and a transparent dismiss
 * area above it. Taps on the backdrop, on the empty space above the sheet or on the underlined
 * text all call notNow. Only the primary button calls allowNotifyAction, and hiding the sheet is
 * left to the caller changing show.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.gestures.detectTapGestures

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.IconText
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

@Composable
fun TutorialBottomSheet(
    show: Boolean,
    allowNotifyAction: () -> Unit,
    notNow: () -> Unit
) {
    // The offset lambda returns the full content height, so the content starts one whole height
    // below its resting place. For example, 600 px of content slides from +600 to 0 over 800 ms.
    val enterTransition = slideInVertically(
        animationSpec = tween(800)
    ) { it }

    // This mirrors the enter transition: the content slides down by its full height, so it leaves
    // the view completely before it is removed.
    val exitTransition = slideOutVertically(
        animationSpec = tween(800)
    ) { it }

    // The bottom padding keeps the dim layer and the sheet above the navigation bar. The
    // background is on the wrapper rather than the content, so the dim does not slide with the
    // sheet.
    AnimatedVisibility(
        visible = show,
        modifier = Modifier
            .padding(bottom = Extension.navigationBarHeight)
            .fillMaxSize()
            .background(colorResource(R.color.black_60)),
        enter = enterTransition,
        exit = exitTransition
    ) {
        // Both callbacks pass to View unchanged. The wrapper only controls visibility.
        View(allowNotifyAction, notNow)
    }
}

@Preview(showBackground = true)
@PreviewLightDark
@Composable
fun TutorialBottomSheetPreview() {
    // Renders the layout directly, so the preview has no animation, dim layer or navigation-bar
    // padding.
    View(allowNotifyAction = {}, notNow = {})
}

@Composable
fun View(
    allowNotifyAction: () -> Unit,
    notNow: () -> Unit
) {
    // The root and the dismiss spacer share this source. With indication = null, neither of them
    // shows a ripple on tap.
    val interactionSource = remember { MutableInteractionSource() }

    // The root catches any tap that no child consumes. That includes taps on the backdrop around
    // the bell badge, so those also dismiss.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, indication = null) {
                notNow()
            }
    ) {
        // cSheet is the anchor: the spacer ends at its top and the badge is centred on that same
        // edge.
        val (icon, cSheet, spacerDismiss) = createRefs()
        // Tapping the dimmed area above the sheet dismisses it
        Spacer(
            Modifier.constrainAs(spacerDismiss) {
                top.linkTo(parent.top)
                bottom.linkTo(cSheet.top)
                centerHorizontallyTo(parent)
                // fillToConstraints stretches the spacer from the top of the screen to the top of
                // the sheet, so it covers exactly the backdrop area.
                height = Dimension.fillToConstraints
                width = Dimension.fillToConstraints
            }.clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                notNow()
            }
        )


        // The sheet is pinned to the bottom at full width, and its height follows its content. The
        // empty clickable further down consumes taps on the sheet, so they never reach the root
        // handler and dismiss it by accident.
        Column(modifier = Modifier
            .constrainAs(cSheet) {
                bottom.linkTo(parent.bottom)
                centerHorizontallyTo(parent)
                width = Dimension.fillToConstraints
            }
            .background(
                color = colorResource(id = R.color.white),
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp
                )
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
            .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.tutorial_title),
                modifier = Modifier.padding(top = 40.dp),
                color = colorResource(R.color.neutral),
                style = Extension.h6(NotoSansMedium)
            )

            IconText (
                icon = R.drawable.icon_24_ticket_b,
                text = R.string.tutorial_ticket,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .fillMaxWidth()
            )

            IconText (
                icon = R.drawable.icon_24_gift_b,
                text = R.string.tutorial_gift,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            )

            IconText (
                icon = R.drawable.icon_24_calendar_b,
                text = R.string.tutorial_calendar,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
            )

            // The button is always enabled. Its action only forwards to allowNotifyAction and does
            // not hide the sheet itself.
            ParklanePrimaryBtn (
                btnText = stringResource(R.string.enable_notification),
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth(),
                enable = true,
                onClickAction = { allowNotifyAction() }
            )

            // Tap detection through pointerInput, rather than clickable, gives no ripple. Because
            // the text fills the full width, a tap anywhere across the row counts, not only on the
            // words.
            Text(
                text = stringResource(R.string.not_this_time),
                color = colorResource(id = R.color.neutral_80),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .pointerInput(Unit) {
                        detectTapGestures(
                            onTap = {
                                notNow()
                            }
                        )
                    },
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = Extension.h9(NotoSans)
            )
        }

        // Bell badge centered on the top edge of the sheet
        Box(
            modifier = Modifier
                .constrainAs(icon) {
                    // Linking both top and bottom to the sheet's top edge centres the badge
                    // vertically on that edge. Half of it therefore overhangs the dim backdrop.
                    linkTo(top = cSheet.top, bottom = cSheet.top)
                    centerHorizontallyTo(parent)
                },
            contentAlignment = Alignment.Center
        ) {
            // This is the white disc behind the bell. RoundedCornerShape clamps corners to half
            // the smaller side, so the 40 dp radius makes a full circle whenever the converted
            // size is 80 dp or less.
            Spacer(
                modifier = Modifier
                    .size(Extension.convertWidthWithRatio(80, 360f).dp)
                    .background(
                        color = colorResource(R.color.white),
                        shape = RoundedCornerShape(40.dp)
                    )
            )
            // The Box's contentAlignment centres the bell over the disc. Both sizes go through the
            // same conversion with the same 360f argument.
            Image(
                painter = painterResource(id = R.drawable.icon_64_bell),
                contentDescription = null,
                modifier = Modifier.size(Extension.convertWidthWithRatio(64, 360f).dp),
                contentScale = ContentScale.Crop
            )
        }
    }
}
