/*
 * Wraps a supplied no-argument callback, and each invoke forwards straight to it.
 */
package com.zenlano.parklane.home.ui.event

class AddToCalendarAction(
    private val addToCalendarAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        addToCalendarAction()
    }
}
