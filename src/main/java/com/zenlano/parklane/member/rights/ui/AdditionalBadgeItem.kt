/*
 * Draws one additional badge as a clickable column: a 64 dp cropped image above a single-line,
 * centered name. AdditionalBadgeItem turns the badge's obtained flag into a text color and binds
 * the click callback to the badge, then passes plain values to View, which fades the image of a
 * badge not yet obtained.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun AdditionalBadgeItem(badge: AdditionalBadge, onBadgeClick: (AdditionalBadge) -> Unit) {
    // Obtained badges get the neutral color and the rest get neutral_60, in step with the faded
    // image.
    val colorToUse = if(badge.isObtain)  R.color.neutral else R.color.neutral_60

    View(
        badge.additionalImageUrl,
        badge.isObtain,
        badge.additionalName,
        colorToUse,
        onClick = remember(badge, onBadgeClick) { { onBadgeClick(badge) } }
    )
}

@Preview(showBackground = true)
@Composable
fun AdditionalBadgeItemPreview() {

    // An empty image URL with obtain false shows the faded, unobtained look.
    View("", false, "default", R.color.neutral_60, remember { {} })
}

/**
 * color is a color resource id resolved through colorResource, not an ARGB value.
 */
@Composable
fun View(
    imageUrl: String,
    obtain: Boolean,
    name: String,
    color: Int,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(bottom = 28.dp)
            .wrapContentSize()
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(model = imageUrl, contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .alpha(if (obtain) 1.0f else 0.2f), contentScale = ContentScale.Crop
        )
        Text(
            text = name,
            style = with(Extension) { NotoSans.h9() },
            color = colorResource(color),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,

        )

    }
}
