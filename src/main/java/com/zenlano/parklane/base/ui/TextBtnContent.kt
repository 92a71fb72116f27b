/*
 * Renders an empty white_40 box as text-button content, requiring an AnimatedVisibilityScope
 * receiver, so only animated-visibility blocks can call it.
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
fun AnimatedVisibilityScope.TextBtnContent() {
    // Nothing sizes this box, so it measures to the parent's minimum width and height.
    Box(Modifier.background(colorResource(R.color.white_40)))
}
