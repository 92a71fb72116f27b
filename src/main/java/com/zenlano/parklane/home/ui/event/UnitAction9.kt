/*
 * A no-argument callback; its invoke does nothing and returns immediately.
 */
package com.zenlano.parklane.home.ui.event

class UnitAction9 : () -> Unit {
    override fun invoke() {
    }
}
