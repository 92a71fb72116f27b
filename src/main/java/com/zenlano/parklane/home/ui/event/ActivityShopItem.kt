/*
 * Renders one shop row as a 100dp cropped image on the left, with the shop name above its category
 * to the right, and makes the whole row tappable. ActivityShopItem maps an ActivityShop onto
 * View's three strings and wraps the callback so a tap hands that same shop back. The row's width
 * and height come from Extension ratio helpers called with 300/375f and 100/812f.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivityShop
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun ActivityShopItem(
    shop: ActivityShop,
    onItemClicked : (shop : ActivityShop) -> Unit
){
    // The no-argument lambda captures shop, so View stays free of the model type.
    View(
        url = shop.shopImageUrl,
        name = shop.shopName,
        category = shop.shopType
    ){
        onItemClicked(shop)
    }
}

@Preview(showBackground = true)
@Composable
fun ActivityShopItemPreview(){
    // Passes empty strings and a no-op tap, so the preview needs no data.
    View(
        "",
        "",
        ""
    ){}
}


@Composable
fun View(
    url: String,
    name: String,
    category: String,
    onItemClicked: () -> Unit
){
    ConstraintLayout(
        modifier = Modifier
            .width(Extension.convertWidthWithRatio(300, 375f).dp)
            .height(Extension.convertHeightWithRatio(100, 812f).dp)
            .pointerInput(onItemClicked){
                detectTapGestures {
                    onItemClicked()
                }
            }
    ) {
        val (image, text) = createRefs()

        AsyncImage(
            modifier = Modifier
                .size(100.dp)
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            model = url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            error = painterResource(id = R.drawable.img_empty_s)
        )

        Column(
            modifier = Modifier.constrainAs(text) {
                // With fillToConstraints below, the text column spans exactly from the image's end
                // plus 16dp to the parent's end, so long names wrap instead of overflowing.
                linkTo(image.end, parent.end, startMargin = 16.dp)
                // Centered on the image, not the parent, so the text lines up with the 100dp
                // picture.
                centerVerticallyTo(image)
                width = Dimension.fillToConstraints
            },
            verticalArrangement =  Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text(
                text = name,
                color = colorResource(id = R.color.neutral) ,
                style = Extension.h8(fontFamily = NotoSans)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = category,
                color = colorResource(id = R.color.neutral_80),
                style = Extension.h10(NotoSansLight)
            )
        }
    }
}
