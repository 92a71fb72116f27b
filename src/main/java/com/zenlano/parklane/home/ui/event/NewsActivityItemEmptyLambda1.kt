/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package com.zenlano.parklane.home.ui.event

internal class NewsActivityItemEmptyLambda1: Function0<Unit> {
    override fun invoke() {}
}
