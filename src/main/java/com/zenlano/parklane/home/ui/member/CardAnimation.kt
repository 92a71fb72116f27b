/*
 * Drives a card's fade, shrink, rotation and shift from one alpha value, using the card height
 * kept in shared state so the offsets follow the measured card.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

class CardAnimation(
    private val alpha: Float,
    private val cardHeight: MutableFloatState
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = alpha
        // Scale runs from .58 at alpha 0 to 1 at alpha 1, so alpha .5 gives .79.
        graphicsLayer.scaleX = .58f + alpha * .42f
        graphicsLayer.scaleY = .58f + alpha * .42f
        graphicsLayer.translationX =
            graphicsLayer.transformOrigin.pivotFractionX +
                    (1 - alpha) * (cardHeight.floatValue / 2 - 64)
        graphicsLayer.translationY =
            graphicsLayer.transformOrigin.pivotFractionY -
                    (1 - alpha) * (cardHeight.floatValue / 2 + 64)
        // At alpha 0 the card is turned 90 degrees, and at alpha 1 it is upright.
        graphicsLayer.rotationZ = (1 - alpha) * 90
    }
}
