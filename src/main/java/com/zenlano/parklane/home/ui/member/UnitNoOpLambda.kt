/*
 * Takes no arguments, does nothing, and returns Unit.
 */
package com.zenlano.parklane.home.ui.member

private class UnitNoOpLambda : Function0<Unit> {
    override fun invoke() {}
}
