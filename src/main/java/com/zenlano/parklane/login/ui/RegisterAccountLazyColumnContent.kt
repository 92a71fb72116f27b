/*
 * Adds the registration form to a lazy list as a single item. It is built with the same state
 * objects and callbacks that RegisterAccountFormItem needs and forwards them unchanged when
 * invoked. Because its type is (LazyListScope) -> Unit, it can be passed where a LazyListScope.()
 * -> Unit content lambda is expected.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.zenlano.parklane.login.state.GenderType

/**
 * Only stores references. The state objects stay owned by the caller and are shared with the form
 * they are forwarded to.
 */
class RegisterAccountLazyColumnContent(
    private val focusRequester: FocusRequester,
    private val nameIsRegex: MutableState<Boolean>,
    private val nameErrorMsg: MutableState<String>,
    private val name: MutableState<String>,
    private val focusManager: FocusManager,
    private val birthday: MutableState<String>,
    private val birthdayIsRegex: MutableState<Boolean>,
    private val birthdayErrorMsg: MutableState<String>,
    private val showDateDialog: MutableState<Boolean>,
    private val gender: MutableState<GenderType?>,
    private val genderIsRegex: MutableState<Boolean>,
    private val genderErrorMsg: MutableState<String>,
    private val address: MutableState<String>,
    private val addressIsRegex: MutableState<Boolean>,
    private val addressErrorMsg: MutableState<String>,
    private val showAddressDialog: MutableState<Boolean>,
    private val email: MutableState<String>,
    private val emailIsRegex: MutableState<Boolean>,
    private val emailErrorMsg: MutableState<String>,
    private val hasAdditionalSerialNum: MutableState<Boolean>,
    private val additionalSerialNumIsRegex: MutableState<Boolean>,
    private val scanCodeAction: () -> Unit,
    private val additionalSerialNum: MutableState<String>,
    private val additionalSerialNumErrorMsg: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // A new form item is created every time the lazy content is invoked. It holds only
        // references, so it reads and writes the same states as the previous one.
        val formItem = RegisterAccountFormItem(
            focusRequester = focusRequester,
            nameIsRegex = nameIsRegex,
            nameErrorMsg = nameErrorMsg,
            name = name,
            focusManager = focusManager,
            birthday = birthday,
            birthdayIsRegex = birthdayIsRegex,
            birthdayErrorMsg = birthdayErrorMsg,
            showDateDialog = showDateDialog,
            gender = gender,
            genderIsRegex = genderIsRegex,
            genderErrorMsg = genderErrorMsg,
            address = address,
            addressIsRegex = addressIsRegex,
            addressErrorMsg = addressErrorMsg,
            showAddressDialog = showAddressDialog,
            email = email,
            emailIsRegex = emailIsRegex,
            emailErrorMsg = emailErrorMsg,
            hasAdditionalSerialNum = hasAdditionalSerialNum,
            additionalSerialNumIsRegex = additionalSerialNumIsRegex,
            scanCodeAction = scanCodeAction,
            additionalSerialNum = additionalSerialNum,
            additionalSerialNumErrorMsg = additionalSerialNumErrorMsg,
        )
        // Emits exactly one item without a key. Inside it, this is the LazyItemScope passed to the
        // form.
        lazyColumn.item(
            content = { formItem(this) },
        )
    }
}
