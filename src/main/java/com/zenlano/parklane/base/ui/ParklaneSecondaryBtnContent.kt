/*
 * Draws a white_40 background box as secondary-button content; the AnimatedVisibilityScope
 * receiver limits calls to animated-visibility content blocks.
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
fun AnimatedVisibilityScope.ParklaneSecondaryBtnContent() {
    // An empty Box sizes itself to the incoming minimum constraints, so the color shows only if
    // the caller enforces a size.
    Box(Modifier.background(colorResource(R.color.white_40)))
}
