/*
 * A callback that does nothing, for places that need a () -> Unit action.
 */
package com.zenlano.parklane.home.viewModel

class NoOpAction : () -> Unit {
    override fun invoke() {}
}
