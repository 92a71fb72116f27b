/*
 * Shows a dimmed full-screen overlay with a bottom sheet for choosing a start and end date, and
 * one date-picker dialog that serves both ends. The caller's duration pair seeds two remembered
 * string states. The sheet content, the picker bounds and the picker callbacks all use these
 * states, and two boolean flags decide which picker is open. The sheet slides up only after the
 * overlay's content has entered composition, so the backdrop fades in first.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.stringResource
import com.zenlano.parklane.base.enums.DatePickerType
import com.zenlano.parklane.base.ui.CustomDatePickerDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

@Composable
fun TimeFilterBottomSheet(visible: Boolean,
                          format: String,
                          duration: Pair<String, String>,
                          closeAction: () -> Unit,
                          confirmAction: (Pair<String, String>) -> Unit) {
    // Starts false so that the inner AnimatedVisibility can run its slide-in when the
    // LaunchedEffect flips it; nothing shown here sets it back to false.
    var showBottomSheet by remember { mutableStateOf(false) }
    val startAt = remember { mutableStateOf("") }
    val showStartDatePickerDialog = remember { mutableStateOf(false) }
    val endAt = remember { mutableStateOf("") }
    val showEndDatePickerDialog = remember { mutableStateOf(false) }

    // This runs on every recomposition, so the caller's duration replaces whatever the two states
    // hold each time; a picked date survives only if the caller passes it back in.
    startAt.value = duration.first
    endAt.value = duration.second


     AnimatedVisibility(visible = visible,
         modifier = Modifier
             .padding(bottom = Extension.getNavigationBarHeight())
             .fillMaxSize()
             .background(colorResource(id = R.color.black_40)),
         enter = fadeIn(
             animationSpec = tween(durationMillis = 500)
         ),
         exit = fadeOut(
             animationSpec = tween(durationMillis = 500)
         )) {

         ConstraintLayout(modifier = Modifier.fillMaxSize()){
             // Show the sheet once the layout has entered composition
             LaunchedEffect(Unit) {
                 showBottomSheet = true
             }
             val bottomSheet = createRef()
             // Slides up from the bottom edge over 800 ms.
             AnimatedVisibility(
                 visible = showBottomSheet,
                 modifier = Modifier
                     .fillMaxWidth()
                     .constrainAs(bottomSheet) { bottom.linkTo(parent.bottom) },
                 enter = slideInVertically(tween(800)) { it },
                 exit = slideOutVertically(tween(800)) { it }
             ) {
                 // The content call returns a function, which is then invoked with the inner
                 // AnimatedVisibilityScope as its receiver; it gets the same state holders that
                 // the picker overlay reads.
                 TimeFilterBottomSheetContent(closeAction, confirmAction, startAt, showStartDatePickerDialog, endAt, showEndDatePickerDialog)(this)
             }

    // One overlay serves both pickers. The start date may be picked from 50 years back up to
    // tomorrow; the end date from the day after the start up to 179 days after it, or today if
    // that is earlier, but never before the day after the start.
    AnimatedVisibility(
        visible = showStartDatePickerDialog.value || showEndDatePickerDialog.value,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(tween(800)),
        exit = fadeOut(tween(800))
    ) {
        val formatter = DateTimeFormatter.ofPattern(format)
        val placeholder = stringResource(R.string.plz_choose_end_date)
        // The start flag wins when both flags are set; otherwise the end picker is shown.
        val isStart = showStartDatePickerDialog.value
        val endMax = if (isStart) "" else {
            // Parsing throws if startAt does not match format, so the end picker needs a valid
            // start date.
            val maxDate = formatter.format(LocalDate.parse(startAt.value, formatter).plusDays(179))
            val currentDate = Extension.getNowDate(format)
            // This compares formatted strings, which orders dates correctly only for a fixed-width
            // year-month-day pattern such as yyyy/MM/dd.
            val cappedDate = if (maxDate > currentDate) currentDate else maxDate
            val minDate = formatter.format(LocalDate.parse(startAt.value, formatter).plusDays(1))
            // Example: a start picked today caps at today, which is earlier than start plus one
            // day, so start plus one is used; a start 10 days ago gives today.
            if (LocalDate.parse(cappedDate, formatter) < LocalDate.parse(minDate, formatter)) minDate else cappedDate
        }
        CustomDatePickerDialog(
            datePickerType = if (isStart) DatePickerType.StartDate else DatePickerType.EndDate,
            format = format,
            defaultDate = if (isStart) startAt.value else if (endAt.value != placeholder) endAt.value else endMax,
            minDate = if (isStart) formatter.format(LocalDate.now().minusYears(50))
                else formatter.format(LocalDate.parse(startAt.value, formatter).plusDays(1)),
            maxDate = if (isStart) formatter.format(LocalDate.now().plusDays(1)) else endMax,
            dismissAction = DismissDatePickersAction(showStartDatePickerDialog, showEndDatePickerDialog),
            confirmAction = DatePickedAction(showStartDatePickerDialog, startAt, endAt, showEndDatePickerDialog)
        )
    }
         }
    }

}

@Composable
@Preview(showBackground = true, showSystemUi = true)
fun TimeFilterBottomSheetPreview() {
    // Renders the sheet already visible, with a yyyy/MM/dd pattern and no-op callbacks.
    TimeFilterBottomSheet(true,
        "yyyy/MM/dd",
        Pair("2023/06/06", "2023/12/03"),
        {}, {})
}
