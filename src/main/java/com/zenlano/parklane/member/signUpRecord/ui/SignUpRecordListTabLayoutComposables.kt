/*
 * Defines a composable lambda that draws a horizontal divider: a full-width strip, 1 dp tall,
 * filled with the neutral_10 color.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R

val tabLayoutDivider = @Composable {
    // A Spacer draws nothing on its own, so the background modifier paints the 1 dp strip sized by
    // the modifiers before it.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colorResource(id = R.color.neutral_10))
    )
}
