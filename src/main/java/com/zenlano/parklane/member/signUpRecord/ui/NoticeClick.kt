/*
 * Click handler that passes its bound notice text to the bottom-sheet opener.
 */
package com.zenlano.parklane.member.signUpRecord.ui

class NoticeClick(
    private val openNoticeBottomSheet: (String) -> Unit,
    private val notice: String
) : () -> Unit {

    override fun invoke() {
        openNoticeBottomSheet(notice)
    }
}
