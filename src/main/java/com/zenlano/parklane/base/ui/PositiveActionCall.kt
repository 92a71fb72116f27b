package com.zenlano.parklane.base.ui

/**
 * Runs the given positive action each time it is invoked.
 */
internal class PositiveActionCall(private val positiveAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        positiveAction()
    }
}
