/*
 * Composes a constraint-layout body that holds a time-filter bottom sheet and a date-picker
 * overlay. Each recomposition writes the content tracker, resets the scope and rebuilds the
 * sheet's constraints. A SideEffect then snapshots the result, storing the first snapshot in start
 * and end and sending later ones to the channel. The overlay derives its bounds and initial date
 * from startAt and endAt, so those strings must parse with the given format pattern.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.DatePickerType
import com.zenlano.parklane.base.ui.CustomDatePickerDialog
import com.zenlano.parklane.util.Extension
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.channels.Channel

class TimeFilterBottomSheetConstraintContent(
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val scope: ConstraintLayoutScope,
    private val showBottomSheet: MutableState<Boolean>,
    private val closeAction:()->Unit,
    private val confirmAction:(String)->Unit,
    private val startAt:MutableState<String>,
    private val showStartDatePickerDialog:MutableState<Boolean>,
    private val endAt:MutableState<String>,
    private val showEndDatePickerDialog:MutableState<Boolean>,
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val format:String
    ) {
    @Composable
    operator fun invoke() {
        // This write is paired with the tracker read in the measure policy, so recomposing this
        // content can lead to a new measure.
        contentTracker.value = Unit
        // Only the first composition changes an Unknown source to Content, and later passes leave
        // it unchanged.
        if (compositionSource.value == CompositionSource.Unknown) { compositionSource.value = CompositionSource.Content }
        // Clearing the scope before createRef means each recomposition builds its references and
        // constraints from scratch.
        scope.reset()
        val bottomSheet = scope.createRef()

        // The Unit key runs this effect once when the content enters composition, not on later
        // recompositions.
        LaunchedEffect(Unit) {
            autoShowBottomSheet(showBottomSheet)
        }

        AnimatedVisibility(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(bottomSheet) {
                        // Linking all four edges with fillToConstraints on both axes makes the
                        // sheet span the whole parent.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
            },
            visible = showBottomSheet.value,
            enter = slideInVertically(
                animationSpec = tween(800),
                initialOffsetY = { height -> height }
            ),
            exit = slideOutVertically(
                animationSpec = tween(800),
                targetOffsetY = { height -> height }
            )
        ) {
            TimeFilterBottomSheetContent(
                closeAction = closeAction,
                confirmAction = confirmAction,
                startAt = startAt,
                showStartDatePickerDialog = showStartDatePickerDialog,
                endAt = endAt,
                showEndDatePickerDialog = showEndDatePickerDialog
            )
        }

        // The overlay is visible while either picker flag is set and fades in or out over 800 ms.
        AnimatedVisibility(
            modifier = Modifier.fillMaxSize(),
            visible = showStartDatePickerDialog.value||showEndDatePickerDialog.value,
            enter = fadeIn(animationSpec = tween(durationMillis = 800)),
            exit = fadeOut(animationSpec = tween(durationMillis = 800)),
        ){
            val dateTimeFormatter = DateTimeFormatter.ofPattern(format)

            // The start flag is checked first, so if both flags are set the start-date picker
            // wins, in this and every other when below.
            val pickerType = when{
                showStartDatePickerDialog.value-> DatePickerType.StartDate
                showEndDatePickerDialog.value-> DatePickerType.EndDate
                else-> DatePickerType.None
            }

            val minDate = when{
                // Start dates may range from 50 years ago to tomorrow, measured from the current
                // LocalDate.
                showStartDatePickerDialog.value-> dateTimeFormatter.format(LocalDate.now().minusYears(50))
                // The end date must be at least one day after startAt. If startAt does not match
                // the format, LocalDate.parse throws DateTimeParseException.
                showEndDatePickerDialog.value-> dateTimeFormatter.format(LocalDate.parse(startAt.value,dateTimeFormatter).plusDays(1))
                else->dateTimeFormatter.format(LocalDate.now().minusYears(50))
            }

            val maxDate = when{
                showStartDatePickerDialog.value-> dateTimeFormatter.format(LocalDate.now().plusDays(1))
                showEndDatePickerDialog.value-> {
                    val startDate =    LocalDate.parse(startAt.value,dateTimeFormatter)
                    val currentDate = Extension.getNowDate("yyyy/MM/dd")
                    // Start plus 179 days gives a window of 180 days counting the start day. If
                    // that string compares greater than the current-date string, the current date
                    // is used instead.
                    val maxDate = dateTimeFormatter.format(startDate.plusDays(179))
                    val realMaxDate = if(maxDate.compareTo(currentDate)>0){ currentDate }else{ maxDate }
                    realMaxDate
                }
                else->dateTimeFormatter.format(LocalDate.now().plusYears(10))
            }

            val todayDate = when{
                showStartDatePickerDialog.value-> startAt.value
                showEndDatePickerDialog.value->{
                    // While endAt still holds the placeholder resource text, the picker opens on
                    // the same capped date computed for maxDate. Otherwise it opens on the chosen
                    // end date.
                    if(endAt.value!=stringResource(R.string.plz_choose_end_date)){
                        endAt.value
                    }else{
                        val startDate =    LocalDate.parse(startAt.value,dateTimeFormatter)
                        val currentDate = Extension.getNowDate("yyyy/MM/dd")
                        val maxDate = dateTimeFormatter.format(startDate.plusDays(179))
                        val realMaxDate = if(maxDate.compareTo(currentDate)>0){ currentDate }else{ maxDate }
                        realMaxDate
                    }
                }
                else->""
            }

            // The computed bounds and initial date are all format-pattern strings, and pickerType
            // tells the dialog which field it is editing.
            CustomDatePickerDialog(
                pickerType = pickerType,
                format = format,
                startDate = todayDate,
                endDate = maxDate,
                minDate = minDate,
                dismissAction = remember {{
                    dismissDatePicker(
                        pickStartDateShown = showStartDatePickerDialog,
                        pickEndDateShown = showEndDatePickerDialog,
                    )
                }},
                confirmAction = remember {{
                    confirmDatePicker(
                        pickStartDateShown = showStartDatePickerDialog,
                        startDate = startAt,
                        endDate = endAt,
                        pickEndDateShown = showEndDatePickerDialog,
                    )
                }}
            )
        }

        // Stores the first constraint snapshot, later ones are sent to the channel
        SideEffect( remember(scope, channel) {
            {
                // Wraps a clone of the container object built by the constrainAs calls above,
                // taken after this composition has succeeded.
                val newSet = RawConstraintSet(scope.containerObject.clone())
                // If either slot is still empty, both receive the same first snapshot, so start
                // and end begin identical.
                if (start.value == null || end.value == null) {
                    start.value = newSet
                    end.value = start.value
                } else {
                    // trySend does not suspend, which fits SideEffect because it runs outside any
                    // coroutine.
                    channel.trySend(newSet)
                }
            }
        })
    }
}
