/*
 * Closes the card-activation screen as a cancel: it drops keyboard focus, sets RESULT_CANCELED,
 * then calls slideOutBottom(true).
 */
package com.zenlano.parklane.activateCard.view

import android.app.Activity
import androidx.compose.ui.focus.FocusManager

class ClearFocusAndCloseAction(
	private val focusManager: FocusManager,
	private val activity: ActivateCardActivity
) : () -> Unit {
	override fun invoke() {
		focusManager.clearFocus()
		activity.setResult(Activity.RESULT_CANCELED)
		activity.slideOutBottom(true)
	}
}
