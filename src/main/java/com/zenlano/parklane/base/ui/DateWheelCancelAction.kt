/*
 * Wraps a cancel callback so it can be called like a function.
 */
package com.zenlano.parklane.base.ui

class DateWheelCancelAction(private val cancelAction: () -> Unit) {
    operator fun invoke() {
        cancelAction()
    }
}
