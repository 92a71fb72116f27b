/*
 * Slides a layer vertically according to alpha. At alpha 1 it stays at about its laid-out
 * position, and as alpha falls toward 0 it moves down by up to half the screen height plus the
 * card's current height.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.zenlano.parklane.util.Extension

internal class CardSlideTransform(
    private val alpha: Float,
    private val cardHeight: MutableFloatState
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
            graphicsLayer.transformOrigin.let { transformOrigin ->
                transformOrigin.pivotFractionY.let { anchorFraction ->
                    val screenHalf = Extension.screenHeightOrigin / 2f
                    val base = screenHalf + cardHeight.floatValue
                    // Example: alpha 0.25, screen height 2000 and card 400 give 0.5 + 0.75 × 1400
                    // = 1050.5. The pivot fraction (0.5 for the default centre origin) adds less
                    // than one unit.
                    graphicsLayer.translationY = anchorFraction + (1 - alpha) * base
                }
            }

    }

}
