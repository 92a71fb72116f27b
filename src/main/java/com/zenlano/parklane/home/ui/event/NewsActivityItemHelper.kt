/*
 * Composable helper that emits a Spacer whose size, placement and background come entirely from
 * the passed modifier.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference

object NewsActivityItemHelper {
    @Composable
    fun spacerChanged(modifier: Modifier, reference: ConstrainedLayoutReference){
        Spacer(modifier = modifier)
    }
}
