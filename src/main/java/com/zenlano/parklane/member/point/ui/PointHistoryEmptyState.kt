/*
 * Shows a centred image above a "no point records" message. It is declared on LazyItemScope, so it
 * can only be called inside a lazy list item. A ConstraintLayout places the image first, and the
 * text is anchored to the image.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun LazyItemScope.PointHistoryEmptyState() {
    // The 60 dp bottom padding is applied after fillMaxSize, so it shrinks the area the two
    // children can use.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 60.dp)
    ) {
        val (image, text) = createRefs()

        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.img_empty),
            contentDescription = null,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top, margin = 40.dp)
                centerHorizontallyTo(parent)
            },
        )

        Text(
            text = stringResource(R.string.no_point_records),
            modifier = Modifier.constrainAs(text) {
                // The text is linked to the image's bottom with no margin, so it sits directly
                // under the image at any image height.
                top.linkTo(image.bottom)
                centerHorizontallyTo(parent)
            },
            color = colorResource(R.color.neutral_60),
            style = Extension.h9(NotoSans)
        )
    }
}
