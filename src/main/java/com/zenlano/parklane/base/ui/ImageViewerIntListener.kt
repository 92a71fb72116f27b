/*
 * An Int callback that ignores the index it receives.
 */
package com.zenlano.parklane.base.ui

class ImageViewerIntListener : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // no-op callback
    }
}
