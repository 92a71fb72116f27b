/*
 * Click handler that hands the selected year and month entries, as strings, to the confirm
 * callback.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableIntState

class ConfirmClickAction(
    private val confirmAction: (String, String) -> Unit,
    private val yearDataList: List<*>,
    private val monthDataList: List<*>,
    private val currentYearIndex: MutableIntState,
    private val currentMonthIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // Indices are read when clicked, so the latest selections are used.
        confirmAction("${yearDataList[currentYearIndex.intValue]}",
            "${monthDataList[currentMonthIndex.intValue]}")
    }
}
