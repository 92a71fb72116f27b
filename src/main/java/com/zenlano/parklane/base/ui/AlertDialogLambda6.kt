package com.zenlano.parklane.base.ui

/**
 * Action that does nothing.
 */
class AlertDialogLambda6: () -> Unit {
    /**
     * Calling this any number of times has no effect and returns Unit.
     */
    override fun invoke() {}
}
