/*
 * Maps every item to null, whatever its value or type.
 */
package com.zenlano.parklane.member.voucher.ui

object VoucherListItemsNullContentType : ((Any?) -> Nothing?) {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
