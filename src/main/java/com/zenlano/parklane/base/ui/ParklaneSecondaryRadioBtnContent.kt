/*
 * Fills a box with the white_40 color for secondary radio-button content, and must be called where
 * an AnimatedVisibilityScope is the receiver.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.zenlano.parklane.R

@Composable
fun AnimatedVisibilityScope.ParklaneSecondaryRadioBtnContent() {
    // The background shows only where the parent's minimum constraints give this childless box a
    // nonzero size.
    Box(Modifier.background(colorResource(R.color.white_40)))
}
