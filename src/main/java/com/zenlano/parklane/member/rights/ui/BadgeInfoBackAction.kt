/*
 * Forwards every call unchanged to the wrapped backAction function.
 */
package com.zenlano.parklane.member.rights.ui

internal class BadgeInfoBackAction(
    private val backAction: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        backAction()
    }

}
