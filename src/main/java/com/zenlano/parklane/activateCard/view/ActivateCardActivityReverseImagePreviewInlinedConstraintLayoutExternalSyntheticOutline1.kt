/*
 * Opens a replace group under key, then opens and at once closes an empty nested group under
 * innerKey, and returns the current LocalDensity. The outer group stays open for the caller to
 * close.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity

object ActivateCardActivityReverseImagePreviewInlinedConstraintLayoutExternalSyntheticOutline1 {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun m(
        composer: Composer,
        key: Int,
        innerKey: Int
    ): Any? {
        composer.startReplaceGroup(key)
        composer.startReplaceGroup(innerKey)
        composer.endReplaceGroup()
        return composer.consume(LocalDensity)
    }
}
