/*
 * Wraps a modifier with a fixed height given as a float count of dp.
 */
package com.zenlano.parklane.base

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun heightModifier(height: Float, modifier: Modifier): Modifier {
    return modifier.height(height.dp)
}
