/*
 * Callable wrapper that forwards each invocation to the wrapped exchange action.
 */
package com.zenlano.parklane.member.point.ui

class ExchangeActionWrapper(
    private val exchangeAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        exchangeAction()
    }
}
