/*
 * Places a composable with its top linked to the given reference's bottom, centred horizontally in
 * the parent.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class VoucherListBelowDivConstraints(
  private val div: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(anchor = div.bottom)
    constrainAs.centerHorizontallyTo(other = constrainAs.parent)
    // The width spans the parent's start and end, which are linked by centerHorizontallyTo.
    constrainAs.width = Dimension.fillToConstraints
  }
}
