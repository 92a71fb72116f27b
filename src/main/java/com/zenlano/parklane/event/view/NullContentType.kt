/*
 * Content-type function that returns null for any item, so every session row shares one type.
 */
package com.zenlano.parklane.event.view

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
