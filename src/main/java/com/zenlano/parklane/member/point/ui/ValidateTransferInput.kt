/*
 * Checks the point amount and the recipient phone for a transfer, writing validity flags and error
 * messages into the given Compose state. Both checks run on every call, so both fields can show
 * errors at once. A message is only written on failure, so an old message stays in place after a
 * pass and only the flag changes. nextStepAction gets the phone and points only when both flags
 * are true.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

class ValidateTransferInput(
    private val focusManager: FocusManager,
    private val pointInfo: PointInfo,
    private val nextStepAction: (String, Long) -> Unit,
    private val transferPoints: MutableLongState,
    private val pointIsRegex: MutableState<Boolean>,
    private val pointErrorMsg: MutableState<String>,
    private val transferPhone: MutableState<String>,
    private val phoneIsRegex: MutableState<Boolean>,
    private val phoneErrorMsg: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()

        when {
            // Zero or negative amounts are reported as blank.
            transferPoints.longValue < 1 -> {
                pointIsRegex.value = false
                pointErrorMsg.value = ResourceUtil.getString(R.string.can_not_blank)
            }

            // The amount must fit both limitBalance and pointBalance, but the message always
            // quotes limitBalance.
            transferPoints.longValue > pointInfo.limitBalance ||
                    transferPoints.longValue > pointInfo.pointBalance -> {

                pointIsRegex.value = false
                // Limits of 1000 or more are formatted by Extension.thousands; smaller ones use
                // plain toString.
                val maxPointValue = if (pointInfo.limitBalance >= 1000) {
                    Extension.thousands(pointInfo.limitBalance)
                } else {
                    pointInfo.limitBalance.toString()
                }
                pointErrorMsg.value = ResourceUtil.getString(R.string.transfer_point_error, maxPointValue)
            }

            else -> pointIsRegex.value = true
        }

        val items = Extension.checkPhoneIsRegex(transferPhone.value)

        phoneIsRegex.value = items.isRegex

        if (!items.isRegex) {
            // Falls back to a generic format message when the check gives no errorMsg.
            phoneErrorMsg.value = items.errorMsg ?: ResourceUtil.getString(R.string.error_format)
        }

        if (pointIsRegex.value && phoneIsRegex.value) {
            nextStepAction.invoke(
                transferPhone.value,
                transferPoints.longValue
            )
        }
    }

}
