/*
 * Builds a year and month wheel picker inside a constraint layout: confirm and cancel texts, a 1
 * dp line, a row of wheels and a rounded highlight box. Both lists are padded with two empty slots
 * per end, and remembered index states hold the selections read by the wheels and the confirm
 * handler. After every composition a side effect passes a snapshot of the scope's constraints to
 * the start and end states or the channel.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Each pair's first value is the index of the initially selected item within its second value, the
 * raw items.
 */
class DateWheelPickerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val yearData: Pair<Int, ArrayList<*>>,
    private val monthData: Pair<Int, ArrayList<*>>,
    private val confirmAction: (String, String) -> Unit,
    private val cancelAction: () -> Unit,
    private val visibleCount: Int,
    private val unitMap: HashMap<*, *>,
    private val content: (Int, Int, Int, HashMap<*, *>, Any, Any) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker makes its readers recompose in the same pass as the content
        contentTracker.value = Unit
        // Only an unknown source is switched to Content, so a source already set elsewhere is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes each composition start from a fresh set of refs and
        // constraints instead of adding to the last one's.
        scope.reset()
        val (cancelBtnRef, confirmBtnRef, lineRef, wheelRef, boxRef) = scope.createRefs()

        // One item height is shared by both wheels and the highlight box; it starts at zero.
        val wheelItemHeight = remember { mutableStateOf(0.dp) }
        // Shifts the raw selected index past the two leading empty slots; e.g. first = 0 with
        // items [2020, 2021, 2022] gives the padded list [null, null, 2020, 2021, 2022, null,
        // null] and base index 2, pointing at 2020.
        val yearBaseIndex = yearData.first + 2
        // Two empty slots on each side of the items
        val yearDataList =
                mutableListOf<Any?>(null, null, null, null).apply { addAll(2, yearData.second.toList()) }
        // remember keeps the scrolled index across recompositions, so the base index only sets the
        // starting value.
        val currentYearIndex = remember { mutableIntStateOf(yearBaseIndex) }
        val yearSelectedItemState = remember { mutableStateOf(yearBaseIndex to yearDataList[yearBaseIndex]) }
        val monthBaseIndex = monthData.first + 2
        val monthDataList =
                mutableListOf<Any?>(null, null, null, null).apply { addAll(2, monthData.second.toList()) }
        val currentMonthIndex = remember { mutableIntStateOf(monthBaseIndex) }
        val monthSelectedItemState = remember { mutableStateOf(monthBaseIndex to monthDataList[monthBaseIndex]) }

        Text(
            stringResource(id = R.string.confirm),
            modifier = scope.constrainAs(
                Modifier,
                confirmBtnRef,
                ConfirmTextConstraints)
                .clickable(onClick = remember(confirmAction, yearDataList, monthDataList) {
                    ConfirmClickAction(confirmAction,
                        yearDataList,
                        monthDataList,
                        currentYearIndex,
                        currentMonthIndex)
                }),
            color = colorResource(id = R.color.neutral),
            style = Extension.h8(NotoSans))

        Text(
            stringResource(id = R.string.cancel),
            modifier = scope.constrainAs(
                Modifier,
                cancelBtnRef,
                CancelTextConstraints)
                .clickable { cancelAction() },
            color = colorResource(id = R.color.neutral),
            style = Extension.h8(NotoSans))

        Spacer(
            modifier = scope.constrainAs(
                Modifier.fillMaxWidth().height(1.dp),
                lineRef,
                remember(confirmBtnRef) { SpacerConstraints(confirmBtnRef) })
        )

        // The wheels sit in a row placed relative to the line; with both present each takes half
        // the width through equal weights.
        Row(
            modifier = scope.constrainAs(
                Modifier.padding(horizontal = 20.dp),
                wheelRef,
                remember(lineRef) { ItemConstraints(lineRef) }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {

            // More than four entries means at least one real item beyond the four empty slots; an
            // empty year list draws no wheel.
            if (yearDataList.size > 4) {
                BoxWithConstraints(
                    modifier = Modifier.fillMaxHeight().weight(1F),
                    propagateMinConstraints = true,
                    content = YearWheelContent(
                        yearDataList,
                        visibleCount,
                        yearBaseIndex,
                        unitMap,
                        content,
                        wheelItemHeight,
                        currentYearIndex,
                        yearSelectedItemState)
                )
            }

            // The same rule applies to the month wheel, so the row may hold one, two or no wheels.
            if (monthDataList.size > 4) {
                BoxWithConstraints(
                    modifier = Modifier.fillMaxHeight().weight(1F),
                    propagateMinConstraints = true,
                    content = MonthWheelContent(
                        monthDataList,
                        visibleCount,
                        monthBaseIndex,
                        unitMap,
                        content,
                        wheelItemHeight,
                        currentMonthIndex,
                        monthSelectedItemState)
                )
            }
        }

        // The highlight box takes its height from the shared item height, so it has zero height
        // until that state is written.
        Box(
            modifier = scope.constrainAs(
                Modifier.padding(horizontal = 20.dp)
                    .height(wheelItemHeight.value)
                    .fillMaxWidth()
                    .background(colorResource(R.color.black_20), RoundedCornerShape(8.dp)),
                boxRef,
                remember(lineRef) { DividerConstraints(lineRef) }),
        )

        // SideEffect runs after each composition is applied; remembering by scope and channel
        // reuses one handler while those stay the same.
        SideEffect(remember(scope, channel) {
            ConstraintSetSideEffect(scope,
                start,
                end,
                channel)
        })
    }
}
