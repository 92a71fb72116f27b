/*
 * Renders one badge as a top-aligned, horizontally centered column with its image above its name.
 * BadgeItem and the preview both delegate to View, which takes only a nullable image URL and a
 * name, so the preview can run without a CustomerAdditional object.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CustomerAdditional
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun BadgeItem(badge: CustomerAdditional) {
    View(badge.additionalImageUrl, badge.additionalName)
}

@Preview(showBackground = true)
@Composable
fun BadgeItemPreview() {
    // A null URL makes Coil's AsyncImage fall back to the error painter, so the preview shows the
    // default award drawable.
    View(null, "default")
}

@Composable
fun View(imageUrl: String?, name: String) {
    val context = LocalContext.current
    // The 28dp padding sits below the name, and wrapContentSize keeps the column only as large as
    // its image and text.
    Column(
        modifier = Modifier
            .padding(bottom = 28.dp)
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The default award image is shown when the badge image is missing or fails to load
        AsyncImage(
            model = imageUrl,
            error =  painterResource(id = R.drawable.img_award_default),
            contentDescription = null
        )
        // The name uses the neutral color and the h9 NotoSans style, and is centered under the
        // image by the column's alignment.
        Text(
            text = name,
            color = colorResource(id = R.color.neutral),
            style = Extension.h9(NotoSans)
        )
    }
}
