package com.zenlano.parklane.login.view

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** `graphicsLayer { alpha = imgAlpha }`: fades the image in as `imgAlpha` goes 0 → 1. */
class OobeAlphaIn(private val imgAlpha: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The state is read inside the layer block, so changes redraw without recomposing.
        graphicsLayer.alpha = imgAlpha.value
    }
}
