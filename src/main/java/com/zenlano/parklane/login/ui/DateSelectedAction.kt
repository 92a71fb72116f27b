/*
 * Joins the picked year and month into the birthday state, so month "3" gives "/03" and month "11"
 * gives "/11", then hides the date dialog.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState

class DateSelectedAction(
    private val birthday: MutableState<String>,
    private val showDateDialog: MutableState<Boolean>
) : (String, String) -> Unit {

    override fun invoke(year: String, month: String) {
        // Single-digit months get a leading zero.
        birthday.value = "$year${if (month.length == 1) "/0" else "/"}${month}"
        showDateDialog.value = false
    }
}
