/*
 * Shows LoadingToast inside its own replace group on composer, opened under key and closed again,
 * with toastComposer and changed passed through as given.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.Composer
import com.zenlano.parklane.base.ui.LoadingToast

object ActivateCardActivityExternalSyntheticOutline0 {
    @JvmStatic
    fun m(
        composer: Composer,
        key: Int,
        toastComposer: Composer,
        changed: Int
    ) {
        composer.startReplaceGroup(key)
        LoadingToast(toastComposer, changed)
        composer.endReplaceGroup()
    }
}
