/*
 * Renders one shop row in the search results. SearchResultItem reads fields from a Shop and passes
 * them to View, which puts a 100dp image on the left and a text column filling the rest of the
 * width. After layout, the column's width and the dot icon's width are stored in remembered state.
 * The business-type text and the distance row are each capped at half of (column width minus dot
 * width). On the first composition both widths are 0, so both caps are 0 until measurement updates
 * the state and triggers recomposition. When hasDiv is set, a 1dp divider is drawn 12dp below the
 * image.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

@Composable
fun SearchResultItem(
    shop: Shop,
    homePage: Boolean,
    onItemClicked: () -> Unit,
) {
    val imgUrl = shop.shopImageUrl
    // A null theme category becomes an empty string, and View's isNotBlank check then hides the
    // category line.
    val category = shop.themeCategoryName.orEmpty()
    val name = shop.shopName
    val businessType = shop.businessTypesName
    val distance = shop.distance
    // Distance is shown only when it lies in the inclusive range 1 to 500000. For example, 0 or
    // 600000 hides the distance, and the business-type row also disappears if its text is blank.
    View(
        imgUrl = imgUrl,
        category = category,
        name = name,
        businessType = businessType,
        hasDistance = (distance in 1.0F..500000.0F),
        distance = shop.distance,
        hasDiv = homePage,
        onItemClicked = onItemClicked
    )
}

@Preview(showBackground = true)
@Composable
fun SearchResultItemPreview() {
    // The preview uses long strings and a distance above 1000, so it shows the single-line name
    // ellipsis, the half-width caps and the kilometer branch.
    View(
        imgUrl = "",
        category = "主題類別",
        name = "商店名稱撐撐撐商店名稱撐撐撐商店名稱撐撐撐商店名稱撐撐撐",
        businessType = "商店類型商店類型商店類型商店類型商店類型商店類型",
        hasDistance = true,
        distance = 1000.66f,
        hasDiv = true,
        onItemClicked = {}
    )
}

@Composable
fun View(
    imgUrl: String,
    category: String,
    name: String,
    businessType: String,
    hasDistance: Boolean,
    distance: Float,
    hasDiv: Boolean,
    onItemClicked: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Both widths are integer pixels taken from boundsInParent, and both start at 0 before the
    // first layout pass.
    val contentWidth = remember { mutableStateOf(0) }
    val dotWidth = remember { mutableStateOf(0) }

    // Reading the measured widths subscribes this composable to their changes.
    contentWidth.value
    dotWidth.value

    // Padding is applied before clickable, so the 20dp side insets and the 12dp top inset are
    // outside the clickable area.
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 20.dp, top = 12.dp, end = 20.dp)
            .fillMaxWidth()
            .clickable { onItemClicked() }
    ) {
        val (imgPic, content, bottomDiv) = createRefs()

        // If the URL fails to load, the error drawable is shown instead. The image is cropped to
        // fill the 100dp square.
        AsyncImage(
            modifier = Modifier
                .size(100.dp)
                .constrainAs(imgPic) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            model = imgUrl,
            contentDescription = null,
            error = painterResource(id = R.drawable.img_empty_s),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .constrainAs(content) {
                    // With fillToConstraints, the column spans from 16dp past the image to the
                    // parent's end. That resulting width is what onGloballyPositioned records.
                    linkTo(start = imgPic.end, end = parent.end, startMargin = 16.dp)
                    centerVerticallyTo(imgPic)
                    width = Dimension.fillToConstraints
                }
                .onGloballyPositioned { coordinates ->
                    contentWidth.value = coordinates.boundsInParent().width.toInt()
                },
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // shop name
            Text(
                text = name,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(id = R.color.neutral),
                maxLines = 1,
                style = Extension.h8(NotoSans)
            )

            // shop category
            if (category.isNotBlank()) {
                Text(
                    text = category,
                    color = colorResource(id = R.color.brand_brown),
                    style = Extension.h9(NotoSansLight)
                )
            }

            // business Type + distance
            if (businessType.isNotBlank() || hasDistance) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The cap uses integer division in pixels and is then converted to dp. For
                    // example, a 300px column and a dot measured at 16px give (300 - 16) / 2 =
                    // 142px for each side.
                    Text(
                        text = businessType,
                        modifier = Modifier.widthIn(max = with(density) { ((contentWidth.value - dotWidth.value) / 2).toDp() }),
                        color = colorResource(id = R.color.neutral_80),
                        style = Extension.h10(NotoSansLight)
                    )

                    if (hasDistance) {

                        // The dot separator is drawn only when both the business type and the
                        // distance are shown. If it never appears, dotWidth stays 0 and each cap
                        // is half the column width.
                        if (businessType.isNotBlank()) {
                            Image(
                                modifier = Modifier.onGloballyPositioned { coordinates ->
                                    dotWidth.value = coordinates.boundsInParent().width.toInt() }, painter = painterResource(id = R.drawable.icon_16_dot), contentDescription = null
                            )
                        }

                        // The distance row gets the same cap as the business-type text, so
                        // together the two halves plus the dot fit inside the column.
                        Row(
                            modifier = Modifier.widthIn(max = with(density) { ((contentWidth.value - dotWidth.value) / 2).toDp() }),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(painter = painterResource(id = R.drawable.icon_24_mappin_b), contentDescription = null)
                            // Values under 1000 print whole meters with the meter string. From
                            // 1000 up, the value goes through toKilometer, so 1000.66 uses the
                            // kilometer string.
                            val distanceString = if (distance < 1000) {
                                // toInt truncates rather than rounds, so 999.9 is shown as 999
                                // meters.
                                stringResource(id = R.string.distance_meter, distance.toInt().toString())
                            } else {
                                stringResource(
                                    id = R.string.distance_kilometer,
                                    with(Extension) { distance.toKilometer() }
                                )
                            }
                            Text(text = distanceString, color = colorResource(id = R.color.neutral_80), style = Extension.h10(NotoSansLight))
                        }
                    }
                }
            }
        }

        // The divider hangs 12dp below the image's bottom edge rather than below the text column.
        // It stretches across the full parent width.
        if (hasDiv) {
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .constrainAs(bottomDiv) {
                        top.linkTo(imgPic.bottom, 12.dp)
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                    }
                    .background(colorResource(id = R.color.neutral_10))
            )
        }
    }
}
