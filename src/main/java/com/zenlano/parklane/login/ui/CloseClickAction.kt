/*
 * Runs the supplied close callback whenever this function object is invoked.
 */
package com.zenlano.parklane.login.ui

class CloseClickAction(
    private val closeAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        closeAction()
    }
}
