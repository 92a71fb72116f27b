package com.zenlano.parklane.member.signUpRecord.enums

import androidx.annotation.StringRes
import com.zenlano.parklane.R

/**
 * Tabs of the sign-up records, in display order, with the statuses each one lists.
 */
enum class SignUpRecordTab(@StringRes val tabName: Int, val valueAry: ArrayList<Int>) {
    WILL_START_SOON(R.string.will_start_soon, arrayListOf(SignUpStatus.WILL_START_SOON.code)),
    FINISHED_OR_CANCEL(R.string.finished_or_cancel, arrayListOf(SignUpStatus.FINISHED.code, SignUpStatus.CANCEL.code)),
}
