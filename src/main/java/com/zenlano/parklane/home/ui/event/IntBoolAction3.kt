/*
 * A callback taking an Int and a Boolean; its invoke ignores both and returns.
 */
package com.zenlano.parklane.home.ui.event

class IntBoolAction3 : (Int, Boolean) -> Unit {
    override fun invoke(value: Int, flag: Boolean) {
    }
}
