/*
 * A no-argument callback that returns Unit and has no effect.
 */
package com.zenlano.parklane.base.ui

class ImageViewerUnitAction : Function0<Unit> {
    override fun invoke() {
        // no-op callback
    }
}
