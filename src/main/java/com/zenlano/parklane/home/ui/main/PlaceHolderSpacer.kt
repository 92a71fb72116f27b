/*
 * Emits a Spacer using modifier, then returns modifier1 with a width of width dp (12f becomes
 * 12.dp); the returned modifier is not applied to that Spacer.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PlaceHolderSpacer {
    @Composable
    fun addSpacerWithWidth(
        modifier: Modifier,
        width: Float,
        modifier1: Modifier.Companion
    ): Modifier {
        Spacer(modifier = modifier)
        return modifier1.width(width.dp)
    }
}
