/*
 * Composable grid-item content that shows an empty-state image above a message saying there are no
 * shops. Both sit in a ConstraintLayout that is pushed 80 dp from the top and fills the width. The
 * text is placed only relative to the image's reference, so moving the image also moves the
 * message.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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

// Grid item shown when there are no shops
val ShopPageLambda2: @Composable LazyGridItemScope.() -> Unit = {
    ConstraintLayout(
        modifier = Modifier.padding(top = 80.dp).fillMaxWidth(),
    ) {
        // The items below bind noShopIcon and emptyText with constrainAs, and the text's links
        // refer to noShopIcon.
        val (noShopIcon, emptyText, list) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.constrainAs(ref = noShopIcon){
                // Linking only top and start pins the image to the layout's top-start corner
                // rather than centering it across the full width.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        Text(
            text = stringResource(id = R.string.no_shop),
            style = Extension.h8(NotoSans),
            textAlign = TextAlign.Center,
            color = colorResource(id = R.color.neutral_80),
            modifier = Modifier.constrainAs(ref = emptyText){
                // Linking both start and end to the image centers the text under it, 4 dp below.
                // TextAlign.Center then centers any wrapped lines.
                top.linkTo(noShopIcon.bottom, margin = 4.dp)
                start.linkTo(noShopIcon.start)
                end.linkTo(noShopIcon.end)
            }
        )
    }
}
