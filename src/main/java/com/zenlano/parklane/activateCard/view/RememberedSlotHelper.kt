/*
 * Closes the current replace group, opens a new one keyed by key, and returns that group's
 * remembered value.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.Composer

object RememberedSlotHelper {
	fun slot(composer: Composer, key: Int) : Any? {
		composer.endReplaceGroup()
		composer.startReplaceGroup(key)
		return composer.rememberedValue()
	}
}
