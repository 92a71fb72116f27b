/*
 * Shows a Material 3 calendar as a dialog over a dimmed full-screen background and reports the
 * chosen day back as a string. Every date crosses the boundary as text in the caller's pattern:
 * defaultDate, minDate and maxDate are parsed to epoch millis with toMillisSec(format), and the
 * selected millis are turned back into text with millisToDate(format). The picker's selectability
 * callback keeps days inside the inclusive range and also updates a shared state flag that decides
 * how today's number is tinted. Cancel and outside taps go to dismissAction, while Confirm passes
 * the selected date to confirmAction.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.DatePickerType
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension.h8
import com.zenlano.parklane.util.Extension.millisToDate
import com.zenlano.parklane.util.Extension.toMillisSec

/**
 * format is the single date pattern used for parsing all three input strings and for formatting
 * the result, so the inputs must match it. The dialog never hides itself; the caller decides when
 * to stop composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDatePickerDialog(
    datePickerType: DatePickerType,
    format: String,
    defaultDate: String,
    minDate: String,
    maxDate: String,
    dismissAction: () -> Unit,
    confirmAction: (dateStr: String) -> Unit
) {

    // Whether today lies within the selectable range; used to tint today's date
    var todayCanSelect by remember {
        mutableStateOf(false)
    }
    // The default date is parsed once here, so the calendar opens with that day already selected.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = defaultDate.toMillisSec(format),
        selectableDates = object : SelectableDates {
            // The picker calls this for each day it draws. Both bounds are re-parsed on every
            // call, and both ends are inclusive. With min 2023/06/01 and max 2023/12/07, the day
            // 2023/12/07 is enabled and 2023/12/08 is disabled.
            override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                val minTime = minDate.toMillisSec(format)
                val maxTime = maxDate.toMillisSec(format)
                // The current time is formatted with the pattern and parsed back, which drops any
                // part of the time the pattern lacks. With "yyyy/MM/dd", 15:30 today becomes the
                // start of today, the same granularity as the bounds.
                val todayTime = System.currentTimeMillis().millisToDate(format).toMillisSec(format)

                // This is a side effect of each check, so the flag starts false and today stays
                // gray until the picker has asked about at least one day. A change to the flag
                // triggers recomposition, which re-tints today.
                todayCanSelect = (minTime <= todayTime) && (todayTime <= maxTime)
                return (minTime <= utcTimeMillis) && (utcTimeMillis <= maxTime)
            }
        }
    )

    // The black_40 fill covers the whole screen as a scrim behind the dialog.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_40))
    ) {
        val content = createRef()
        // The built-in confirm slot is left empty because the custom button row below replaces it.
        // The dialog's transparent container lets the white rounded background from the modifier
        // show through.
        DatePickerDialog(
            onDismissRequest = {
                dismissAction()
            },
            confirmButton = {},
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .constrainAs(content) {
                    width = Dimension.fillToConstraints
                }
                .background(colorResource(R.color.white), RoundedCornerShape(12.dp)),
            colors = DatePickerDefaults.colors(
                containerColor = colorResource(R.color.transparent)
            )
        ) {
            // The title, headline and mode toggle are removed, so only the calendar grid is shown.
            // Disabled days and an out-of-range today share the same gray.
            DatePicker(
                state = datePickerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                title = null,
                headline = null,
                showModeToggle = false,
                colors = DatePickerDefaults.colors(
                    containerColor = colorResource(R.color.white),
                    weekdayContentColor = colorResource(R.color.gray_4D3C3C43),
                    todayContentColor = if (todayCanSelect) colorResource(R.color.black) else colorResource(R.color.gray_4D3C3C43),
                    todayDateBorderColor = colorResource(R.color.transparent),
                    dayContentColor = colorResource(R.color.black),
                    selectedDayContentColor = colorResource(R.color.brand_brown),
                    selectedDayContainerColor = colorResource(R.color.brand_brown_10),
                    yearContentColor = colorResource(R.color.black),
                    selectedYearContentColor = colorResource(R.color.brand_brown),
                    selectedYearContainerColor = colorResource(R.color.brand_brown_10),
                    currentYearContentColor = colorResource(R.color.black),
                    dayInSelectionRangeContentColor = colorResource(R.color.black),
                    disabledDayContentColor = colorResource(R.color.gray_4D3C3C43)
                )
            )
            // A 1dp divider separates the calendar from the buttons.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.neutral_10))
            )

            // SpaceBetween pins Cancel to the start edge and Confirm to the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .wrapContentSize()
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                        .clickable {
                            // Cancel behaves exactly like a tap outside the dialog.
                            dismissAction()
                        },
                    color = colorResource(R.color.neutral_80),
                    textAlign = TextAlign.Start,
                    style = NotoSans.h8()
                )
                Text(
                    text = stringResource(R.string.confirm),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .wrapContentSize()
                        .padding(horizontal = 20.dp, vertical = 12.dp)
                        .clickable {
                            // If no day is selected, the tap does nothing. Otherwise the millis
                            // are formatted back with the pattern, so a selection of 2023/12/04
                            // reaches the caller as "2023/12/04".
                            datePickerState.selectedDateMillis?.let {
                                confirmAction(it.millisToDate(format))
                            }
                        },
                    color = colorResource(R.color.brand_brown),
                    textAlign = TextAlign.End,
                    style = NotoSans.h8()
                )
            }
        }
    }

}

/**
 * The last two lambdas are passed positionally as dismissAction and confirmAction. Both do
 * nothing, so the preview only renders the layout.
 */
@Preview(showBackground = true)
@Composable
fun CustomDatePickerDialogPreview() {
    CustomDatePickerDialog(
        datePickerType = DatePickerType.StartDate,
        format = "yyyy/MM/dd",
        defaultDate = "2023/12/04",
        minDate = "2023/06/01",
        maxDate = "2023/12/07",
        {},
        {}
    )
}
