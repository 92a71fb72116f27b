/*
 * Makes a graphics-layer block that sets the layer's alpha to one minus the shared fixed-tab
 * alpha.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class FixTabLayoutGraphicsBlock(val fixTabLayoutAlpha: State<Float>) : (GraphicsLayerScope) -> Unit{
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = 1f - fixTabLayoutAlpha.value
    }
}
