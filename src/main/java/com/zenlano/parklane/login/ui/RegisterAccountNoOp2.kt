/*
 * Another empty no-argument callback: invoking it has no effect at all.
 */
package com.zenlano.parklane.login.ui

class RegisterAccountNoOp2 : Function0<Unit> {
    override operator fun invoke() {}
}
