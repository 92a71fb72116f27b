/*
 * Stateless constraint that pins a composable to the parent's top edge and centres it
 * horizontally, leaving its width unchanged.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

internal object VoucherListTopCenterConstraints : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.top.linkTo(anchor = constrainAs.parent.top)
    constrainAs.centerHorizontallyTo(other = constrainAs.parent)
  }
}
