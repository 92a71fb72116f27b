package com.zenlano.parklane.home.ui.event

/**
 * Ignores both the number and the flag; invoking it changes nothing.
 */
class IntBoolAction3 : (Int, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Boolean) {
    }
}
