/*
 * Starts QR scanning for card activation: it clears focus, launches ScanQrCodeActivity through the
 * result launcher with ScanType.Activate's value, then calls slideInBottom(false). The scan result
 * goes to the launcher's callback, not here.
 */
package com.zenlano.parklane.activateCard.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity

class ScanActivateCardAction(
	private val focusManager: FocusManager,
	private val scan: ManagedActivityResultLauncher<Intent, ActivityResult>,
	private val activity: ActivateCardActivity
) : () -> Unit {
	override fun invoke() {
		focusManager.clearFocus()
		scan.launch(ScanQrCodeActivity.getIntent(activity, ScanType.Activate.value))
		activity.slideInBottom(false)
	}
}
