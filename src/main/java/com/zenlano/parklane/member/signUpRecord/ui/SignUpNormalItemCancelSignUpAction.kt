/*
 * Wraps the cancel-sign-up callback so that invoking this object runs it.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class SignUpNormalItemCancelSignUpAction(
    private val onCancelSignUpClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCancelSignUpClicked()
    }
}
