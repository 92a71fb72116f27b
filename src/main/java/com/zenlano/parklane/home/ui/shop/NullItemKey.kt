/*
 * Key function that ignores its argument and returns null for every input.
 */
package com.zenlano.parklane.home.ui.shop

object NullItemKey : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return null
    }
}
