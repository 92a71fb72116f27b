/*
 * Paints an empty box with the white_40 color resource; being an AnimatedVisibilityScope
 * extension, it is callable only inside an animated-visibility content block.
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
fun AnimatedVisibilityScope.IconBtnRectContent() {
    // With no children or size modifier, the box takes the parent's minimum constraints, which may
    // be zero.
    Box(Modifier.background(colorResource(R.color.white_40)))
}
