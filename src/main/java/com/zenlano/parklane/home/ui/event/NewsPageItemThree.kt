/*
 * Renders the empty-activities placeholder as a lazy list item. An image is anchored at the top
 * start corner, with a title and a hint stacked beneath it. Both texts are centered across the
 * full row width.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun LazyItemScope.NewsPageItemThree() {
    // Filling the width lets centerHorizontallyTo(parent) center the texts across the whole row,
    // 80 dp below the previous item.
    ConstraintLayout(
        modifier = Modifier
            .padding(top = 80.dp)
            .fillMaxWidth(),
    ) {
        val (image, title, hint) = createRefs()

        // The image is anchored to the top start corner rather than centered like the texts below
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.constrainAs(image, NewsPageConstrainTopStart)
        )

        Text(
            text = stringResource(R.string.no_activities),
            modifier = Modifier.constrainAs(title) {
                // Hanging the title from the image bottom means the image height sets where the
                // text starts.
                top.linkTo(image.bottom)
                centerHorizontallyTo(parent)
            },
            color = colorResource(R.color.neutral_80),
            textAlign = TextAlign.Center,
            style = Extension.h8(NotoSans),
        )

        Text(
            text = stringResource(R.string.news_activity_hint),
            modifier = Modifier.constrainAs(hint) {
                top.linkTo(title.bottom)
                // The hint centers on the full parent width, matching the title.
                centerHorizontallyTo(parent)
            },
            color = colorResource(R.color.neutral_60),
            textAlign = TextAlign.Center,
            style = Extension.h10(NotoSans),
        )

    }
}
