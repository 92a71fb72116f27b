/*
 * Maps every item to null, ignoring the item entirely.
 */
package com.zenlano.parklane.member.voucher.ui

object VoucherListItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
