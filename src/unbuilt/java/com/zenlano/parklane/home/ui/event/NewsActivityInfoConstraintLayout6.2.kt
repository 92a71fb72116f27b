/*
 * Composes a notice section inside a constraint layout: a title, a WebView below it that renders
 * the notice HTML, and a "view more" link that hands the notice to openNoticeBottomSheet. The
 * WebView's measured pixel height flows into noticeHeight. Because the link's presence reads that
 * state, a new height recomposes the content with or without the link. Each pass writes
 * contentTracker, marks the composition source as Content if it was still Unknown, and resets the
 * scope. It ends by scheduling NewsActivityInfoConstraintLayout6Action, which snapshots the
 * scope's constraints into the start and end states or sends them on channel.
 */
package com.zenlano.parklane.home.ui.event

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

@Composable
private fun NewsActivityInfoConstraintLayout6(
    noticeModifier: Modifier,
    notice: String,
    noticeHeight: MutableState<Float>,
    noticeShowMore: MutableState<Boolean>,
    openNoticeBottomSheet: (notice: String) -> Unit,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    startConstraintSet: MutableState<RawConstraintSet?>,
    endConstraintSet: MutableState<RawConstraintSet?>,
    compositionSource: Ref<CompositionSource>,
    contentTracker: MutableState<Unit>
) {
    contentTracker.value = Unit
    // Only a still-Unknown source is switched to Content; a value that was already set is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        scope.reset()
        val (informationTitle, informationContent, viewMore) = createRefs()
        // Linked to both parent edges at its natural width, the title is centered horizontally at
        // the top.
        Text(
            text = stringResource(id = R.string.sign_up_notice),
            modifier = Modifier
                .constrainAs(informationTitle) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            color = colorResource(id = R.color.neutral),
            style = Extension.h8(notoSansMedium)
        )
        // The factory builds the WebView once, and update loads the current notice HTML with no
        // base URL. onGloballyPositioned writes the view's pixel height into noticeHeight, which
        // the link condition below reads.
        AndroidView(
            factory = { context: Context ->
                WebView(context).apply {
                    webViewClient = WebViewClient()
                    settings.apply {
                        javaScriptEnabled = false
                        loadsImagesAutomatically = true
                        cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                        layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS

                        allowFileAccess = false
                        allowContentAccess = false
                        domStorageEnabled = false
                        databaseEnabled = false
                        builtInZoomControls = false
                        displayZoomControls = false

                        useWideViewPort = false
                        loadWithOverviewMode = false
                    }
                }
            },
            modifier = noticeModifier
                .constrainAs(informationContent) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The WebView starts under the title and stretches across the parent's full
                    // width.
                    top.linkTo(informationTitle.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .onGloballyPositioned { coordinates ->
                    noticeHeight.value = coordinates.size.height.toFloat()
                },
            update = { webView ->
                webView.loadDataWithBaseURL(
                    null,
                    notice,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        )
        // The link exists only while the measured height exceeds Extension.dpToPx(40). If that
        // call returns 120, a 119 px WebView gets no link and a 121 px one gets it. A new
        // measurement recomposes this content to add or drop the link.
        if (noticeHeight.value > Extension.dpToPx(40)) {
            Text(
                text = stringResource(id = R.string.view_more),
                modifier = androidx.compose.ui.Modifier
                    .constrainAs(viewMore) {
                        start.linkTo(informationContent.start)
                        end.linkTo(parent.end)
                        // Linked by its bottom to the WebView's bottom, the link overlaps the last
                        // lines of content instead of adding height below them. It spans from the
                        // WebView's start to the parent's end.
                        bottom.linkTo(informationContent.bottom)
                        width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                    }
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp
                    )
                    .alpha(alpha = if (noticeShowMore.value) 1f else 0f)
                    .clickable(enabled = noticeShowMore.value) {
                        // The link is clickable only while shown and passes the full notice
                        // string to the sheet.
                        openNoticeBottomSheet(notice)
                    },
                color = colorResource(id = R.color.neutral_80),
                textDecoration = TextDecoration.Underline,
                style = Extension.h9(NotoSans)
            )
        }
        // A new callback built from the current states is registered on every pass. It runs only
        // after that composition is applied.
        SideEffect(
            effect = NewsActivityInfoConstraintLayout6Action(
                scope = scope,
                start = startConstraintSet,
                end = endConstraintSet,
                channel = channel
            )
        )
    }
}
