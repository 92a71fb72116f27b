/*
 * A no-argument reset callback whose invocation has no effect.
 */
package com.zenlano.parklane.home.ui.event

class DefaultResetAction : Function0<Unit> {
    override fun invoke() {}
}
