/*
 * Builds the body of a constraint layout: a title, a content text below it, and a row with cancel
 * and try-again buttons aligned to the end edge. The body first writes contentTracker so that the
 * measure pass reading it runs again. It then resets the scope and chains the three references
 * from top to bottom. Each tap hides the view through show before running its action. The
 * suppression gives access to internal scope members such as helpersHashCode and reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.Normal
import com.zenlano.parklane.util.Extension

@Composable
internal fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    negativeAction: () -> Unit,
    positiveAction: () -> Unit,
    show: MutableState<Boolean>
) {
    // Writing the tracker invalidates the measure pass that reads it.
    contentTracker.value = Unit

    // The hash is captured before reset so that helpers created during this composition can be
    // compared against it at the end.
    val helpersHashCode = scope.helpersHashCode
    // Clearing the scope's state from the previous pass lets createRefs hand out references fresh,
    // in the same order, on every recomposition.
    scope.reset()

    with(scope) {
        // Destructuring order fixes which reference is the title, the content and the buttons, and
        // the constraints below rely on that order.
        val (networkTitleReference, networkContentReference, networkButtonsReference) = scope.createRefs()

        Text(
            text = stringResource(R.string.network_overtime_title),
            modifier = Modifier.constrainAs(
                networkTitleReference,
                remember<ConstrainScope.() -> Unit> {
                    {
                        // The title is pinned to the parent's top-start corner; with no remember
                        // keys, the same constraint lambda is reused across recompositions.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                }
            ),
            color = colorResource(R.color.neutral),
            textAlign = TextAlign.Start,
            style = Extension.large(Normal)
        )

        Text(
            text = stringResource(R.string.network_overtime_content),
            modifier = Modifier.constrainAs(
                networkContentReference,
                remember<ConstrainScope.() -> Unit>(networkTitleReference) {
                    {
                        // This lambda is keyed on the title reference, so it is rebuilt if that
                        // reference changes; the content always sits directly under the title.
                        top.linkTo(networkTitleReference.bottom)
                        start.linkTo(parent.start)
                    }
                }
            ),
            color = colorResource(R.color.neutral),
            textAlign = TextAlign.Start,
            style = Extension.small(Normal)
        )

        Row(
            modifier = Modifier.constrainAs(
                networkButtonsReference,
                remember<ConstrainScope.() -> Unit>(networkContentReference) {
                    {
                        // The button row sits under the content and is aligned to the parent's end
                        // edge, which is the right side in a left-to-right layout.
                        top.linkTo(networkContentReference.bottom)
                        end.linkTo(parent.end)
                    }
                }
            ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.cancel),
                modifier = Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 10.dp
                    )
                    .pointerInput(
                        negativeAction,
                        remember<suspend PointerInputScope.() -> Unit>(negativeAction) {
                            {
                                // pointerInput is keyed on negativeAction, so gesture detection
                                // restarts with the new callback when the action changes; show is
                                // cleared before the action runs.
                                detectTapGestures {
                                    show.value = false
                                    negativeAction()
                                }
                            }
                        }
                    ),
                color = colorResource(R.color.brand_brown),
                style = Extension.small(Normal)
            )

            Text(
                text = stringResource(R.string.try_again),
                modifier = Modifier
                    .padding(
                        horizontal = 12.dp,
                        vertical = 10.dp
                    )
                    .pointerInput(
                        positiveAction,
                        remember<suspend PointerInputScope.() -> Unit>(positiveAction) {
                            {
                                // This mirrors the cancel button: the view is hidden first, then
                                // positiveAction runs, and detection restarts if positiveAction
                                // changes.
                                detectTapGestures {
                                    show.value = false
                                    positiveAction()
                                }
                            }
                        }
                    ),
                color = colorResource(R.color.brand_brown),
                style = Extension.small(Normal)
            )
        }
    }

    // A different hash means helpers were added or removed during this pass. onHelpersChanged is
    // then deferred to a SideEffect so that it runs after the composition is applied rather than
    // during it.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
