/*
 * A callback taking an index and a list; its invoke ignores both arguments.
 */
package com.zenlano.parklane.home.ui.event

class IndexedListLambda : (Int, ArrayList<*>) -> Unit {
    override fun invoke(index: Int, list: ArrayList<*>) {
    }
}
