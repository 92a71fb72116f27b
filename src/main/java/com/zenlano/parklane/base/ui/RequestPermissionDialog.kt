/*
 * Draws a permission prompt: a dimmed full-screen layer with a centered rounded card holding a
 * title, a message and two text buttons. RequestPermissionDialog only forwards its arguments to
 * View, which the preview also calls with sample values. The confirm button's label is the string
 * resource whose id is the first half of confirmAction, and tapping it runs the second half.
 * Cancel always shows the shared cancel string. The composable keeps no state of its own, so
 * showing or hiding it is up to the caller.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.Normal
import com.zenlano.parklane.util.Extension

@Composable
fun RequestPermissionDialog(
    requestTitle: String,
    message: String = "",
    cancelAction: () -> Unit,
    confirmAction: Pair<Int, () -> Unit>
) {
    // Arguments are passed in the same order View declares them, so message becomes
    // requestMessage.
    View(
        requestTitle,
        message,
        cancelAction,
        confirmAction
    )
}

@Preview(showBackground = true)
@Composable
fun RequestPermissionDialogPreview() {
    View(
        "Title",
        "Message",
        {},
        Pair(R.string.goto_setting, {})
    )
}

@Composable
fun View(
    requestTitle: String,
    requestMessage: String,
    cancelAction: () -> Unit,
    confirmAction: Pair<Int, () -> Unit>
) {
    // The black_40 layer fills the whole screen to dim whatever lies behind it and centers the
    // card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_40)),
        contentAlignment = Alignment.Center
    ) {
        // The first padding sits outside the background and keeps the card 24dp from the screen
        // edges. The second comes after the background and insets the content inside the card.
        // Swapping their order would change which space is colored.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.background_gray),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(24.dp)
        ) {

            val (tvTitle, tvContent, tvCancel, tvSetting) = createRefs()

            Text(
                text = requestTitle,
                modifier = Modifier
                    .constrainAs(tvTitle) {
                        top.linkTo(parent.top)
                        // Title and message link to each other vertically, so they stack as a pair
                        // with the title on top.
                        bottom.linkTo(tvContent.top)
                        centerHorizontallyTo(parent)
                        // With both sides tied to the parent, fillToConstraints makes the text
                        // span the card's width, so long text wraps instead of widening the card.
                        width = Dimension.fillToConstraints
                    },
                color = colorResource(id = R.color.neutral),
                style = Extension.large(Normal)
            )

            Text(
                text = requestMessage,
                modifier = Modifier
                    .constrainAs(tvContent) {
                        top.linkTo(tvTitle.bottom)
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                    },
                color = colorResource(id = R.color.neutral),
                style = Extension.small(Normal)
            )

            Text(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier
                    .constrainAs(tvCancel) {
                        // Bias 0 keeps the button directly 24dp below the message rather than
                        // centered between the message and the card's bottom.
                        linkTo(
                            top = tvContent.bottom,
                            bottom = parent.bottom,
                            topMargin = 24.dp,
                            bias = 0f
                        )
                        // The cancel button ends 8dp before the confirm button's start, and
                        // confirm is pinned to the parent's end. Together they form a
                        // right-aligned row with cancel on the left.
                        end.linkTo(tvSetting.start, 8.dp)
                    }
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .clickable(onClick = {
                        cancelAction()
                    }),
                color = colorResource(id = R.color.brand_brown),
                style = Extension.small(Normal)
            )

            Text(
                text = stringResource(id = confirmAction.first),
                modifier = Modifier
                    .constrainAs(tvSetting) {
                        linkTo(
                            top = tvContent.bottom,
                            bottom = parent.bottom,
                            topMargin = 24.dp,
                            bias = 0f
                        )
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .clickable(onClick = {
                        confirmAction.second()
                    }),
                color = colorResource(id = R.color.brand_brown),
                style = Extension.small(Normal)
            )
        }
    }
}
