/*
 * Composes the children of a constraint layout that shows a news description: a 1 dp divider, a
 * WebView rendering the description HTML, and a "more" row under the WebView. The WebView writes
 * its laid-out height in pixels into descriptionHeight. The row's visibility and clickability read
 * descriptionShowMore, and its taps rewrite descriptionShowMore and descriptionExpanded. Each pass
 * writes contentTracker, clears the scope before creating refs, and compares the scope's helper
 * hash from before and after the children, scheduling onHelpersChanged only when the hash differs.
 * The file-level suppression silences the compiler's visibility errors, so non-public library
 * members can be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

@Composable
private fun NewsActivityInfoConstraintLayout5(
    descriptionModifier: Modifier,
    description: String,
    descriptionHeight: MutableFloatState,
    descriptionShowMore: MutableState<Boolean>,
    descriptionExpanded: MutableState<Boolean>,
    scope: ConstraintLayoutScope,
    contentTracker: MutableState<Unit>,
    onHelpersChanged: () -> Unit
) {
    // Written at the start of every pass, before any child is composed, so the tracker state gets
    // a write each time this content composes.
    contentTracker.value = Unit
    // Read before reset and before any child is composed, so the comparison at the end reflects
    // only changes made while composing this pass.
    val helpersHashCode = scope.helpersHashCode
    with(scope) {
        // Clearing the scope first makes the refs below be issued afresh on each recomposition
        // instead of being added to those of the previous pass.
        scope.reset()
        val (topNews, descriptionNews, showMoreNews) = createRefs()
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .constrainAs(topNews) {}
                .background(color = colorResource(id = R.color.neutral_10))
        )
        // The factory builds the WebView once, and update loads the current description HTML into
        // it with no base URL. Each time the view is positioned its pixel height goes to
        // descriptionHeight, so a WebView 480 px tall stores 480f.
        AndroidView(
            factory = { context: Context ->
                WebView(context).apply {
                    // A plain WebViewClient makes tapped links load inside this WebView instead of
                    // in an external browser.
                    webViewClient = WebViewClient()
                    settings.apply {
                        javaScriptEnabled = false
                        loadsImagesAutomatically = true
                        // Cached resources are used whenever present, even expired ones, before
                        // the network is tried.
                        cacheMode = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK
                        layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS

                        allowFileAccess = false
                        allowContentAccess = false
                        domStorageEnabled = false
                        databaseEnabled = false
                        builtInZoomControls = false
                        displayZoomControls = false

                        // With both off, the page is laid out at the view's own width rather than
                        // zoomed out to fit.
                        useWideViewPort = false
                        loadWithOverviewMode = false
                    }
                }
            },
            modifier = descriptionModifier
                .constrainAs(descriptionNews) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .onGloballyPositioned { coordinates ->
                    descriptionHeight.floatValue = coordinates.size.height.toFloat()
                },
            update = { webView ->
                webView.loadDataWithBaseURL(
                    null,
                    description,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        )
        // The row is anchored to the WebView's bottom and always takes layout space. Alpha 0 only
        // hides it, and clickable is disabled at the same time, so a hidden row ignores taps.
        Row(
            modifier = Modifier
                .constrainAs(showMoreNews) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(descriptionNews.bottom)
                    width = Dimension.fillToConstraints
                }
                .alpha(alpha = if (descriptionShowMore.value) 1f else 0f)
                .clickable(enabled = descriptionShowMore.value) {
                    // Only the shown row takes taps: a tap hides it and expands, or collapses an
                    // expanded description.
                    if (descriptionExpanded.value) {
                        descriptionExpanded.value = false
                    } else {
                        // Hiding the row in this same tap also disables its click. While expanded,
                        // the collapse branch is therefore reached only if descriptionShowMore is
                        // set back to true by other code.
                        descriptionShowMore.value = false
                        descriptionExpanded.value = true
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(id = R.string.more),
                modifier = Modifier
                    .padding(
                        start = 8.dp
                    ),
                color = colorResource(id = R.color.neutral),
                style = Extension.h9(NotoSansMedium)
            )
            Image(
                painterResource(id = R.drawable.icon_24_arrow_down_grey),
                modifier = Modifier
                    .padding(2.dp),
                contentDescription = null
            )
        }
        // Notify the layout when the helper constraints changed during this pass
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs only after this composition is applied, so the callback never fires
            // for a discarded pass, and it is registered only on passes where the hash changed.
            SideEffect(onHelpersChanged)
        }
    }
}
