package com.zenlano.parklane.home.ui.main

/**
 * Shared no-op handler; invoking it does nothing.
 */
internal object NewsAreaKtView3_13_9_1 : Function0<Unit> {
    override fun invoke() {
    }
}
