/*
 * Function0 wrapper that forwards every invoke call to the help callback.
 */
package com.zenlano.parklane.login.ui

class HelpClickAction(
    private val helpAction: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        helpAction()
    }
}
