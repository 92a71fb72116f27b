/*
 * Acts as a graphics-layer block: on each call it copies the current Float held by the state into
 * the layer's alpha.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class PointHistoryFadeLayer(
    val fixTabLayoutAlpha: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = fixTabLayoutAlpha.value
    }
}
