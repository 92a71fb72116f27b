/*
 * Shared zero-argument action whose invoke does nothing, for callers that need some callback.
 */
package com.zenlano.parklane.home.ui.event

object NoOpAction: Function0<Unit>{
    override fun invoke() {}
}
