/*
 * Builds the content of a time-filter sheet inside a ConstraintLayout: a close button, a title, a
 * hint, a calendar row and a confirm button, each constrained with the reference of the element
 * after it. The calendar row is a nested constraint layout with its own measurer, scope and inline
 * constraint set. Its measure pass reads two states, so writing either of them makes the row
 * measure again. After every composition, a copy of the outer scope's constraints is published:
 * the first copy seeds both the start and end holders, and later copies go into the channel.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.designInfoProvider
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * A composable lambda object that carries the shared layout state, the close and confirm
 * callbacks, and the start and end date strings with their dialog flags, which are handed on
 * unchanged to the calendar row's content.
 */
class TimeFilterConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val closeAction: () -> Unit,
    val confirmAction: (String) -> Unit,
    val startAt: MutableState<String>,
    val showStartDatePickerDialog: MutableState<Boolean>,
    val endAt: MutableState<String>,
    val showEndDatePickerDialog: MutableState<Boolean?>,
) : @Composable() () -> Unit {
    /**
     * The tracker and the composition source are updated before the scope is reset and filled, on
     * every composition of this content.
     */
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content; a source that is already set is left as
        // it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous composition recorded in the scope, so the refs and constraints
        // created below are not mixed with earlier ones.
        scope.reset()
        with(scope) {
            // The five refs are used in order: the close button is constrained with the title ref,
            // the title with the hint, the hint with the calendar row, and the row with the
            // confirm button.
            val (closeButton, title, hint, calendarRow, confirmButton) = scope.createRefs()
            IconBtnRounded(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(
                        ref = closeButton,
                        constrainBlock = scope.closeButtonConstraint(title)
                    ),
                iconId = R.drawable.icon_24_close_grey,
                @Suppress("ResourceAsColor")
                defaultBackgroundColorId = R.color.transparent,
                padding = 8.dp,
                onClick = scope.closeButtonClick(closeAction)
            )
            Text(
                text = stringResource(id = R.string.filter_time_title),
                modifier = Modifier.constrainAs(
                    ref = title,
                    constrainBlock = scope.titleConstraint(hint)
                ),
                style = Extension.h6(notoSansMedium),
                color = colorResource(id = R.color.neutral),
            )
            Text(
                text = stringResource(id = R.string.filter_time_hint),
                modifier = Modifier.constrainAs(
                    ref = hint,
                    constrainBlock = scope.hintConstraint(calendarRow)
                ),
                style = Extension.h8(NotoSansLight),
                color = colorResource(id = R.color.neutral_80),
            )
            val calendarRowModifier = Modifier
                .roundedModifier(
                    radiusInDP = 12,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .constrainAs(
                            ref = calendarRow,
                            constrainBlock = scope.rowConstraint(confirmButton)
                        )
                        .background(colorResource(id = R.color.neutral_5)),
                    padding = 8.dp
                )

            // The calendar row is laid out by its own constraint scope and measurer.
            val density = LocalDensity.current
            // These remembered objects survive recomposition, and the measure policy below
            // captures all of them, so the nested layout keeps its measurer, scope and constraint
            // set between frames.
            val measurer = remember { Measurer2(density) }
            val rowScope = remember { ConstraintLayoutScope() }
            val state = remember { mutableStateOf(false) }
            val set = remember { ConstraintSetForInlineDsl(rowScope) }
            val recompose = remember { mutableStateOf(Unit) }
            // Used both as a remember key and as the level passed to performMeasure; because it is
            // a constant, the same policy object is kept across recompositions.
            val optimizationLevel = 257
            val measurePolicy = remember(measurer, optimizationLevel) {
                object : MeasurePolicy {
                    override fun MeasureScope.measure(
                        measurables: List<Measurable>,
                        constraints: Constraints
                    ): MeasureResult {
                        // Reading recompose subscribes this measure pass to that state, so a write
                        // to it from the row content causes a remeasure; state is read further
                        // down for the same reason.
                        recompose.value
                        val placeableMap = mutableMapOf<Measurable, Placeable>()
                        // performMeasure fills placeableMap with the measured children and returns
                        // the row size; the layout block places exactly those placeables, so the
                        // map must come from this call.
                        val size = measurer.performMeasure(
                            constraints,
                            layoutDirection,
                            set,
                            measurables,
                            placeableMap,
                            optimizationLevel
                        )
                        state.value
                        return layout(size.width, size.height) {
                            with(measurer) {
                                performLayout(measurables, placeableMap)
                            }
                        }
                    }
                }
            }

            // Toggling the state forces a remeasure once the helpers have changed.
            val onBuildStartTime = remember {
                {
                    state.value = !state.value
                    // Flags the inline constraint set as changed, so the measurer does not treat
                    // the previous set as still current.
                    set.knownDirty = true
                }
            }

            // The row content gets the recompose trigger, the row scope, the dirty callback and
            // the four date states, and it is measured by the remembered policy.
            MultiMeasureLayout(
                modifier = calendarRowModifier.semantics { designInfoProvider = measurer },
                measurePolicy = measurePolicy,
                content = { layoutContent(recompose, rowScope, onBuildStartTime, startAt, showStartDatePickerDialog, endAt, showEndDatePickerDialog) }
            )
            val buttonTittle = stringResource(R.string.confirm)
            // Clickable only when the end date is neither blank nor the "choose end date"
            // placeholder: "" or the placeholder text gives a disabled button, and a picked date
            // enables it.
            ParklanePrimaryBtn(
                text = buttonTittle,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(
                        ref = confirmButton,
                        constrainBlock = scope.confirmButtonConstraint
                    ),
                clickable = endAt.value.isNotBlank() && (endAt.value != stringResource(R.string.plz_choose_end_date)),
                onClick = scope.confirmClick(confirmAction, startAt, endAt)
            )
        }

        // Runs after each successful composition, once the scope holds this pass's constraints.
        SideEffect {
            val rawConstraintSet =
                RawConstraintSet(scope.containerObject.clone())
            // On the first pass both holders are null, so both are set to the same snapshot and
            // start and end match. On later passes the snapshot is offered to the channel with
            // trySend, which never suspends and ignores a failed send.
            if (start.value == null || end.value == null) {
                start.value = rawConstraintSet
                end.value = start.value
            } else {
                channel.trySend(rawConstraintSet)
            }
        }
    }
}
