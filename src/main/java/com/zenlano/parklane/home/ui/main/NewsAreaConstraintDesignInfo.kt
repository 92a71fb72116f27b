@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class NewsAreaConstraintDesignInfo(
	private val measurer: Measurer2,
) : Function1<SemanticsPropertyReceiver?, Unit> {
	override fun invoke(receiver: SemanticsPropertyReceiver?) {
		// Exposes the measurer through semantics as the design info provider; receiver must be non-null.
		receiver!!.designInfoProvider = measurer
	}
}
