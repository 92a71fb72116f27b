/*
 * A graphics layer block that rotates content 180 degrees about the X axis, turning it upside
 * down.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.graphics.GraphicsLayerScope

object RotateX180Layer : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.rotationX = 180f
    }

}
