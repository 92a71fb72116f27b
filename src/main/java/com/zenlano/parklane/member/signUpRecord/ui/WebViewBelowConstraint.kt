/*
 * Constraint block that places a child 16dp below the given WebView reference and centers it
 * horizontally.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class WebViewBelowConstraint(
    private val webView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(webView.bottom, 16.dp)
            // No width is set, so the child keeps its wrap size and sits centered between the
            // parent's edges.
            centerHorizontallyTo(parent)
        }
    }
}
