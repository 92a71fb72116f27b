/*
 * A semantics lambda that registers the given Measurer2 as the design-info provider on the
 * semantics receiver it is applied to.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class ConstraintDesignInfoAction(private val measurer: Measurer2) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
