/*
 * Draws the body of a bottom sheet as a ConstraintLayout: a white panel with rounded top corners,
 * a close button at the top right, an optional title and the caller's customView in a box pinned
 * to the bottom. The content box is the anchor, and the button and title are placed relative to
 * its top. Pressing the button runs closeAction first and only then sets showBottomSheet to false,
 * so the callback runs while the sheet is still marked as shown.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun AnimatedVisibilityScope.BasicBottomSheetContent(
    closeAction: () -> Unit,
    title: String?,
    showBottomSheet: MutableState<Boolean>,
    customView: @Composable () -> Unit
) {

    ConstraintLayout(
        modifier = Modifier
            .background(
                colorResource(R.color.white),
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            // Consumes taps on the sheet without a ripple so they don't fall through
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { }
    ) {
        // titleRef is created even when title is null; a reference that no child uses constrains
        // nothing.
        val (closeRef, titleRef, contentRef) = createRefs()

        IconBtnRounded(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(closeRef){
                    end.linkTo(parent.end, 16.dp)
                    top.linkTo(parent.top, 24.dp)
                    // With both top and bottom linked, the button is centred between 24dp below
                    // the sheet's top and 8dp above the content, rather than held to either edge.
                    bottom.linkTo(
                        contentRef.top,
                        8.dp,
                    )
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
            icon = R.drawable.icon_24_close_grey,
            color = R.color.transparent,
            padding = 8.dp,
            onClick = {
                closeAction()
                showBottomSheet.value = false
            }
        )

        // A null title composes no Text, which leaves only the close button above the content.
        title?.let {
            Text(
                text = title,
                modifier = Modifier.constrainAs(titleRef) {
                    // The title's bottom sits 8dp above the content, level with the close button's
                    // bottom edge.
                    bottom.linkTo(
                        contentRef.top,
                        8.dp,
                    )
                    start.linkTo(
                        parent.start,
                        32.dp,
                    )
                    end.linkTo(
                        parent.end,
                        32.dp,
                    )
                    // fillToConstraints stretches the title across the space between the two 32dp
                    // insets, so long text wraps inside them.
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
                color = colorResource(R.color.neutral),
                style = Extension.h8(NotoSans)
            )
        }


        Box(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(contentRef) {
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    // Only the bottom is constrained, so the box sits 24dp above the sheet's
                    // bottom and the button and title stack on top of it.
                    bottom.linkTo(
                        parent.bottom,
                        24.dp,
                    )
                    width = Dimension.fillToConstraints
                }
        ){
            customView()
        }
    }
}
