/*
 * Returns a click handler that sets showEndDatePickerDialog to true each time it runs.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

fun OpenEndDatePicker(showEndDatePickerDialog: MutableState<Boolean>): () -> Unit {
    return {
        showEndDatePickerDialog.value = true
    }
}
