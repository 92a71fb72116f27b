package com.zenlano.parklane.base.ui

/**
 * Runs the nullable negative action, and does nothing when it is null.
 */
internal class NegativeActionCall(private val negativeAction: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        negativeAction?.invoke()
    }
}
