/*
 * Semantics block that registers the shared measurer as the design info provider on the receiver,
 * so design tooling can query it through the node's semantics.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class NotificationCenterActivityGradeViewInlineConstraintLayout4(
	private val measurer: Measurer2) : Function1<SemanticsPropertyReceiver, Unit> {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		receiver .setDesignInfoProvider(measurer)
	} 
}
