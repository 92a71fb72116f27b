/*
 * Draws an alert toast's icon above its centred title inside a constraint-layout scope, and
 * reports each composition through shared state. Each invocation writes the content tracker and
 * marks the composition source as content if it is still unknown. It then resets the scope and
 * places the icon and the text using constraint references. After composition, a side effect
 * snapshots the scope's constraints into the start and end states or sends them over the channel,
 * so the caller must pass the same scope, states and channel that it reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

internal class AlertToastInnerContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val type: AlertType,
    private val title: Int,
    private val onTextClicked: () -> Unit
) : @Composable () -> Unit {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke() = with(scope) {
        // The write happens on every invocation, before any child is declared, so readers of the
        // tracker can observe each recomposition.
        contentTracker.value = Unit
        // The source changes only from Unknown, so a value already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs lets each pass declare its references from scratch.
        reset()
        val (icon,copy) = createRefs()
        Image(
            painter = painterResource(id = type.icon),
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                // The icon sits 46 dp below the parent's top and is centred horizontally.
                top.linkTo(parent.top, 46.dp)
                centerHorizontallyTo(parent)
            }
        )
        Text(
            text = stringResource(id = title),
            style = Extension.h8(NotoSans),
            color = colorResource(id = R.color.neutral),
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(copy) {
                // The text spans the full width, starts 8 dp under the icon and forwards every tap
                // to onTextClicked.
                top.linkTo(icon.bottom, 8.dp)
            }.pointerInput(Unit) {
            detectTapGestures(
                onTap = { onTextClicked.invoke() }
            )
        },
            textAlign = TextAlign.Center
        )
        // The capture runs after composition succeeds, so it sees the constraints declared just
        // above.
        SideEffect(AlertToastSetCapture(scope,  start, end, channel))
    }
}
