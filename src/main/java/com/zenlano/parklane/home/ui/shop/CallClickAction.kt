/*
 * A function object that runs the stored callAction each time it is invoked.
 */
package com.zenlano.parklane.home.ui.shop

class CallClickAction(val callAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        callAction()
    }
}
