/*
 * Wraps resetAction as a function object; each invoke calls it once.
 */
package com.zenlano.parklane.coupon.ui

class InvokeResetAction(
    private val resetAction: () -> Unit
): () -> Unit {
    override fun invoke() = resetAction()
}
