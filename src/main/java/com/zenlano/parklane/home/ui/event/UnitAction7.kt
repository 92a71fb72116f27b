/*
 * A no-argument callback; calling invoke has no effect and returns.
 */
package com.zenlano.parklane.home.ui.event

class UnitAction7 : () -> Unit {
    override fun invoke() {
    }
}
