/*
 * Callable wrapper that forwards each invocation to the wrapped transfer action.
 */
package com.zenlano.parklane.member.point.ui

class TransferActionWrapper(
    private val transferAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        transferAction()
    }
}
