/*
 * A callback that does nothing when invoked and returns Unit.
 */
package com.zenlano.parklane.base.ui

internal class BasicBarcodeCardLambda7 : Function0<Unit> {
    override fun invoke() {
    }
}
