package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Applies a height of f dp to the given modifier
fun Modifier.withHeightAndGroup(f: Float, modifier: Modifier): Modifier {
    // f is read as dp, so 134f gives a height of 134.dp.
    return modifier.height(f.dp)
}
