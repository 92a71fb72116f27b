/*
 * Wraps a callback; invoking this object forwards the call with nothing added.
 */
package com.zenlano.parklane.home.ui.member

class CloseAction(
    private val closeAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        closeAction.invoke()
    }
}
