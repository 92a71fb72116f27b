/*
 * Zero-argument action that forwards each invocation to onItemClicked.
 */
package com.zenlano.parklane.home.ui.event

class ItemClickAction(private val onItemClicked: () -> Unit): Function0<Unit>{
    override fun invoke() {
        onItemClicked()
    }
}
