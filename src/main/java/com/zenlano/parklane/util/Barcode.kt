/*
 * Encodes the string as a CODE_128 barcode bitmap of the given pixel size.
 */
package com.zenlano.parklane.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

fun String.toBmpBarcode(width: Int, height: Int): Bitmap =
    BarcodeEncoder().encodeBitmap(this, BarcodeFormat.CODE_128, width, height)
