/*
 * A no-argument callback whose invoke runs no code and returns Unit.
 */
package com.zenlano.parklane.login.ui

class LoginDiversionLambda0 : Function0<Unit> {
    override fun invoke() {
    }
}
