/*
 * Maps a list index to the key computed from the item at that index.
 */
package com.zenlano.parklane.home.ui.shop

class SearchPageItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
