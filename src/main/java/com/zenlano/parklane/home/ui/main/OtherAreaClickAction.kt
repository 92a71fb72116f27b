/*
 * Click handler that forwards each invocation to the wrapped otherAreaAction.
 */
package com.zenlano.parklane.home.ui.main

internal class OtherAreaClickAction(val otherAreaAction: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        otherAreaAction()
    }
}
