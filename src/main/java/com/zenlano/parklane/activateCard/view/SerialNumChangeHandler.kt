/*
 * Text-change callback that writes each new serial number into the shared state, replacing the
 * previous value unfiltered.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState

class SerialNumChangeHandler(private val serialNumState: MutableState<String>) : (String) -> Unit {
	override fun invoke(newSerialNum: String) {
		serialNumState.value = newSerialNum
	}
}
