/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.zenlano.parklane.home.ui.shop

object SearchPageNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
