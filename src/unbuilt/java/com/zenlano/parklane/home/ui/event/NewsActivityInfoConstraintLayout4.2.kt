/*
 * Semantics block that registers the Measurer2 as the design info provider on the layout's
 * semantics properties.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class NewsActivityInfoConstraintLayout4(
    private val measurer:Measurer2
){
    operator fun invoke(it: SemanticsPropertyReceiver) {
        it.setDesignInfoProvider(measurer)
    }

}
