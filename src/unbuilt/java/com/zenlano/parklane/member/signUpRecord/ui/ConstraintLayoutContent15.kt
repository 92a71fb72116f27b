/*
 * Lays out a description block inside a caller-supplied ConstraintLayoutScope: a 1dp divider, a
 * WebView that renders the HTML description, and a "more" row with an arrow under it. The
 * WebView's measured height goes into descriptionHeight, and tapping the row flips
 * descriptionExpanded and descriptionShowMore; all three states belong to the caller. The scope's
 * helpersHashCode is read before the scope is reset and the constraints are rebuilt. If rebuilding
 * changed it, onHelpersChanged is scheduled to run after this composition commits.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension.h9

// Content of the description ConstraintLayout; reports when its helpers change.
class ConstraintLayoutContent15(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val descriptionModifier: Modifier,
    private val description: String,
    private val descriptionHeight: MutableFloatState,
    private val descriptionShowMore: MutableState<Boolean>,
    private val descriptionExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Read before the reset and the constrainAs calls, so the check at the end can tell
        // whether this pass changed the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's earlier state so that createRefs below starts fresh on every
        // composition instead of piling up references.
        scope.reset()
        with(scope) {
            val (popupCover, descriptionWebView, descriptionShowMoreText) = scope.createRefs()
            // Only start and end are linked, so the divider stretches between the parent's
            // horizontal edges.
            Spacer(
                modifier = Modifier.height(1.dp).constrainAs(popupCover) {
                    linkTo(
                        start = parent.start,
                        end = parent.end
                    )
                }.background(color = colorResource(id = R.color.neutral_10)),
            )
            // The factory builds a single WebView; update runs again when the composable
            // recomposes, reloading the description.
            AndroidView(
                factory = { context ->
                    WebView(context)
                },
                modifier = descriptionModifier.constrainAs(descriptionWebView) {
                    // Zero vertical and horizontal bias pins the WebView to the parent's top-start
                    // corner when there is spare room.
                    linkTo(
                        top = parent.top,
                        bottom = parent.bottom,
                        start = parent.start,
                        end = parent.end, topMargin = 0.dp,
                        verticalBias = 0F, horizontalBias = 0F
                    )
                }.onGloballyPositioned { coordinates ->
                    descriptionHeight.floatValue = coordinates.size.height.toFloat()
                },
                update = { webView ->
                    if (description.isNotEmpty()) {
                        // With a null base URL and history URL, the HTML string is loaded as UTF-8
                        // text/html. An empty description skips the load and leaves the previous
                        // content.
                        webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null)
                    }
                }
            )
            // Alpha 0 hides the row but keeps its space in the layout, and the clickable is
            // disabled at the same time, so an invisible row takes no taps.
            Row(
                modifier = Modifier
                    .constrainAs(descriptionShowMoreText) {
                        // Placed under the WebView; horizontalBias 1 pushes it to the parent's end
                        // edge.
                        linkTo(
                            top = descriptionWebView.bottom,
                            bottom = parent.bottom,
                            topMargin = 0.dp,
                            start = parent.start,
                            end = parent.end,
                            verticalBias = 0F, horizontalBias = 1F
                        )
                    }
                    .alpha(alpha = if (descriptionShowMore.value) 1F else 0F)
                    .clickable(enabled = descriptionShowMore.value) {
                        descriptionExpanded.value = !descriptionExpanded.value
                        // showMore becomes the inverse of the new expanded value: collapsed
                        // (expanded=false, showMore=true) turns into expanded=true,
                        // showMore=false, which hides and disables this row.
                        descriptionShowMore.value = !descriptionExpanded.value
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.more),
                    modifier = Modifier.padding(start = 8.dp),
                    color = colorResource(id = R.color.neutral),
                    style = h9(NotoSansMedium)
                )
                // A null contentDescription leaves the decorative arrow out of accessibility.
                Image(
                    painter = painterResource(id = R.drawable.icon_24_arrow_down_grey),
                    contentDescription = null,
                    modifier = Modifier.padding(2.dp)
                )
            }
        }
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after the composition is applied, never during it.
            SideEffect(sideEffect = onHelpersChanged)
        }
    }
}
