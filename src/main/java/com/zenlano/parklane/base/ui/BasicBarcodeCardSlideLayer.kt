package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

import com.zenlano.parklane.util.Extension

class BasicBarcodeCardSlideLayer(
    private val alpha: Float,
    private val cardHeight: MutableFloatState,
) : (GraphicsLayerScope) -> Unit {
    /**
     * At alpha 0.5 the offset is half of what it is at alpha 0, and alpha is fixed for each
     * instance.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Fully visible at alpha 1, pushed down by half the screen plus the card height at alpha 0
        graphicsLayer.translationY =
            graphicsLayer.transformOrigin.pivotFractionY +
                (Extension.screenHeightOrigin / 2f + cardHeight.floatValue) * (1 - alpha)
    }
}
