package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.RegexResult
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

/**
 * Phone input Next button click action:
 * 1. Check the format of the entered phone number
 * 2. If the phone number format is correct, clear the focus and pass the number to the next step
 * 3. If the phone number format is incorrect, an error message will be displayed below the input box
 * */
class PhoneNextStepAction(
    private val phoneValue: MutableState<String>,
    private val focusManager: FocusManager,
    private val nextStepAction: (String) -> Unit,
    private val phoneIsRegex: MutableState<Boolean>,
    private val errorMsg: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // isRegex decides the path; errorMsg is only read when the check fails.
        val result: RegexResult = Extension.checkPhoneIsRegex(phoneValue.value)
        if (result.isRegex) {
            focusManager.clearFocus() // clear focus
            // Forwards the raw entered string unchanged; phoneIsRegex is left as is.
            nextStepAction(phoneValue.value)
        } else {
            // Show error message
            phoneIsRegex.value = false
            // Falls back to the generic format error when the check gives no message.
            errorMsg.value = result.errorMsg ?: ResourceUtil.getString(R.string.error_format)
        }
    }
}
