/*
 * Builds the empty-state body inside an existing ConstraintLayout. The image is pinned to the
 * parent's top centre, and the text sits beneath it through a reusable constraint object.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

// Empty-state content: an image with the "no voucher records" text below it
@Composable
internal fun ConstraintLayoutScope.VoucherListInlinedConstraintLayout5() {
  // createRefs hands out fresh references from this layout scope, one for each destructured name.
  val (imgEmpty, tvNoRecords) = createRefs()
  Image(
    painter = painterResource(id = R.drawable.img_empty),
    contentDescription = null,
    modifier = Modifier.constrainAs(imgEmpty, VoucherListTopCenterConstraints)
  )
  // Recreated only when imgEmpty changes, so recompositions reuse one constraint instance and the
  // text's top stays linked to the image's bottom.
  val belowImage = remember(imgEmpty) { VoucherListBelowAmountConstraints(imgEmpty) }
  Text(
    text = stringResource(id = R.string.no_voucher_records),
    modifier = Modifier.constrainAs(tvNoRecords, belowImage),
    color = colorResource(id = R.color.neutral_60),
    style = Extension.h9(NotoSans)
  )
}
