/*
 * Looks up items[index] and returns the non-null result of key for that item.
 */
package com.zenlano.parklane.member.voucher.ui

class VoucherListItemsKeyAlt(private val key: ((item: Any?) -> Any), private val items: List<Any?>) : ((index: Int) -> Any) {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
