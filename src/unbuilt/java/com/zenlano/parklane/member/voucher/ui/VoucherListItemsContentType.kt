/*
 * Turns an item-to-type function into an index-to-type function by looking up items[index].
 */
package com.zenlano.parklane.member.voucher.ui

class VoucherListItemsContentType(private val contentType: ((item: Any?) -> Any?), private val items: List<Any?>) : ((index: Int) -> Any?) {
    override fun invoke(index: Int) : Any ?{
        return contentType.invoke(items[index])
    }
}
