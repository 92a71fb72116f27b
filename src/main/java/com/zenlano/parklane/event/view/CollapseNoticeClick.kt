/*
 * Click handler that collapses the notice by setting its shared expanded flag to false.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState

internal class CollapseNoticeClick(
    private val noticeExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        noticeExpanded.value = false
    }
}
