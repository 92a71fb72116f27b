/*
 * Draws an empty-state view inside a caller's ConstraintLayout: a picture centred in the parent
 * and a caption placed below it. As an extension on ConstraintLayoutScope, it can run only inside
 * a ConstraintLayout content block.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

// Empty-state image with the "no voucher" caption placed below it.
@Composable
internal fun ConstraintLayoutScope.VoucherListConstraintContent() {
    val (image, text) = createRefs()
    Image(
        painter = painterResource(R.drawable.img_empty),
        contentDescription = null,
        modifier = Modifier.constrainAs(image) {
            centerTo(parent)
        })
    Text(
        text = stringResource(R.string.no_voucher),
        modifier = Modifier.constrainAs(text) {
            // Only the top edge is linked, with no margin, so the caption sits flush against the
            // image's bottom and moves with it.
            top.linkTo(image.bottom)
            centerHorizontallyTo(parent)
        },
        color = colorResource(R.color.neutral_60),
        style = Extension.h9(NotoSans))
}
