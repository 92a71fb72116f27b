/*
 * Deferred login call that holds the credentials and passes them to the view model when invoked.
 */
package com.zenlano.parklane.login.viewModel

class LoginAction(
    private val viewModel: LoginViewModel,
    private val username: String,
    private val password: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.login(username, password)
    }
}
