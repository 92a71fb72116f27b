/*
 * Wraps a close callback as a function object that forwards each invocation.
 */
package com.zenlano.parklane.base.ui

class BasicBarcodeCloseAction(
    private val closeAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        closeAction()
    }
}
