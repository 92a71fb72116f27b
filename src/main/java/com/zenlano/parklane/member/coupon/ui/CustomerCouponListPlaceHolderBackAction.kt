/*
 * Wraps a lambda so that invoking this object runs the back action it was given.
 */
package com.zenlano.parklane.member.coupon.ui

internal class CustomerCouponListPlaceHolderBackAction(
    private val backAction: () -> Unit
) : Function0<Unit> {
    override fun invoke() = backAction()
}
