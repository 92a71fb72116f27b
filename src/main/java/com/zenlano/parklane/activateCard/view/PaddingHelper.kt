/*
 * Applies uniform padding of value dp to the modifier, then opens a replace group with key. That
 * group is still open on return, so the caller must close it.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddingHelper {
	fun padding(value: Float, modifier: Modifier, composer: Composer, key: Int) : Modifier {
		val padded = modifier.padding(value.dp)
		composer.startReplaceGroup(key)
		return padded
	}
}
