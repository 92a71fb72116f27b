/*
 * Closes one replace group the caller opened, shows NoNetworkAlert with onDismiss, then closes a
 * second one. The caller must therefore have two groups open.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.Composer
import com.zenlano.parklane.base.ui.NoNetworkAlert

object ActivateCardActivityExternalSyntheticOutline1 {
    @JvmStatic
    fun m(
        composer: Composer,
        onDismiss: Function0<Unit>,
        alertComposer: Composer,
        changed: Int
    ) {
        composer.endReplaceGroup()
        NoNetworkAlert(onDismiss, alertComposer, changed)
        composer.endReplaceGroup()
    }
}
