/*
 * Writes a picked date to the start or end holder, whichever picker flag is raised, and lowers
 * that flag; the start flag wins if both are set.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil

class DatePickedAction(
    private val showStartDatePickerDialog: MutableState<Boolean>,
    private val startAt: MutableState<String>,
    private val endAt: MutableState<String>,
    private val showEndDatePickerDialog: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(selectedDate: String) {
        if (showStartDatePickerDialog.value) {
            showStartDatePickerDialog.value = false
            startAt.value = selectedDate
            // Replacing the end with the prompt text keeps the sheet's confirm button disabled
            // until a new end date is picked.
            endAt.value = ResourceUtil.getString(R.string.plz_choose_end_date)
        } else if (showEndDatePickerDialog.value) {
            showEndDatePickerDialog.value = false
            endAt.value = selectedDate
        }
    }
}
