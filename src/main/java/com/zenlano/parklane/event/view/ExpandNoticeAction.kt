/*
 * Expands the notice by setting its shared flag true, never false.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState

fun expandNotice(noticeExpanded: MutableState<Boolean>) {
    noticeExpanded.value = true
}
