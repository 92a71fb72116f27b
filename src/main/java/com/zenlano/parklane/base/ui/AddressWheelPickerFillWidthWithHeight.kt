/*
 * Appends a fixed dp height to the modifier, then a width taking ratio of the available maximum,
 * which is all of it by default.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun fillWidthWithHeight(
    height: Float,
    modifier: Modifier = Modifier,
    ratio: Float = 1f
): Modifier {
    return modifier
        .height(height.dp)
        .fillMaxWidth(ratio)
}
