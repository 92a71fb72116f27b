/*
 * A function object that runs the stored navAction each time it is invoked.
 */
package com.zenlano.parklane.home.ui.shop

class NavClickAction(val navAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        navAction()
    }
}
