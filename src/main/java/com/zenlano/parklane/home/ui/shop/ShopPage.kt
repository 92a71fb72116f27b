package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.base.style.notoSansLight
import com.zenlano.parklane.util.Extension

/**
 * fillMaxWidth is what lets TextAlign.Center centre the text across the whole grid item, not just
 * its own width.
 */
internal val noMoreShopFooter: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.no_more_shop),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        color = colorResource(R.color.neutral_40),
        style = Extension.h9(notoSansLight)
    )
}

@Composable
fun ShopPageConstraintContent() {
    ConstraintLayout {
        // The third reference is created but never attached to a child
        val (imageRef, textRef, extraRef) = createRefs()
        // The image gets no links, so the text below follows wherever the image lands.
        Image(
            painter = painterResource(id = R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.constrainAs(
                imageRef,
                ShopPageImageConstraint
            )
        )
        // Placed under the image and spanning exactly the image's width, so long text wraps within
        // it.
        Text(
            text = stringResource(R.string.no_shop),
            color = colorResource(R.color.neutral_80),
            textAlign = TextAlign.Center,
            modifier = Modifier.constrainAs(
                textRef,
                remember(imageRef) {
                    // Keyed on imageRef, so the constraint object is built once and rebuilt only
                    // when the reference changes.
                    ShopPageTextConstraint(imageRef)
                }
            ),
            style = Extension.h8(notoSans)
        )
    }
}
