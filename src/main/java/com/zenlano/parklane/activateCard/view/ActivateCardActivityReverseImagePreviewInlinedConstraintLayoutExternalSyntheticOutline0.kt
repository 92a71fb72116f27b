/*
 * Returns Modifier.size with the given value taken as Dp, and opens a replace group under key as a
 * side step. The caller must close that group.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object ActivateCardActivityReverseImagePreviewInlinedConstraintLayoutExternalSyntheticOutline0 {
    @JvmStatic
    fun m(
        size: Float,
        companion: Modifier.Companion,
        composer: Composer,
        key: Int
    ): Modifier {
      val modifier = companion.size(Dp(size))
      composer.startReplaceGroup(key)
      return modifier
    }
}
