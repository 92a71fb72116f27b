/*
 * Draws a 1 dp horizontal rule in the neutral_10 color across the full available width.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zenlano.parklane.R

/**
 * Spacer has no content of its own, so the background modifier alone paints the line within the 1
 * dp by full-width bounds.
 */
internal val FavoriteListTabDivider: @Composable () -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = colorResource(R.color.neutral_10))
    )
}
