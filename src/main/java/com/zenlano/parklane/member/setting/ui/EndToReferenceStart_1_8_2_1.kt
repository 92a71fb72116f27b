/*
 * Keeps the element 2 dp before the reference: its end links to the reference's start, while
 * vertical centering uses the parent rather than the reference.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndToReferenceStart_1_8_2_1(
  val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.end.linkTo(reference.start, 2.dp)
    constrainAs.centerVerticallyTo(constrainAs.parent)
  }
}
