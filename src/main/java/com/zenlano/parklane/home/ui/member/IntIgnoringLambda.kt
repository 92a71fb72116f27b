/*
 * Accepts an Int, ignores it, and always returns Unit.
 */
package com.zenlano.parklane.home.ui.member

private class IntIgnoringLambda : Function1<Int, Unit> {
    override fun invoke(value: Int) {}
}
