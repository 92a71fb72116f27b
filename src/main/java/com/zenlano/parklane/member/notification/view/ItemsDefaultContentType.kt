/*
 * Adapts a per-item content-type function to an index lookup; index must be within the list.
 */
package com.zenlano.parklane.member.notification.view

internal class ItemsDefaultContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
