/*
 * Turns a failed API call into the password field's error state by writing the MutableState values
 * that the screen shares with the other password actions.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.util.ResourceUtil

class ApiErrorHandler(
    private val apiException: ApiException?,
    private val pwdIsRegex: MutableState<Boolean>,
    private val pwdErrorMsg: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // A null exception, or any code other than 41004, changes nothing.
        when(apiException?.code) {
            "41004" -> handlePointPwdError()
        }
    }

    private fun handlePointPwdError() {
        pwdIsRegex.value = false
        pwdErrorMsg.value = apiException?.message ?: ResourceUtil.getString(R.string.password_error)
    }
}
