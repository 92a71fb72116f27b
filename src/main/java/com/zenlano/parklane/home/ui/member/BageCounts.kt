/*
 * Summarizes a list of obtained badges in one line. With any badges, it shows up to three 24dp
 * cropped thumbnails, each followed by a 4dp spacer, plus a "+N" text for the remainder. With
 * none, it shows an explore-now prompt in brand brown. The preview passes an empty list, so it
 * only exercises the empty branch.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

@Composable
fun BadgeCounts(obtainBadges: ArrayList<AdditionalBadge>) {

    val context = LocalContext.current

    // The branch is chosen by list size alone, not by whether any badge has a usable image URL.
    when {
        obtainBadges.size > 0 -> {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Show at most three badge images, then a "+N" count for the rest
                for (i in 0 until (if (obtainBadges.size > 3) 3 else obtainBadges.size)) {
                    // With 5 badges the loop bound is 3, so indices 0, 1 and 2 are drawn. With 2
                    // badges the bound is 2, so both are drawn and nothing else follows.
                    val image = obtainBadges[i].additionalImageUrl
                    AsyncImage(
                        model = image,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Crop
                    )
                    // The spacer follows every thumbnail, including the last, so the +N text
                    // starts 4dp after the third image.
                    Spacer(modifier = Modifier.width(4.dp))
                }
                // This uses the same size > 3 test as the loop bound, so the count appears only
                // when thumbnails were cut off. With 5 badges, int_with_plus is formatted with 2.
                if (obtainBadges.size > 3) {
                    Text(
                        text = stringResource(id = R.string.int_with_plus, obtainBadges.size - 3),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(2.dp),
                        color = colorResource(id = R.color.neutral_80),
                        style = Extension.h9(NotoSans)
                    )
                }
            }
        }
        else -> {
            // In the empty-list branch no images are loaded; only the explore-now string is drawn
            // in the lighter NotoSans style.
            Text(
                text = stringResource(id = R.string.explore_now),
                color = colorResource(id = R.color.brand_brown),
                style = Extension.h9(NotoSansLight)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun BadgeCountsPreview() {
    val obtainBadges = ArrayList<AdditionalBadge>() // Example empty list
    BadgeCounts(obtainBadges)
}
