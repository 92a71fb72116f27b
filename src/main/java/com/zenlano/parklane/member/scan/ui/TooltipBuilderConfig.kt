/*
 * Configures the balloon builder for the tooltip: a size that wraps its content, a rounded neutral
 * background, a fixed bottom arrow and an elastic show animation.
 */
package com.zenlano.parklane.member.scan.ui

import com.zenlano.parklane.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

object TooltipBuilderConfig : (Balloon.Builder) -> Unit {
    override fun invoke(builder: Balloon.Builder) {
        with(builder) {
            // Int.MIN_VALUE lets the balloon wrap its content
            width = Int.MIN_VALUE
            height = Int.MIN_VALUE
            setCornerRadius(8f)
            setPaddingHorizontal(8)
            setPaddingVertical(6)
            // The right margin keeps the balloon away from the right screen edge.
            setMarginRight(76)
            setBackgroundColorResource(R.color.neutral)
            // At 0.93 the arrow sits near the balloon's right end.
            arrowPosition = 0.93f
            setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
            setArrowOrientation(ArrowOrientation.BOTTOM)
            // ALIGN_FIXED keeps the arrow at the bottom orientation set above.
            setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
        }
    }
}
