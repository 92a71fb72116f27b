/*
 * A provider function object whose invoke always returns the Int value 0.
 */
package com.zenlano.parklane.home.ui.event

class ZeroProvider : () -> Int {
    override fun invoke(): Int {
        return 0
    }
}
