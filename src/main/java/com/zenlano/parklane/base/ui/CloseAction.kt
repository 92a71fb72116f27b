/*
 * Wraps a close callback as a function object that forwards each call.
 */
package com.zenlano.parklane.base.ui

internal class CloseAction(private val closeAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        closeAction()
    }
}
