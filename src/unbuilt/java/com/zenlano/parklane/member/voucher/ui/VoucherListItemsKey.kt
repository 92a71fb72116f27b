/*
 * Turns an item-to-key function into an index-to-key one through items[index].
 */
package com.zenlano.parklane.member.voucher.ui

class VoucherListItemsKey(private val key: ((item: Any?) -> Any), private val items: List<Any?>) : ((index: Int) -> Any) {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
