/*
 * Places a composable 4 dp below the referenced WebView, aligned to the parent's start, with 16 dp
 * kept above the parent's bottom.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WebViewConstraints(private val webView: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(
    constrainAs: ConstrainScope,
  ) {
    constrainAs.top.linkTo(webView.bottom, margin = 4.dp)
    constrainAs.start.linkTo(constrainAs.parent.start)
    // With both top and bottom linked, ConstraintLayout centers the element between the two
    // anchors by default when there is spare space.
    constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 16.dp)
  }
}
