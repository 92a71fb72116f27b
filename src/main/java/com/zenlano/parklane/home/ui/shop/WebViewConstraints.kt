/*
 * Constraint block that places a child 16 dp below the given WebView reference, centered
 * horizontally in the parent, at its default width.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

private class WebViewConstraints(private val webView: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(webView.bottom, margin = 16.dp)
            centerHorizontallyTo(parent)
        }
    }
}
