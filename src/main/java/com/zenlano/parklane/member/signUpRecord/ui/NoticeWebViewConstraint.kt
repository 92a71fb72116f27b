/*
 * Constraint block that places a child 4dp below the given WebView, on the parent's start edge,
 * with a 16dp gap to the parent's bottom.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class NoticeWebViewConstraint(
    private val webView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(webView.bottom, 4.dp)
            start.linkTo(parent.start)
            // With both top and bottom linked and no height set, the child keeps its wrap height
            // and sits between the two anchors.
            bottom.linkTo(parent.bottom, 16.dp)
        }
    }
}
