/*
 * A shared action that does nothing when invoked, for callbacks that need no behavior.
 */
package com.zenlano.parklane.home.ui.shop

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
