/*
 * Semantics block that sets the measurer as the node's designInfoProvider, so tools reading the
 * semantics tree can query layout design info from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class NewsActivityInfoDesignInfo(
  public val measurer: Measurer2,
) : Function1<SemanticsPropertyReceiver, Unit> {
  public override operator fun invoke(it: SemanticsPropertyReceiver) {
    it.designInfoProvider = measurer
  }
}
