/*
 * Shows a section with a decorative image, a title and a horizontally scrollable set of rows
 * holding every ExploreTag, and reports a tapped tag through a callback. ExploreArea and the
 * preview both hand off to View, which positions the three pieces in a ConstraintLayout: image at
 * top-end, title centred vertically on the image, tag rows below the title. Each tag becomes an
 * ImageText whose click passes that tag to onExploreTagClick.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ExploreTag
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ImageText
import com.zenlano.parklane.util.Extension.h6

@Composable
fun ExploreArea(
    modifier: Modifier,
    onExploreTagClick: (ExploreTag) -> Unit
) {
    View(modifier = modifier, onExploreTagClick = onExploreTagClick)
}

@Preview(showBackground = true)
@Composable
fun ExploreAreaPreview() {
    // The preview passes a no-op callback, so taps do nothing there.
    View(modifier = Modifier, onExploreTagClick = {})
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun View(
    modifier: Modifier,
    onExploreTagClick: (ExploreTag) -> Unit
) {
    // Declaration order of the enum sets placement: with four per row, eight tags fill two rows of
    // four.
    val tags = ExploreTag.values()
    ConstraintLayout(
        modifier = modifier
    ) {
        val (decoImage, textTitle, flowRow) = createRefs()

        Image(
            modifier = Modifier
                .constrainAs(decoImage) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            painter = painterResource(id = R.drawable.img_h_decoline_b),
            contentDescription = null
        )

        Text(
            modifier = Modifier.constrainAs(textTitle) {
                start.linkTo(parent.start, 20.dp)
                // A bias of 0.51 puts the title's centre just below the image's vertical midpoint.
                centerVerticallyTo(decoImage, 0.51F)
            },
            color = colorResource(id = R.color.neutral),
            text = stringResource(id = R.string.explore_parklane),
            style = NotoSansMedium.h6()
        )

        FlowRow(
            modifier = Modifier
                .constrainAs(flowRow) {
                    // Bias 0 keeps the rows at the top of the space between the title and 60dp
                    // above the parent bottom.
                    linkTo(
                        top = textTitle.bottom,
                        bottom = parent.bottom,
                        bottomMargin = 60.dp,
                        bias = 0f
                    )
                    centerHorizontallyTo(parent)
                    // The width spans the parent, and horizontalScroll lets wider rows scroll.
                    width = Dimension.fillToConstraints
                }
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = 4
        ) {
            repeat(tags.size) {
                // First and last item of each row of four
                val isRowStart = it == 0 || it == 4
                // These flags match the layout only for indices 0 to 7, that is, at most two rows
                // of four.
                val isRowEnd = it == 3 || it == 7
                ImageText(
                    isRowStart,
                    isRowEnd,
                    tags[it].imgRes,
                    tags[it].strRes
                ) {
                    // Each iteration captures its own index, so a click reports that item's tag.
                    onExploreTagClick(tags[it])
                }
            }
        }
    }
}
