/*
 * Builds the dialog's content inside a ConstraintLayout scope by resetting the scope and creating
 * a single reference for the dialog box. That box is a padded, scaled-width container with a white
 * background, centered in the parent. It hosts a nested ConstraintLayout that renders
 * AlertDialogBody with the dialog's texts, optional custom view and actions. After each
 * composition a side effect clones the scope's constraints, storing them in start and end on the
 * first pass or sending them through the channel afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Composable content block using ConstraintLayoutScope.
 * Creates the dialog box reference and places the dialog in a nested ConstraintLayout
 * with a white background.
 *
 * Key features to preserve:
 * - scope.reset() to start fresh each frame
 * - scope.createRef() for a new registered ID
 * - the background modifier chain followed by constrainAs(...)
 * - the constraint set sync as a SideEffect
 */
class AlertDialogConstraintLayoutContent(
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
    private val negativeAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // The source changes to Content only while it is still Unknown, so a source recorded
        // earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRef keeps reference IDs stable across recompositions instead of
        // adding new ones each time.
        scope.reset()
        val dialogBox = scope.createRef()
        val boxModifier = with(scope) {
            // The values 312 and 360.0f go to convertWidthWithRatio, whose result sets the width
            // in dp. constrainAs is applied after the whole chain, tying dialogBox to this
            // modifier.
            AddressWheelPickerModifiers.background(
                8,
                Modifier
                    .padding(vertical = 40.dp)
                    .width(Extension.convertWidthWithRatio(312, 360.0f).dp)
                    .wrapContentHeight(),
                colorResource(R.color.white)
            ).constrainAs(dialogBox, AlertDialogCenterToParent)
        }
        ConstraintLayout(modifier = boxModifier) {
            AlertDialogBody(
                type,
                title,
                contentView,
                content,
                negativeText,
                positiveText,
                positiveAction,
                negativeAction
            )
        }
        // start and end are not remember keys, so new state objects are only picked up when scope
        // or channel change.
        val syncConstraintSet = remember(scope, channel) {
            AlertDialogConstraintSetSync(scope, start, end, channel)
        }
        // SideEffect runs the sync after every successful composition, so constraints are cloned
        // only once the content has been applied.
        SideEffect(syncConstraintSet)
    }
}
