/*
 * Function object that runs the wrapped reset callback when invoked.
 */
package com.zenlano.parklane.home.ui.shop

class ResetFilterAction(private val resetAction: () -> Unit): () -> Unit {
    override fun invoke() {
        resetAction.invoke()
    }
}
