/*
 * Click handler object that just calls the wrapped onItemClick when invoked.
 */
package com.zenlano.parklane.home.ui.main

internal class ItemClickForwarder(val onItemClick: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        onItemClick()
    }
}
