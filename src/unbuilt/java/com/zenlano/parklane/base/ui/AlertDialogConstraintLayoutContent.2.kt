/*
 * Builds the body of an alert dialog inside a ConstraintLayoutScope: an optional type icon, a
 * centered title, then either a custom content view or a content text, then a button row. Each
 * child is positioned by a small constraint object held with remember. The button row hangs below
 * a barrier under the title and content. After each composition, a SideEffect snapshots the
 * scope's constraints through ConstraintSetCapture, which fills start and end the first time and
 * then feeds the channel.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * negativeText and positiveText are string resource ids, resolved with stringResource.
 */
internal class AlertDialogConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val type: AlertType?,
    private val title: String,
    private val contentView: (@Composable () -> Unit)?,
    private val content: String?,
    private val negativeText: Int?,
    private val positiveText: Int?,
    private val positiveAction: () -> Unit,
    private val negativeAction: (() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(scope) {
            contentTracker.value = Unit // Track when content recomposes
            if (compositionSource.value == CompositionSource.Unknown) {
                // Set to content if no other source is set.
                compositionSource.value = CompositionSource.Content
            }
            // Clears what the scope recorded on the previous pass, so the references, barrier and
            // constraints below are rebuilt on every composition rather than piling up.
            reset()
            // All five references are created on every pass, even though iconRef is only
            // constrained when type is set, and at most one of contentTextRef and contentViewRef
            // is used.
            val (iconRef, titleRef, contentTextRef, contentViewRef, buttonRowRef) = createRefs()
            // Because of this barrier, the button row clears whichever of the title, the content
            // text or the content view ends lowest.
            val buttonTopBarrier = createBottomBarrier(titleRef, contentTextRef, contentViewRef)
            // The icon is drawn only when type is non-null, using that type's icon drawable.
            type?.let {
                Image(
                    painter = painterResource(id = it.icon),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(iconRef, remember { AlertDialogIconConstraint() })
                )
            }

            // The title constraint gets both type and iconRef, and remember rebuilds it whenever
            // either one changes.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .constrainAs(titleRef, remember(type, iconRef) { TitleConstraint(type, iconRef) }),
                color = colorResource(id = R.color.neutral),
                textAlign = TextAlign.Center,
                style = Extension.h7(NotoSans)
            )

            // A custom contentView takes precedence. For example, if both contentView and content
            // "x" are given, only the Box is shown, because Box returns Unit and the elvis branch
            // never runs.
            contentView?.let {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .constrainAs(contentViewRef, remember(titleRef) { ContentViewConstraint(titleRef) })
                ) {
                    it()
                }
            } ?: content?.let {
                // The content text appears only when contentView is null and content is non-null.
                // If both are null, the middle slot stays empty.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .constrainAs(contentTextRef, remember(titleRef) { ContentBelowTitleConstraint(titleRef) }),
                    color = colorResource(id = R.color.neutral_80),
                    textAlign = TextAlign.Center,
                    style = Extension.h9(NotoSans)
                )
            }

            // The horizontal padding is applied before fillMaxWidth, so the buttons are inset 16dp
            // on each side.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .constrainAs(buttonRowRef, remember(buttonTopBarrier) { ButtonRowConstraint(buttonTopBarrier) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The secondary button appears only when negativeText is set. With both buttons
                // present, each has weight 1f, so they split the row evenly after the 8dp spacer.
                negativeText?.let {
                    ParklaneSecondaryBtn(
                        text = stringResource(id = it),
                        modifier =
                            Modifier
                                .weight(weight = 1f, fill = true),
                        fillWeight = true,
                        action = remember(negativeAction) { NegativeActionCall(negativeAction) }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                ParklanePrimaryBtn(
                    text = stringResource(id = positiveText ?: R.string.iknow),
                    modifier =
                        Modifier
                            .weight(weight = 1f, fill = true),
                    fillWeight = true,
                    action = remember(positiveAction) { PositiveActionCall(positiveAction) }
                )
            }

            // After each composition, store the rebuilt constraint set or send it to the channel
            SideEffect(remember(scope, channel) { ConstraintSetCapture(scope, start, end, channel) })
        }
    }
}
