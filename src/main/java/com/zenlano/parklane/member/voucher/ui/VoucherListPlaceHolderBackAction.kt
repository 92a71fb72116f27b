/*
 * Wraps a back callback as a function object and forwards each call unchanged.
 */
package com.zenlano.parklane.member.voucher.ui

class VoucherListPlaceHolderBackAction(private val backAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        backAction()
    }
}
