/*
 * Provides a semantics lambda that registers a given Measurer2 as the design info provider on the
 * receiving node.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemantics(
        val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {

        /**
         * Calling this with a receiver passes measurer to setDesignInfoProvider on that receiver.
         */
        override fun invoke(receiver: SemanticsPropertyReceiver) {
                receiver.setDesignInfoProvider(measurer)
        }
}
