/*
 * Feeds camera frames to an ML Kit scanner limited to QR codes and reports a hit only when the
 * first detected code lies inside a fixed region of the frame. analyze wraps each frame's media
 * image with its rotation, runs the scanner and closes the image and proxy from the task
 * listeners, using checkInRange for the position test. Failures pass their message to onFailure;
 * frames with no code or an out-of-range code produce no callback.
 */
package com.zenlano.parklane.member.scan

import android.graphics.Rect
import android.media.Image

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyser(
    val onFailure: (message: String?) -> Unit,
    val onSuccess: (barcodes: ArrayList<Barcode>) -> Unit,
) : ImageAnalysis.Analyzer {
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    /**
     * The client is built on the first analysed frame, not at construction.
     */
    private val scanner by lazy { BarcodeScanning.getClient(options) }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { img ->
            val mlKitImage =
                InputImage.fromMediaImage(img, imageProxy.imageInfo.rotationDegrees)
            scanner.process(mlKitImage).addOnSuccessListener { barcodes ->
                if (barcodes.size > 0) {
                    // Only the first barcode's box is tested, and a null box counts as out of
                    // range.
                    if (checkInRange(img, barcodes[0]?.boundingBox)) {
                        img.close()
                        imageProxy.close()
                        onSuccess(barcodes as ArrayList<Barcode>)
                    }
                }
            }.addOnFailureListener(TaskExecutors.MAIN_THREAD) { e ->
                img.close()
                imageProxy.close()
                onFailure(e.message)
            }.addOnCompleteListener {
                // This runs after success or failure alike, so frames without an accepted code are
                // still released.
                img.close()
                imageProxy.close()
            }.addOnCanceledListener {
                img.close()
                imageProxy.close()
            }
        }
    }

    // Accepts the barcode only when its bounding box lies inside the fixed scan area of the image.
    fun checkInRange(img: Image, rect: Rect?): Boolean {
        if (rect != null) {
            val height = img.height
            val width = img.width
            // Left and right come from the height and top and bottom from the width. With height
            // 1000 and width 600 the bounds are 544, 806, 84 and 346, and the box must lie
            // strictly inside them.
            val l =
                ((height * 0.8f) - 250 - 6).toFloat()
            val r = ((height * 0.8f) + 6).toFloat()
            val t =
                ((width * 0.15f) - 6).toFloat()
            val b = ((width * 0.15f) + 250 + 6).toFloat()
            Rect(l.toInt(), t.toInt(), r.toInt(), b.toInt())
            return (rect.left > l && rect.right < r && rect.top > t && rect.bottom < b)
        }
        return false
    }
}
