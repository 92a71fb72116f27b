/*
 * Function object that forwards each call to the cancel-sign-up callback.
 */
package com.zenlano.parklane.member.signUpRecord.ui

private class CancelSignUpAction(
    private val onCancelSignUpClicked: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onCancelSignUpClicked()
    }
}
