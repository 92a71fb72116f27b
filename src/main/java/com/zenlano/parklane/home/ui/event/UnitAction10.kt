/*
 * A no-argument callback; its invoke has no body and returns immediately.
 */
package com.zenlano.parklane.home.ui.event

class UnitAction10 : () -> Unit {
    override fun invoke() {
    }
}
