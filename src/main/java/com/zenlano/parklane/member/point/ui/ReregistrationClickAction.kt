/*
 * Forwards each invocation to the given reregistration action unchanged.
 */
package com.zenlano.parklane.member.point.ui

internal class ReregistrationClickAction(private val reregistrationAction: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        reregistrationAction()
    }
}
