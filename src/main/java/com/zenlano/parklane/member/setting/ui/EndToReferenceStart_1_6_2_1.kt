/*
 * Places the element just before another one: its end links to the given reference's start with a
 * 2 dp gap, and it is centered vertically on the parent, not on the reference.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndToReferenceStart_1_6_2_1(
  val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.end.linkTo(reference.start, 2.dp)
    constrainAs.centerVerticallyTo(constrainAs.parent)
  }
}
