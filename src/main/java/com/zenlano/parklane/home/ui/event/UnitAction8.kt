/*
 * A no-argument callback whose invoke body is empty, so it returns at once.
 */
package com.zenlano.parklane.home.ui.event

class UnitAction8 : () -> Unit {
    override fun invoke() {
    }
}
