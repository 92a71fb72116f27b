/*
 * Does nothing when invoked; it fills any slot that needs a no-argument callback.
 */
package com.zenlano.parklane.login.ui

class RegisterAccountNoOp1: Function0<Unit> {
    override fun invoke() {
    }
}
