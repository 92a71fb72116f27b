/*
 * Lays out the sign-up notice inside a caller-supplied ConstraintLayoutScope: a title, a WebView
 * that renders the HTML notice, and an underlined "view more" link that passes the notice to
 * openNoticeBottomSheet. The WebView reports its measured height into noticeHeight, and that state
 * is read here to decide whether the link exists. On the first pass the height is not yet known,
 * so the link can only appear on a later recomposition. After every composition a remembered
 * ConstraintLayoutContent16Action runs, and it either seeds start and end or sends a fresh
 * RawConstraintSet on the channel.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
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
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension.dpToPx
import com.zenlano.parklane.util.Extension.h8
import com.zenlano.parklane.util.Extension.h9
import kotlinx.coroutines.channels.Channel

// Content of the notice ConstraintLayout; publishes its constraint set after each composition.
class ConstraintLayoutContent16(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val noticeModifier: Modifier,
    private val notice: String,
    private val openNoticeBottomSheet: (String) -> Unit,
    private val noticeHeight: MutableState<Float>,
    private val noticeShowMore: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only Unknown is promoted to Content; any other source already recorded is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset before createRefs so that every composition builds its references and constraints
        // from scratch.
        scope.reset()
        with(scope) {
            val (tipsTitle, noticeWebView, viewMore) = scope.createRefs()
            Text(
                text = stringResource(R.string.sign_up_notice),
                modifier = Modifier.constrainAs(tipsTitle) {
                    // Linked to all four parent edges with verticalBias 0, the title sits at the
                    // top and stays centred horizontally under linkTo's default horizontal bias.
                    linkTo(
                        top = parent.top,
                        bottom = parent.bottom,
                        start = parent.start,
                        end = parent.end,
                        verticalBias = 0F
                    )
                },
                color = colorResource(id = R.color.neutral),
                style = h8(NotoSansMedium)
            )
            AndroidView(
                factory = { context ->
                    WebView(context)
                },
                modifier = noticeModifier.constrainAs(noticeWebView) {
                    // Sits 8dp below the title and is pinned to the top-start corner by the zero
                    // biases.
                    linkTo(
                        top = tipsTitle.bottom,
                        bottom = parent.bottom,
                        topMargin = 8.dp,
                        start = parent.start,
                        end = parent.end,
                        verticalBias = 0F, horizontalBias = 0F
                    )
                }.onGloballyPositioned { coordinates ->
                    noticeHeight.value = coordinates.size.height.toFloat()
                },
                update = { webView ->
                    if (notice.isNotEmpty()) {
                        // An empty notice skips the load, so the WebView keeps whatever it showed
                        // before.
                        webView.loadDataWithBaseURL(null, notice, "text/html", "UTF-8", null)
                    }
                }
            )
            // Because noticeHeight is read here, each new measured height triggers recomposition.
            // At height 0 the link is left out, and it is added once the height passes dpToPx(40).
            if (noticeHeight.value > dpToPx(40)) {
                Text(
                    text = stringResource(id = R.string.view_more),
                    modifier = Modifier
                        .constrainAs(viewMore) {
                            // Placed under the WebView; with no horizontal bias given, it is
                            // centred between the parent's edges.
                            linkTo(
                                top = noticeWebView.bottom,
                                bottom = parent.bottom,
                                start = parent.start,
                                end = parent.end,
                                verticalBias = 0F
                            )
                        }
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .alpha(alpha = if (noticeShowMore.value) 1F else 0F)
                        .clickable {
                            // Hands the whole notice string to the bottom sheet rather than a
                            // truncated part.
                            openNoticeBottomSheet(notice)
                        },
                    color = colorResource(id = R.color.neutral_80),
                    textDecoration = TextDecoration.Underline,
                    style = h9(NotoSans)
                )
            }
        }
        // remember is keyed on scope and channel, so one action instance is reused across
        // compositions until either key changes. SideEffect calls it after each successful
        // composition.
        SideEffect(sideEffect = remember(scope, channel) { ConstraintLayoutContent16Action(scope, start, end, channel) })
    }
}
