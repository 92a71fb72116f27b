/*
 * Adapts a back action into a no-argument function that runs it when invoked.
 */
package com.zenlano.parklane.member.coupon.ui

class BackActionCallback(private val backAction: () -> Unit) : Function0<Unit> {

    override fun invoke() {
        backAction()
    }

}
