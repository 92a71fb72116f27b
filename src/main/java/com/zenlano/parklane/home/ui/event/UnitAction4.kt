/*
 * A no-argument callback whose invoke returns straight away, with no side effects.
 */
package com.zenlano.parklane.home.ui.event

class UnitAction4 : () -> Unit {
    override fun invoke() {
    }
}
