/*
 * Adapter that runs the supplied backAction as a no-argument function.
 */
package com.zenlano.parklane.login.ui

class BackClickAction(
    private val backAction: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        backAction.invoke()
    }
}
