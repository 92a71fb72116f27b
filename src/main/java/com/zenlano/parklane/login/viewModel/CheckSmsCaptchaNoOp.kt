/*
 * A function object whose invocation does nothing, usable where an action is required.
 */
package com.zenlano.parklane.login.viewModel

class CheckSmsCaptchaNoOp : () -> Unit {
    override fun invoke() {

    }
}
