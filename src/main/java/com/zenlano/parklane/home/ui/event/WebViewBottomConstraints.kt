/*
 * Places a reference 16dp below webView's bottom and centers it horizontally in the parent, with
 * no width set here.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class WebViewBottomConstraints(
    private val webView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(webView.bottom, margin = 16.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}
