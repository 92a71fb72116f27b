/*
 * Function0 wrapper that forwards every invoke call to the back callback.
 */
package com.zenlano.parklane.login.ui

class BackClickAction(
    private val backAction: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        backAction()
    }
}
