/*
 * Wraps a navigation callback so that invoking this object runs it.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class SignUpNormalItemNavAction(private val navAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        navAction()
    }
}
