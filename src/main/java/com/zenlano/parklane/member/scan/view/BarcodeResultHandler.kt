/*
 * Routes a decoded barcode to one view-model call. invoke reads the first barcode's display value,
 * and onDecoded picks the call by the scan type held in shared mutable state, which is read at
 * decode time.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.common.Barcode
import com.zenlano.parklane.member.scan.enums.ScanType

internal class BarcodeResultHandler(
    private val activity: ScanQrCodeActivity,
    private val scanType: MutableState<ScanType>
) : (ArrayList<Barcode>) -> Unit {
    override fun invoke(barcodeList: ArrayList<Barcode>) {
        // Only the first barcode is used, and a null display value skips onDecoded entirely.
        barcodeList[0].displayValue?.let(::onDecoded)
    }

    // A decoded QR text is acted on by the scan type selected at that moment.
    fun onDecoded(barcodeValue: String) {
        when (scanType.value) {
            ScanType.WriteOff -> activity.mViewModel.checkWriteOffCode(barcodeValue)
            ScanType.Invoice -> activity.mViewModel.backFillInvoice(barcodeValue)
            ScanType.Activate -> activity.mViewModel.searchSerialNum(barcodeValue)
            ScanType.Explore -> activity.mViewModel.scanCode(barcodeValue)
        }
    }
}
