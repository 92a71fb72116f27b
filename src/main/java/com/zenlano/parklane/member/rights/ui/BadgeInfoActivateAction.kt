/*
 * Wraps a no-argument lambda so that invoking this object runs it.
 */
package com.zenlano.parklane.member.rights.ui

class BadgeInfoActivateAction(
    private val activateAction: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        activateAction()
    }
}
