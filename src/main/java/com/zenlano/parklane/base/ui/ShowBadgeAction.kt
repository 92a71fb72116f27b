/*
 * Wraps a badge callback as a function object that forwards each call.
 */
package com.zenlano.parklane.base.ui

internal class ShowBadgeAction(private val showBadgeAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        showBadgeAction()
    }
}
