/*
 * Wraps setFilterAction as a function object; each invoke calls it once.
 */
package com.zenlano.parklane.coupon.ui

class InvokeSetFilterAction(
    private val setFilterAction: () -> Unit
): () -> Unit {
    override fun invoke() = setFilterAction.invoke()
}
