/*
 * Defines a private callable that takes no arguments and does nothing when invoked.
 */
package com.zenlano.parklane.home.viewModel

private class ShopsNoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
