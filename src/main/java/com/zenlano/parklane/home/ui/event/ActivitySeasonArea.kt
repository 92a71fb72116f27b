/*
 * Draws a section made of a cropped decorative image, a title laid over the lower part of that
 * image, and a vertical list of activity items below the title. Each item receives the favorite
 * callback unchanged, has its favorite control hidden, and reports its own activity when clicked.
 * A preview renders the section with no activities.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.TitleWithDecoLine
import com.zenlano.parklane.util.Extension
import java.util.ArrayList

/**
 * ConstraintLayout chains the vertical placement: the title is placed from the image's bottom, and
 * the list from the title's bottom, so the image's height decides where everything else sits.
 */
@Composable
fun ActivitySeasonArea(modifier: Modifier, seasons: ArrayList<Activity>, itemFavoriteChanged: (Int, Boolean) -> Unit, onItemClicked: (Activity) -> Unit) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val (ivShadow, tvTitle, seasonList) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_m_light_a),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(ivShadow) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                    // fillToConstraints stretches the image across the parent between its centered
                    // links, and ContentScale.Crop then trims the drawable to that width.
                    width = Dimension.fillToConstraints
                },
            contentScale = ContentScale.Crop
        )

        TitleWithDecoLine(
            modifier = Modifier
                .constrainAs(tvTitle) {
                    // The title is placed inside the image, 42dp above its bottom edge, rather
                    // than below it.
                    bottom.linkTo(ivShadow.bottom, 42.dp)
                    start.linkTo(parent.start, 20.dp)
                },
            title = stringResource(id = R.string.you_will_like),
            style = Extension.h6(NotoSansMedium)
        )

        Column(
            modifier = Modifier
                .wrapContentHeight(unbounded = true)
                .constrainAs(seasonList) {
                    top.linkTo(tvTitle.bottom, 20.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each click lambda looks up seasons[index] when it runs. An empty list shows only the
            // image and the title.
            seasons.indices.forEach { index ->
                NewsActivityItem(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    activity = seasons[index],
                    showFavorite = false,
                    onFavoriteClicked = itemFavoriteChanged,
                    onItemClicked = { onItemClicked(seasons[index]) }
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // An empty list previews the layout with no items.
    val list = ArrayList<Activity>()

    ActivitySeasonArea(Modifier, list, { _, _ -> }, {})
}
