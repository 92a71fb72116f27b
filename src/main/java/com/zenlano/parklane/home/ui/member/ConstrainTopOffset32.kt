/*
 * A stateless constraint block that sets an element 32 dp below the parent's top and centres it
 * horizontally, keeping its own size.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopOffset32 : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.top.linkTo(constrainScope.parent.top, 32.dp)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
  }
}
