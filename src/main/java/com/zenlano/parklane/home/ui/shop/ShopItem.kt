/*
 * Renders a shop card in Jetpack Compose. ShopItem turns a Shop into display values (image width,
 * heart icon, category, distance text and collection type) and hands them to the private View,
 * which lays them out in a ConstraintLayout. View measures the drawn image and dot icon in dp
 * through onGloballyPositioned and keeps those sizes in remembered state, so that later
 * compositions cap the label widths against them. Taps land on two overlay Spacers: one spans the
 * whole card for item clicks, and a 60dp square at the image's top-end corner handles the favorite
 * toggle. ShopItemPlaceHolder draws shimmering blocks shaped like the card.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.ui.ShimmerBrush
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h8
import com.zenlano.parklane.util.Extension.toKilometer

@Composable
@Preview(showBackground = true)
fun ShopItemPreview() {

    // Uses the same arguments as ShopItem's big layout, so the preview shows the wide card.
    val imgWidth = Extension.convertWidthWithRatio(320, 360f)
    val favoriteIcon: ImageVector = ImageVector.vectorResource(id = R.drawable.icon_24_heart_w_default)

    val category: String = "主題類別主題類別主題類別主題類別主題類別主題類別主題類別主題類別"
    val name = "我是名稱我是名稱我是名稱我是名稱我是名稱我是名稱我是名稱我是名稱我是名稱我是名稱我是名稱我是名稱"
    val businessType = "店家類型"
    // With hasDistance false, the preview hides the dot and the distance group and shows only the
    // business type.
    val hasDistance = false
    val distance = "999m"

    View(
        "",
        false,
        imgWidth.dp,
        favoriteIcon,
        category,
        name,
        businessType,
        hasDistance,
        distance,
        onFavoriteClicked = {

        },
        onItemClicked = {

        }
    )
}

/**
 * Shop Item.
 */
@Composable
fun ShopItem(
    shop: Shop,
    isBig: Boolean,
    onFavoriteClicked: (Int, CollectionType, Boolean) -> Unit,
    onItemClicked: (Shop) -> Unit,
) {
    // The state is overwritten from shop.isCollected on every composition, and the favorite lambda
    // reads it at tap time, so the callback receives the current collected state before any
    // toggle.
    val favoriteStatus = remember { mutableStateOf<Boolean>(false) }
    favoriteStatus.value = shop.isCollected

    val imgUrl = shop.shopImageUrl
    // isBig only changes the first argument, 320 or 150; the result is treated as a dp value.
    val imgWidth = if (isBig) {
        Extension.convertWidthWithRatio(320, 360f).dp
    } else {
        Extension.convertWidthWithRatio(150, 360f).dp
    }

    // The heart icon is chosen from shop.isCollected directly, not from favoriteStatus.
    val heartStatus = if (shop.isCollected) {
        ImageVector.vectorResource(id = R.drawable.icon_24_heart_w_active)
    } else {
        ImageVector.vectorResource(id = R.drawable.icon_24_heart_w_default)
    }

    // A null theme category becomes an empty string, which View's isNotBlank check then leaves
    // unrendered.
    val category = shop.themeCategoryName ?: ""
    val name = shop.shopName
    val businessType = shop.businessTypesName

    // The distance shows only for values from 1 to 500000 inclusive: 0 or 600000 hide it, and 750
    // shows it.
    val hasDistance = shop.distance in 1.0f..500000.0f
    // Values under 1000 are truncated to whole meters, so 742.9 becomes "742". Larger values go
    // through toKilometer. The string is built even when hasDistance is false.
    val distance = if (shop.distance < 1000) {
        stringResource(id = R.string.distance_meter, shop.distance.toInt().toString())
    } else {
        stringResource(id = R.string.distance_kilometer, shop.distance.toKilometer())
    }

    // A shopType of 0 is reported as CollectionType.PLACE, and any other value as
    // CollectionType.SHOP, together with shopId.
    View(
        imgUrl,
        isBig,
        imgWidth,
        heartStatus,
        category,
        name,
        businessType,
        hasDistance,
        distance,
        onFavoriteClicked = {
            onFavoriteClicked(shop.shopId, if (shop.shopType == 0) CollectionType.PLACE else CollectionType.SHOP, favoriteStatus.value)
        },
        onItemClicked = {
            onItemClicked.invoke(shop)
        }
    )
}

@Composable
private fun View(
    imgUrl: String,
    isBig: Boolean,
    imgWidth: Dp,
    favoriteIcon: ImageVector,
    category: String,
    name: String,
    businessType: String,
    hasDistance: Boolean,
    distance: String,
    onFavoriteClicked: () -> Unit,
    onItemClicked: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Both widths start at 0 and are filled in after the first layout. Changing them triggers
    // another composition that applies the real width caps.
    val imageWidth = remember { mutableStateOf(0) }
    val dotWidth = remember { mutableStateOf(0) }

    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = 24.dp)
            .fillMaxWidth()
    ) {
        val (image, favoriteRef, distanceRef, categoryRef, nameRef, businessRef, heartRef) = createRefs()

        // Image
        AsyncImage(
            model = imgUrl,
            contentDescription = null,
            modifier = Modifier
                .size(imgWidth)
                .constrainAs(image) {
                    // Every other element is anchored to this image, which sits at the top-start
                    // of the card.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .onGloballyPositioned {
                    // it.size.width is in pixels, and it is converted to dp before it is used in
                    // the width caps.
                    imageWidth.value = with(density) { it.size.width.toDp().value.toInt() }
                },
            error = if (isBig) painterResource(id = R.drawable.img_empty_l) else painterResource(id = R.drawable.img_empty_s),
            contentScale = ContentScale.Crop
        )

        // The category tag is skipped entirely for blank text, so no empty brown box is drawn.
        if (category.isNotBlank()) {
            val categoryStyle = h10(NotoSans)
            Text(
                text = category,
                modifier = Modifier
                    .widthIn(max = (imageWidth.value - 8).dp)
                    .constrainAs(categoryRef) {
                        // Anchored to the image's bottom-start corner, the tag overlays the
                        // picture. Its width is capped at the image width minus 8dp, so a 320dp
                        // image allows a 312dp tag.
                        start.linkTo(image.start)
                        bottom.linkTo(image.bottom)
                    }
                    .background(colorResource(id = R.color.brand_brown))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = colorResource(id = R.color.white),
                style = categoryStyle,
            )
        }

        val nameStyle = h8(NotoSans)
        Text(
            text = name,
            modifier = Modifier.constrainAs(nameRef) {
                // Spanning from image start to image end with fillToConstraints makes the name
                // exactly as wide as the image. Longer names are cut to one line with an ellipsis.
                top.linkTo(image.bottom)
                start.linkTo(image.start)
                end.linkTo(image.end)
                width = Dimension.fillToConstraints
            },
            color = colorResource(id = R.color.neutral),
            style = nameStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        val businessTypeStyle = h10(NotoSansLight)
        Row(
            modifier = Modifier.constrainAs(businessRef) {
                // This row sits directly under the name and holds the business type, then an
                // optional dot and distance.
                top.linkTo(nameRef.bottom)
                start.linkTo(image.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The business type and the distance group each get half of what is left after the
            // dot. With a 320dp image and a 16dp dot, each is capped at (320 - 16) / 2 = 152dp.
            Text(
                text = businessType,
                modifier = Modifier.widthIn(max = ((imageWidth.value - dotWidth.value) / 2).dp),
                color = colorResource(id = R.color.neutral_80),
                style = businessTypeStyle,
            )

            // When this branch is not shown, dotWidth keeps its last measured value, or 0 if the
            // dot was never drawn.
            if (hasDistance) {
                Image(
                    painter = painterResource(id = R.drawable.icon_16_dot),
                    contentDescription = null,
                    modifier = Modifier.onGloballyPositioned {
                        // This records the dot's drawn width in dp for the half-width caps above.
                        dotWidth.value = with(density) { it.size.width.toDp().value.toInt() }
                    },
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.widthIn(max = ((imageWidth.value - dotWidth.value) / 2).dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_24_mappin_b),
                        contentDescription = null,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = distance,
                        color = colorResource(id = R.color.neutral_80),
                        style = businessTypeStyle,
                    )
                }
            }
        }

        // Click area covering the whole item
        Spacer(modifier = Modifier
            .constrainAs(heartRef) {
                // This layer is declared after the text, so it sits above it and receives taps
                // anywhere on the card.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
            .pointerInput(onItemClicked) {
                // The key restarts gesture detection whenever a new lambda instance arrives, so
                // the tap always calls the latest onItemClicked.
                detectTapGestures(onTap = { onItemClicked.invoke() })
            }
        )


            // The heart is drawn 8dp inside the image's top-end corner. It has no click handler of
            // its own; the Spacer below takes its taps.
            Image(
                imageVector = favoriteIcon,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(favoriteRef) {
                        top.linkTo(image.top)
                        end.linkTo(image.end)
                    }
                    .padding(8.dp)
            )

        // Larger touch target for the favorite icon
        Spacer(modifier = Modifier
            .size(60.dp)
            .constrainAs(distanceRef) {
                // The square shares the heart's top-end anchor, and it is declared after the
                // card-wide Spacer, so it sits above it and gets taps in that corner first.
                top.linkTo(image.top)
                end.linkTo(image.end)
            }
            .pointerInput(onFavoriteClicked) {
                // Tapping here calls only onFavoriteClicked, not onItemClicked.
                detectTapGestures(onTap = { onFavoriteClicked.invoke() })
            }
        )
    }
}

/**
 * Shows shimmer blocks in the card's shape: an image square, a name bar and a short label bar.
 */
@Composable
fun ShopItemPlaceHolder(
    modifier: Modifier? = null,
    isBig: Boolean,
    imgSize: Dp,
) {
    // A supplied modifier replaces the default bottom padding and full width entirely rather than
    // adding to them.
    ConstraintLayout(
        modifier = modifier ?: Modifier
            .padding(bottom = 24.dp)
            .fillMaxWidth()
    ) {
        val (image, dot, label) = createRefs()

        Spacer(
            modifier = Modifier
                .size(imgSize)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .background(ShimmerBrush())

        )

        // The name bar is narrower than the image: 70dp less when big and 20dp less otherwise, so
        // a 150dp small image gets a 130dp bar.
        Spacer(
            modifier = Modifier
                .size(
                    width = if (isBig) {
                        (imgSize.value - 70).dp
                    } else {
                        (imgSize.value - 20).dp
                    },
                    height = 20.dp
                )
                .constrainAs(dot) {
                    top.linkTo(image.bottom)
                    start.linkTo(image.start)
                }
                .background(ShimmerBrush())
        )

        // The label bar has a fixed size no matter what imgSize is.
        Spacer(modifier = Modifier
            .size(width = 75.dp, height = 14.dp)
            .constrainAs(label) {
                top.linkTo(dot.bottom)
                start.linkTo(image.start)
            }
            .background(ShimmerBrush())
        )
    }
}
