/*
 * Builds a constraint block that places a composable 2dp below the given title reference and
 * aligns it to the parent's start edge.
 */
package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

typealias SubtitleConstraints =
        ConstrainScope.(tvTitle: ConstrainedLayoutReference) -> Unit

fun SubtitleConstraints(): SubtitleConstraints =  { tvTitle ->
    top.linkTo(tvTitle.bottom, 2.dp)
    start.linkTo(parent.start)
}
