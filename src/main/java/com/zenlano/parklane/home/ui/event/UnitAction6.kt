/*
 * A no-argument callback whose invoke performs no work and returns.
 */
package com.zenlano.parklane.home.ui.event

class UnitAction6 : () -> Unit {
    override fun invoke() {
    }
}
