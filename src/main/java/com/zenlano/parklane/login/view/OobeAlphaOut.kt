package com.zenlano.parklane.login.view

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** `graphicsLayer { alpha = 1 - imgAlpha }`: fades the image out as `imgAlpha` goes 0 → 1. */
class OobeAlphaOut(private val imgAlpha: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Example: imgAlpha 0.25 gives alpha 0.75, so paired with OobeAlphaIn they cross-fade.
        graphicsLayer.alpha = 1 - imgAlpha.value
    }
}
