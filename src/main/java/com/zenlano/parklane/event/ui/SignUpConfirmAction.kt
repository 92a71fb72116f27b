/*
 * Wraps a callback so it can be passed as a plain function value.
 */
package com.zenlano.parklane.event.ui

class SignUpConfirmAction(
    private val signUpConfirmAction: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        signUpConfirmAction()
    }
}
