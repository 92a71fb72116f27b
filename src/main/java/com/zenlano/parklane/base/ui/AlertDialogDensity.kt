package com.zenlano.parklane.base.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalDensity

/**
 * Opens and closes the replace group [group], then reads the current [LocalDensity].
 */
object AlertDialogDensityStub {
    @OptIn(InternalComposeApi::class)
    fun consumeDensity(composer: Composer, group: Int): Any {
        // This empty group keeps the group structure matching what the caller expects before the
        // density is read.
        composer.startReplaceGroup (group)
        composer.endReplaceGroup()
        // The result is returned untyped, so the caller must cast it to Density.
        return composer.consume (LocalDensity)
    }
}
