/*
 * Draws the color behind whatever the passed modifier already holds, in a rounded rectangle whose
 * cornerRadius is read as dp.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun backgroundWithRoundedCorners(cornerRadius: Float,
                                  modifier: Modifier,
                                  color: Color
): Modifier {
    return modifier
        .background(color = color, shape = RoundedCornerShape(cornerRadius.dp))
}
