/*
 * Maps a transfer API error onto the phone field's error state: for code 40045 or 44002 it sets
 * phoneIsRegex to false and fills phoneErrorMsg with the exception's message or a string resource.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.util.ResourceUtil

suspend fun handleTransferApiError(
    apiException: ApiException?,
    phoneIsRegex: MutableState<Boolean>,
    phoneErrorMsg: MutableState<String>
) {
    apiException?.let {
        // Any other code, or a null exception, leaves both states untouched.
        when (it.code) {
            "40045" -> {
                phoneIsRegex.value = false
                phoneErrorMsg.value = it.message ?: ResourceUtil.getString(R.string.cannot_transfer_to_yourself)
            }
            "44002" -> {
                phoneIsRegex.value = false
                phoneErrorMsg.value = it.message ?: ResourceUtil.getString(R.string.transaction_not_found)
            }
        }
    }
}
