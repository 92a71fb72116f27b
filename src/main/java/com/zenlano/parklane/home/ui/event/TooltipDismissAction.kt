/*
 * Wraps showTooltipAction as a no-argument function object and calls it on each invoke.
 */
package com.zenlano.parklane.home.ui.event

class TooltipDismissAction(
    private val showTooltipAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showTooltipAction()
    }
}
