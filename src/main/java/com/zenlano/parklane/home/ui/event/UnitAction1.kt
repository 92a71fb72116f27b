/*
 * A no-argument callback whose invoke returns at once without doing anything.
 */
package com.zenlano.parklane.home.ui.event

class UnitAction1 : () -> Unit {
    override fun invoke() {
    }
}
