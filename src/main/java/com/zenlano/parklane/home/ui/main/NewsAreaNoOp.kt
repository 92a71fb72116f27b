/*
 * Singleton click callback that does nothing when invoked.
 */
package com.zenlano.parklane.home.ui.main

internal object NewsAreaNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
