/*
 * Passes each changed text value on to checkSMSPreviewOnValueChange, unchanged.
 */
package com.zenlano.parklane.login.ui

class CheckSMSPreviewLambda7() : Function1<String, Unit> {
    constructor(ignored: Int) : this()

    override fun invoke(value: String): Unit {
        checkSMSPreviewOnValueChange(value)
    }
}
