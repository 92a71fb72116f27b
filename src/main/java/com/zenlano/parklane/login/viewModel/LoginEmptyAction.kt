/*
 * No-op function object for places that need an action that does nothing.
 */
package com.zenlano.parklane.login.viewModel

class LoginEmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
