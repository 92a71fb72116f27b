/*
 * Semantics block that stores the measurer in the receiver's designInfoProvider property, so
 * anything reading this node's semantics can reach the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

@Suppress("RestrictedApi")
internal class ContactUsConstraintLayout4(
	private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		receiver.designInfoProvider = measurer
	}
}
