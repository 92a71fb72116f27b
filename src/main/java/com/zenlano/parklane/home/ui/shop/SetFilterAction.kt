/*
 * Function object that runs the wrapped filter callback when invoked.
 */
package com.zenlano.parklane.home.ui.shop

class SetFilterAction(private val setFilterAction: () -> Unit): () -> Unit {
    override fun invoke() {
        setFilterAction.invoke()
    }
}
