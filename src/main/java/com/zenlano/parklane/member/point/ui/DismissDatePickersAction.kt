/*
 * Lowers one picker flag per call, checking start before end, so if both were raised the first
 * call clears only the start flag and a second call clears the end one.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

/**
 * 關閉目前顯示中的日期選擇器
 */
class DismissDatePickersAction(showStartDatePickerDialog: MutableState<Boolean>, showEndDatePickerDialog: MutableState<Boolean>) : () -> Unit {

    private var showStartDatePickerDialog: MutableState<Boolean>

    private var showEndDatePickerDialog: MutableState<Boolean>

    init {
        this.showStartDatePickerDialog = showStartDatePickerDialog
        this.showEndDatePickerDialog = showEndDatePickerDialog
    }

    override fun invoke() {
        if (showStartDatePickerDialog.value) {
            showStartDatePickerDialog.value = false
        } else if (showEndDatePickerDialog.value) {
            showEndDatePickerDialog.value = false
        }
    }
}
