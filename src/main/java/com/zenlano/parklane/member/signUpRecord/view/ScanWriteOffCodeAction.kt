/*
 * Opens the QR scanner in write-off mode from the sign-up record screen and plays a bottom
 * slide-in transition. The scanned result comes back through the given launcher, to the callback
 * it was registered with.
 */
package com.zenlano.parklane.member.signUpRecord.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity

internal class ScanWriteOffCodeAction(private val focusManager: FocusManager, private val activity: SignUpRecordInfoActivity, private val scanCode: ManagedActivityResultLauncher<Intent, ActivityResult>) : () -> Unit {
    override fun invoke() {
        // Takes focus off any focused field before the scanner screen opens.
        focusManager.clearFocus()
        val intent = ScanQrCodeActivity.getIntent(
            activity,
            ScanType.WriteOff.value
        )
        scanCode.launch(intent)
        activity.slideInBottom(false)
    }
}
