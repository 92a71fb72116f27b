/*
 * Another no-argument callback that does nothing when invoked and returns Unit.
 */
package com.zenlano.parklane.home.ui.event

internal class NewsActivityItemEmptyLambda2: Function0<Unit> {
    override fun invoke() {}
}
