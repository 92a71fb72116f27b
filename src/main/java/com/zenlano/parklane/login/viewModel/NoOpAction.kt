/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package com.zenlano.parklane.login.viewModel

internal class NoOpAction: Function0<Unit> {
    override fun invoke() {

    }
}
