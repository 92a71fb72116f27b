/*
 * Submits the serial number currently held in the shared state to the activity's view model
 * through turnOnSerialNum.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState

class TurnOnSerialNumAction(
	private val activity: ActivateCardActivity,
	private val serialNumState: MutableState<String>
) : () -> Unit {
	override fun invoke() {
		activity.mViewModel.turnOnSerialNum(serialNumState.value)
	}
}
