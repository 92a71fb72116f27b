/*
 * Shows a full-screen sheet that slides up over a dimmed backdrop while `visible` is true, with a
 * close button, an optional centred title and a caller-supplied content slot. The public
 * BasicBottomSheetExpand and the preview both delegate to the private View, which owns the
 * animation and layout. The caller keeps the visibility state: the close button only calls
 * closeAction, so the sheet hides only once the caller passes `visible` as false.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension.autoCloseKeyboard
import com.zenlano.parklane.util.Extension.h8
import com.zenlano.parklane.util.Extension.navigationBarHeight
import com.zenlano.parklane.util.Extension.statusBarHeight

@Composable
fun BasicBottomSheetExpand(
    visible: Boolean,
    title: String? = null,
    customView: @Composable () -> Unit,
    closeAction: () -> Unit
) {
    View(visible,title, customView, closeAction)
}

@Preview(
    showSystemUi = true,
    showBackground = true
)
@Composable
fun BasicBottomSheetExpandPreview() {
    View(visible = true, title = "title", customView = { }, closeAction = { })
}

@Composable
private fun View(
    visible: Boolean,
    title: String? = null,
    customView: @Composable () -> Unit,
    closeAction: () -> Unit
) {
    // The offset lambda returns the sheet's full height, so it enters from and leaves to just
    // below its own bottom edge. Both directions run for 800 ms.
    val enter = slideInVertically(tween(800)) { it }
    val exit = slideOutVertically(tween(800)){ it }
    AnimatedVisibility(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_40))
            // Swallows clicks on the dimmed backdrop
            .clickable { },
        visible = visible,
        enter = enter, exit = exit
    ) {
        // The top padding of 12 dp plus the status bar height keeps the sheet's rounded top
        // corners below the status bar.
        ConstraintLayout(modifier = Modifier
            .padding(top = 12.dp + statusBarHeight)
            .fillMaxSize()
            .autoCloseKeyboard()
            .background(
                colorResource(id = R.color.white),
                RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)
            ))
        {
            val (ivClose, tvTitle, contentBox) = createRefs()
            IconBtnRounded(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(ivClose) {
                        top.linkTo(parent.top, 8.dp)
                        end.linkTo(parent.end, 8.dp)
                    },
                icon = R.drawable.icon_24_close_grey,
                color = R.color.transparent,
                padding = 8.dp
            ) {
                // This does not change `visible`; hiding the sheet is left to the caller.
                closeAction()
            }
            // The content box is anchored to the close button, not the title, so its position is
            // the same with or without a title.
            title?.let {
                Text(
                    text = it, modifier = Modifier
                        .constrainAs(tvTitle) {
                            centerVerticallyTo(ivClose)
                            centerHorizontallyTo(parent)
                        }, style = h8(NotoSans), color = colorResource(id = R.color.neutral)
                )
            }
            // The bottom padding keeps the content above the navigation bar. Together with
            // fillToConstraints, the box fills exactly the space from 20 dp under the close button
            // down to the sheet's bottom.
            Box(
                modifier = Modifier
                    .padding(bottom = navigationBarHeight)
                    .fillMaxSize()
                    .constrainAs(contentBox) {
                        top.linkTo(ivClose.bottom, 20.dp)
                        bottom.linkTo(parent.bottom)
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }) {
                customView()
            }

        }

    }
}
