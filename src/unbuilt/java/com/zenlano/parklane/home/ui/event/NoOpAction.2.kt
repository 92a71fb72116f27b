/*
 * Click action that does nothing on invoke or onClick, for places that need a () -> Unit.
 */
package com.zenlano.parklane.home.ui.event

internal object NoOpAction : Function0<Unit> {
    fun onClick() = Unit

    override fun invoke() = Unit
}
