/*
 * Wraps a no-argument callback in a class that forwards each invocation.
 */
package com.zenlano.parklane.home.ui.main

class OnItemClickAction(
    private val onItemClick: () -> Unit
): () -> Unit  {
    override fun invoke() {
        onItemClick.invoke()
    }
}
