/*
 * Wraps setFilterAction as a click callback and forwards each call to it.
 */
package com.zenlano.parklane.home.ui.event

class SetFilterClickAction(
    private val setFilterAction: () -> Unit
): (() -> Unit) {
    override fun invoke() {
        setFilterAction.invoke()
    }
}
