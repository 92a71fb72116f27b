/*
 * Collapses the notice by writing false to the shared noticeExpanded state through HomeActivity.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class NoticeCollapse(
    private val  noticeExpanded: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        HomeActivity.setNoticeExpanded(noticeExpanded, false)
    }
}
