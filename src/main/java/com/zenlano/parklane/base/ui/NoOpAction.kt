/*
 * Action lambda that does nothing when invoked, for callers needing a callback.
 */
package com.zenlano.parklane.base.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
