/*
 * Places a composable directly below the given reference's bottom edge and centres it horizontally
 * in the parent.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class VoucherListBelowAmountConstraints(
  private val tvAmount: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(anchor = tvAmount.bottom)
    constrainAs.centerHorizontallyTo(other = constrainAs.parent)
    // fillToConstraints takes its width from the start and end links made by the centring call
    // above.
    constrainAs.width = Dimension.fillToConstraints
  }
}
