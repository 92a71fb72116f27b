/*
 * Turns a per-item content-type function into an index lookup. Indexes outside the list throw from
 * get.
 */
package com.zenlano.parklane.home.ui.shop

class SearchPageItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items.get(index))
    }
}
