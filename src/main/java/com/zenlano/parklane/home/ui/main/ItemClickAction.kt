/*
 * Wraps a callback as a function object that forwards each call.
 */
package com.zenlano.parklane.home.ui.main

class ItemClickAction(private val onItemClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onItemClick.invoke()
    }
}
