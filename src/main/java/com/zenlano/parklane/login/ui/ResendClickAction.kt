/*
 * Resend handler gated on a countdown: it calls resendAction only when sec is zero, then restarts
 * sec at 60.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableIntState

class ResendClickAction(
    private val resendAction: () -> Unit,
    private val sec: MutableIntState
) : Function0<Unit> {
    override fun invoke() {
        if (sec.intValue == 0) {
            resendAction()
            sec.intValue = 60
        }
    }
}
