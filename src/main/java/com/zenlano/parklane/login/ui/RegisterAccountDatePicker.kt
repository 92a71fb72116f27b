/*
 * Shows a year-and-month wheel picker for the registration birthday. It seeds the selection from
 * the shared birthday state and passes that state and the dialog-visibility flag to the cancel and
 * confirm actions. Callers build it with both states, then invoke it inside an animated-visibility
 * scope.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.DateWheelPicker
import com.zenlano.parklane.base.ui.TextWithUnit
import com.zenlano.parklane.util.Extension

class RegisterAccountDatePicker(
    private val birthday: MutableState<String>,
    private val showDateDialog: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val yearList = ArrayList(Extension.makeYearList())
        val monthList = ArrayList(Extension.makeMonthList())
        val columnSize = 5
        // The picker looks up unit labels by the keys "year" and "month", which resolve to string
        // resources.
        val nameMap = hashMapOf<String, Int>(
            "year" to R.string.year,
            "month" to R.string.month
        )
        // Each pair holds the index to pre-select and the list that index points into. For
        // example, a birthday of "1995/7" selects the position of 1995 in yearList and of 7 in
        // monthList.
        val yearPair: Pair<Int, ArrayList<Int>>
        val monthPair: Pair<Int, ArrayList<Int>>
        // Birthday is stored as "year/month"; default selection is twenty years back
        if (birthday.value.isNotBlank()) {
            val yearAndMonth = birthday.value.split("/")
            yearPair = Pair(yearList.indexOf(yearAndMonth[0].toInt()), yearList)
            monthPair = Pair(monthList.indexOf(yearAndMonth[1].toInt()), monthList)
        } else {
            // With no birthday yet, the start is the year twenty below Extension's current year,
            // with the current month.
            yearPair = Pair(yearList.indexOf(Extension.nowYear - 20), yearList)
            monthPair = Pair(monthList.indexOf(Extension.nowMonth), monthList)
        }
        // Remembered so the same instances survive recomposition instead of being rebuilt each
        // time.
        val dismissFunction = remember { DismissDateDialog(showDateDialog) }
        val confirmFunction = remember { DateSelectedAction(birthday, showDateDialog) }
        DateWheelPicker(
            yearData = yearPair,
            monthData = monthPair,
            unitMap = nameMap,
            modifier = Modifier,
            visibleCount = columnSize,
            content = { index, selectedIndex, number: Int?, unit -> TextWithUnit(index, selectedIndex, number?.toString(), unit) },
            cancelAction = dismissFunction,
            confirmAction = confirmFunction
        )
    }
}
