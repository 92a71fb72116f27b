/*
 * Zero-argument lambda whose invoke does nothing when called.
 */
package com.zenlano.parklane.event.ui

private class NoOpLambda : () -> Unit {
    override fun invoke() {
    }
}
