/*
 * Exposes the measurer through semantics by setting it as the receiver's design info provider.
 */
package com.zenlano.parklane.login.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

class `LaunchActivity$View$$inlined$ConstraintLayout$4`(
  val `$measurer`: Measurer2,
) : Function1<SemanticsPropertyReceiver, Unit> {
  override operator fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.designInfoProvider = `$measurer`
  }
}
