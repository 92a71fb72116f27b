/*
 * Wraps resetAction as a click callback and forwards each call to it.
 */
package com.zenlano.parklane.home.ui.event

class ResetClickAction(
    private val resetAction: () -> Unit
): (() -> Unit) {
    override fun invoke() {
        resetAction.invoke()
    }
}
