@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

private class NewsAreaConstraintDesignInfo(
	private val measurer: Measurer2,
) : Function1<SemanticsPropertyReceiver?, Unit> {
	override fun invoke(p1: SemanticsPropertyReceiver?) {
		// Exposes the measurer through semantics as the design info provider; p1 must be non-null.
		p1!!.designInfoProvider = measurer
	}
}
