/*
 * Fetches items[index] and returns whatever contentType gives for it, including null.
 */
package com.zenlano.parklane.member.voucher.ui

class VoucherListItemsContentTypeAlt(private val contentType: ((item: Any?) -> Any?), private val items: List<Any?>) : ((index: Int) -> Any?) {
    override fun invoke(index: Int) : Any ?{
        return contentType.invoke(items[index])
    }
}
