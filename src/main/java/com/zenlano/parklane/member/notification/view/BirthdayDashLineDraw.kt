/*
 * Draw lambda that strokes one horizontal line along the top edge of the drawing area, full width,
 * in the given color and path effect.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class BirthdayDashLineDraw(private val dashLineColor: Color, private val pathEffect: PathEffect) :
    (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.run {
            // Both ends sit at y 0, and the right end is read from size.width on every draw.
            drawLine(
                dashLineColor,
                Offset(0f, 0f),
                Offset(size.width, 0f),
                pathEffect = pathEffect
            )
        }
    }
}
