package com.zenlano.parklane.home.ui.event

// Item key selector that never supplies a key
object DefaultItemKey: (Any?) -> Nothing? {
    /**
     * Returns null for every item, whatever its type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
