/*
 * Validates the registration form held in shared Compose states and, when every field passes,
 * builds a RegisterBody and hands it to nextStepAction. Each check writes its pass flag into the
 * matching IsRegex state and, on failure, a message into the matching ErrorMsg state, so a screen
 * reading those states can show the errors right after the call. Every check runs on every call
 * instead of stopping at the first failure, so all invalid fields are flagged at once.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.body.RegisterBody
import com.zenlano.parklane.login.state.GenderType
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

class RegisterSubmitAction(
    private val focusManager: FocusManager,
    private val name: MutableState<String>,
    private val nameErrorMsg: MutableState<String>,
    private val nameIsRegex: MutableState<Boolean>,

    private val birthday: MutableState<String>,
    private val birthdayErrorMsg: MutableState<String>,
    private val birthdayIsRegex: MutableState<Boolean>,

    private val gender: MutableState<GenderType?>,
    private val genderErrorMsg: MutableState<String>,
    private val genderIsRegex: MutableState<Boolean>,

    private val cityCode: MutableState<String?>,
    private val zipCode: MutableState<String?>,
    private val addressErrorMsg: MutableState<String>,
    private val addressIsRegex: MutableState<Boolean>,

    private val email: MutableState<String>,
    private val emailErrorMsg: MutableState<String>,
    private val emailIsRegex: MutableState<Boolean>,

    private val hasAdditionalSerialNum: MutableState<Boolean>,
    private val additionalSerialNum: MutableState<String>,
    private val additionalSerialNumErrorMsg: MutableState<String>,
    private val additionalSerialNumIsRegex: MutableState<Boolean>,

    private val nextStepAction: (RegisterBody) -> Unit,

    private val mobile: String
) : () -> Unit {

    override fun invoke() {
        // Clears focus first so no field stays in editing state while it is checked.
        focusManager.clearFocus()

        // Blank means empty or whitespace only; the flag is the inverse of blankness, and on a
        // pass only the flag is reset while the previous message is left as it was.
        name.value.isBlank().let {
            nameIsRegex.value = !it
            if (it) {
                nameErrorMsg.value = ResourceUtil.getString(R.string.can_not_blank)
            }
        }

        birthday.value.isBlank().let {
            birthdayIsRegex.value = !it
            if (it) {
                birthdayErrorMsg.value = ResourceUtil.getString(R.string.can_not_blank)
            }
        }

        (gender.value == null).let {
            genderIsRegex.value = !it
            if (it) {
                genderErrorMsg.value = ResourceUtil.getString(R.string.can_not_blank)
            }
        }

        val cityCodeValue = cityCode.value
        val zipCodeValue = zipCode.value
        // The address passes only when both city and zip codes are non-null and non-blank; either
        // one missing sets the single shared address error.
        if (cityCodeValue.isNullOrBlank() || zipCodeValue.isNullOrBlank()) {
            addressIsRegex.value = false
            addressErrorMsg.value = ResourceUtil.getString(R.string.can_not_blank)
        } else {
            addressIsRegex.value = true
        }

        if (email.value.isBlank()) {
            // Allow email to be empty.
            emailIsRegex.value = true
        } else {
            // A non-blank email goes to the shared checker; its own message is used when it gives
            // one, otherwise the generic format error.
            Extension.checkEmailIsRegex(email.value).let {
                emailIsRegex.value = it.isRegex
                if (!it.isRegex) {
                    emailErrorMsg.value = it.errorMsg ?: ResourceUtil.getString(R.string.error_format)
                }
            }
        }

        // The extra serial number is required only while its switch is on; with the switch off it
        // always passes, whatever text it holds.
        if (hasAdditionalSerialNum.value && additionalSerialNum.value.isBlank()) {
            additionalSerialNumIsRegex.value = false
            additionalSerialNumErrorMsg.value = ResourceUtil.getString(R.string.can_not_blank)
        } else {
            additionalSerialNumIsRegex.value = true
        }

        // Reads back the flags written just above, so this gate reflects only this call's checks.
        if (nameIsRegex.value &&
            birthdayIsRegex.value &&
            genderIsRegex.value &&
            addressIsRegex.value &&
            emailIsRegex.value &&
            additionalSerialNumIsRegex.value
        ) {
            // Gender already passed the null check above, so this let only unwraps it for the
            // body.
            gender.value?.let {
                // A blank email becomes null, the serial number is sent only while its switch is
                // on and never as blank text, and the password is always empty here.
                nextStepAction(
                    RegisterBody(
                        mobile = mobile,
                        password = "",
                        name = name.value,
                        birthday = birthday.value,
                        gender = it.value,
                        cityCode = cityCode.value ?: "",
                        zipCode = zipCode.value ?: "",
                        email = email.value.ifBlank { null },
                        additionalSerialNum = if (hasAdditionalSerialNum.value) additionalSerialNum.value.ifBlank { null } else null
                    )
                )
            }
        }
    }
}
