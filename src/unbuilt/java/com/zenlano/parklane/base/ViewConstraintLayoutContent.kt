/*
 * Composes the body of a constraint layout: a top bar holding back and forward icons, and an
 * Android view below it that overlaps the bar. The view's canGoBackChanged and canGoForwardChanged
 * callbacks write canGoBackState and canGoForwardState, which the icon row reads, so navigation
 * changes recompose the icons and their tint. Writing contentTracker on every pass invalidates
 * ViewConstraintLayoutMeasurePolicy, which reads it while measuring. Each pass resets the scope,
 * creates refs and records constraints, and only then schedules ViewConstraintLayoutSideEffect
 * with the scope, startState, endState and eventChannel.
 */
package com.zenlano.parklane.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ViewConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val constraintScope: ConstraintLayoutScope,
    private val eventChannel: Channel<Unit>,
    private val startState: MutableState<Boolean>,
    private val endState: MutableState<Boolean>,
    private val activity: WebViewActivity,
    private val backIcon: Painter,
    private val forwardIcon: Painter,
    private val canGoBackState: MutableState<Boolean>,
    private val canGoForwardState: MutableState<Boolean>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // The low two bits of p2 equal 2 when no inputs changed; only then, and only if the
        // composer can skip, is the body skipped. Example: p2 = 2 gives 2 and 3 = 2, so a skipping
        // composer jumps to skipToGroupEnd; p2 = 3 gives 3, so the body runs.
        if (p2 and 3 != 2 || !composer.skipping) {
            // Trace events are emitted only while a trace is recorded, paired with the end call
            // below.
            if (isTraceInProgress()) {
                traceEventStart(-74958949, p2, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
            }

            // Writing this state invalidates any measurement that read it, so
            // ViewConstraintLayoutMeasurePolicy remeasures after the content recomposes.
            contentTracker.value = Unit

            // Only an Unknown source is replaced, so a source already recorded is kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears what the previous pass recorded in the scope, so refs and constraints from
            // earlier recompositions don't accumulate before createRefs runs again.
            constraintScope.reset()
            with(constraintScope) {
                // button holds the top bar and button2 the Android view, which is positioned from
                // button's bottom edge.
                val (button, button2) = createRefs()
                Extension.run {
                    activity.run {
                        // The status bar padding comes before constrainAs, so the bar's content
                        // sits below the status bar while its ref is linked to the parent's top.
                        ConstraintLayout(
                            modifier = Modifier
                                .padding(top = getStatusBarHeight())
                                .constrainAs(button) {
                                    top.linkTo(parent.top)
                                }
                                .padding(horizontal = 8.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Both icons appear when either direction is possible, and a
                                // direction that isn't possible is still drawn, in gray; with
                                // neither, the row holds only the spacer.
                                if (canGoForwardState.value || canGoBackState.value) {
                                    Icon(
                                        painter = backIcon,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .padding(end = 4.dp)
                                            .clickable {
                                                // A null lastFocusedChild makes the comparison
                                                // false, so the press falls through to
                                                // CallbackRegistry.reportBackPressed.
                                                if (adaWebView.webView().lastFocusedChild?.canGoBack() == true) {
                                                    adaWebView.webView().lastFocusedChild?.goBack()
                                                } else {
                                                    CallbackRegistry.reportBackPressed()
                                                }
                                                performHapticFeedback()
                                            },
                                        tint = if (canGoBackState.value) Color.White else Color.Gray
                                    )
                                    Icon(
                                        painter = forwardIcon,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .clickable {
                                                // Unlike back there is no fallback: with no forward
                                                // history or a null lastFocusedChild, only the
                                                // haptic feedback happens.
                                                if (adaWebView.webView().lastFocusedChild?.canGoForward() == true) {
                                                    adaWebView.webView().lastFocusedChild?.goForward()
                                                }
                                                performHapticFeedback()
                                            },
                                        tint = if (canGoForwardState.value) Color.White else Color.Gray,
                                    )
                                }
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                        AndroidView(
                            modifier = Modifier
                                .padding(bottom = getNavigationBarHeight())
                                .constrainAs(button2) {
                                    // The negative margin puts the view's top 22 dp above the
                                    // bottom edge of button, so the two overlap by that amount.
                                    top.linkTo(button.bottom, (-22).dp)
                                }, factory = {
                                ViewSupportedWebChromeClient(activity).apply {
                                    // Haptic feedback fires only when going back becomes possible,
                                    // but the state is updated either way so the back icon's tint
                                    // follows.
                                    canGoBackChanged = {
                                        if (canGoBack()) {
                                            performHapticFeedback()
                                        }
                                        canGoBackState.value = canGoBack()
                                    }
                                    canGoForwardChanged = {
                                        if (canGoForward()) {
                                            performHapticFeedback()
                                        }
                                        canGoForwardState.value = canGoForward()
                                    }
                                    initialize {
                                        webNativeInteraction(this)
                                    }
                                }
                            }
                        )

                    }
                }
            }

            // SideEffect runs after this composition is applied, and the effect is built only
            // after every ref and constraint above has been recorded.
            SideEffect(ViewConstraintLayoutSideEffect(constraintScope, startState, endState, eventChannel))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed and the composer can skip, so the group is left as it was.
            p1.skipToGroupEnd()
        }
    }

}
