/*
 * Forwards each invocation to the given info action unchanged.
 */
package com.zenlano.parklane.member.point.ui

internal class InfoClickAction(private val infoClickAction: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        infoClickAction()
    }
}
