/*
 * Function object that runs the given navigation action each time it is invoked.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class NavActionInvoker(private val navAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        navAction()
    }
}
