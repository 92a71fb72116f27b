/*
 * Wraps a callback so that invoking this object simply runs it.
 */
package com.zenlano.parklane.home.ui.member

class ShowBadgeAction(
    private val showBadgeAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showBadgeAction.invoke()
    }

}
