/*
 * Handles a barcode tap by logging the analytics event, raising the Compose flag that shows the
 * card, and asking the view model for a fresh barcode.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.util.AnalyticsLogger

internal class ShowBarcodeCard(
    private val activity: HomeActivity,
    private val showBarcodeCard: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.sendGAEvent(GAEvent.Member_Barcode_Click)
        // Compose readers of this shared flag recompose on change.
        showBarcodeCard.value = true
        activity.mViewModel.refreshBarcode()
    }
}
