/*
 * Callback that does nothing when invoked; the Int constructor ignores its argument.
 */
package com.zenlano.parklane.login.ui

class CheckSMSNoopLambda6() : Function0<Unit> {
    constructor(ignored: Int) : this()

    override fun invoke(): Unit {
    }
}
