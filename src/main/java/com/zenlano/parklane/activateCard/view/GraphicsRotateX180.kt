package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.graphics.GraphicsLayerScope

// Flips the layer upside down around the horizontal axis.
internal object GraphicsRotateX180 : (GraphicsLayerScope) -> Unit {
    override fun invoke(layerScope: GraphicsLayerScope) {
        layerScope.apply {
            // Applies only when drawing, so layout and constraints still use the unrotated bounds.
            rotationX = 180f
        }
    }
}
