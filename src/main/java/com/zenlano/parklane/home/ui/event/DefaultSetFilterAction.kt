/*
 * A no-argument filter callback whose invocation has no effect.
 */
package com.zenlano.parklane.home.ui.event

class DefaultSetFilterAction : Function0<Unit> {
    override fun invoke() {}
}
