/*
 * Draws the scanner overlay. It dims the whole area with black at 60% opacity, erases a 250 dp
 * square that is horizontally centered and starts at 20% of the screen height, then strokes the
 * activity's cutout-corner path in faint white before restoring the canvas.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import com.zenlano.parklane.util.Extension

internal class ScanOverlayDrawer(val activity: ScanQrCodeActivity) : (DrawScope) -> Unit {
    override fun invoke(p: DrawScope) {
        val canvas = p.drawContext.canvas
        val nativeCanvas = canvas.nativeCanvas
        // Separate layer so the clear blend mode only punches through the dimmed overlay
        val saveCount = nativeCanvas.saveLayer(null, null)
        p.drawRect(color = Color.Black.copy(alpha = 0.6f))
        // As an example, if dpToPx(250) returns 750 and the screen width is 1080, the left edge is
        // (1080 - 750) / 2 = 165 px, and the top on a 2400 px screen is 480 px.
        p.drawRect(
            color = Color.Transparent,
            topLeft = Offset(x = (Extension.getScreenWidthOrigin() - Extension.dpToPx(250)) / 2f, y = (Extension.getScreenHeightOrigin() * 0.2f)),
            size = Size(width = Extension.dpToPx(250).toFloat(), height = Extension.dpToPx(250).toFloat()),
            blendMode = BlendMode.Clear
        )
        p.drawPath(
            path = activity.createCutoutCorners(),
            color = Color.White.copy(alpha = 0.4f),
            style = Stroke(1f)
        )
        // Restoring to saveCount composites the layer, with its cleared window, back onto the
        // canvas.
        nativeCanvas.restoreToCount(saveCount)
    }
}
