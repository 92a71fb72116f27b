/*
 * Confirms a call: it clears the dialog flag first, then passes the number held in phoneCallValue
 * to SystemUtility.callPhone with the given context.
 */
package com.zenlano.parklane.member.contactUs.ui

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zenlano.parklane.util.SystemUtility

class CallPhoneAction(
    private val context: Context,
    private val showPhoneCallDialog: MutableState<Boolean>,
    private val phoneCallValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        showPhoneCallDialog.value = false
        SystemUtility.callPhone(context, phoneCallValue.value)
    }
}
