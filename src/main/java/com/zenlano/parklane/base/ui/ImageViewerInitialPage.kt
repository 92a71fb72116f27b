/*
 * A supplier whose every call returns the fixed number 5.
 */
package com.zenlano.parklane.base.ui

class ImageViewerInitialPage : Function0<Int> {
    override fun invoke(): Int {
        return 5
    }
}
