/*
 * Wraps checkLogin so it can be passed wherever a () -> Unit callback is expected.
 */
package com.zenlano.parklane.login.viewModel

class RefreshCheckLoginLambda(private val viewModel: LaunchViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.checkLogin()
    }
}
