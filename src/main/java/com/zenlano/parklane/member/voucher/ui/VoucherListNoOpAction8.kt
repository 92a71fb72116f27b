/*
 * Empty action: calling it performs no work and returns Unit.
 */
package com.zenlano.parklane.member.voucher.ui

private class VoucherListNoOpAction8 : () -> Unit {
    override fun invoke() = Unit
}
