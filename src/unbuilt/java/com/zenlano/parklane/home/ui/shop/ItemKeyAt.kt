/*
 * Returns the key computed from the item at the given list index.
 */
package com.zenlano.parklane.home.ui.shop

class ItemKeyAt(private val key: (Any?) -> Any, private val items: List<Any?>) : (index: Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
