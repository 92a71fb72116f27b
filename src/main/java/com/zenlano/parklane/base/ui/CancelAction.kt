/*
 * Function object that forwards each call to the wrapped cancel callback.
 */
package com.zenlano.parklane.base.ui

class CancelAction(
    private val cancelAction: () -> Unit
): () -> Unit {
    override fun invoke() {
        cancelAction()
    }
}
