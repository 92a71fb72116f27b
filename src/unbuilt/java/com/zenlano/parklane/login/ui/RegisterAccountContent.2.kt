/*
 * Supplies the scrollable middle section of the registration screen as a composable callable. It
 * places a LazyColumn inside a ConstraintLayout, between the bottom of the back icon reference and
 * the top of the button reference, and fills it with a RegisterAccountList built from the form's
 * shared states. The constraint block and the list content are remembered, so recomposition reuses
 * them. Their keys cover the references and the focus and scan callbacks but not the MutableState
 * fields, which are passed as holders rather than as values.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.login.state.GenderType

/**
 * Holds the enclosing layout's constraint scope and references; it must be invoked inside that
 * layout's content, since constrainAs is reached only through that scope.
 */
class RegisterAccountListContent(
    private val scope: ConstraintLayoutScope,
    private val content: ConstrainedLayoutReference,
    private val ivBack: ConstrainedLayoutReference,
    private val btn: ConstrainedLayoutReference,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val scanCodeAction: () -> Unit,
    private val nameIsRegex: MutableState<Boolean>,
    private val nameErrorMsg: MutableState<String>,
    private val name: MutableState<String>,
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
    private val additionalSerialNum: MutableState<String>,
    private val additionalSerialNumErrorMsg: MutableState<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = with(scope) {
                // Sets the vertical span only, with the top under the back icon and the bottom
                // above the button; no height or horizontal link is set here.
                Modifier.constrainAs(
                    ref = content,
                    constrainBlock = remember<ConstrainScope.() -> Unit>(ivBack, btn) {
                        { top.linkTo(ivBack.bottom); bottom.linkTo(btn.top) }
                    }
                )
            },
            content = remember(focusRequester, focusManager, scanCodeAction) {
                // Arguments are positional, so their order must match RegisterAccountList's
                // parameters, which differs from this class's field order. Being remembered on the
                // focus objects and scanCodeAction only, the list keeps the state holders captured
                // when it was first built until one of those keys changes.
                RegisterAccountList(
                    focusRequester,
                    nameIsRegex,
                    nameErrorMsg,
                    name,
                    focusManager,
                    birthday,
                    birthdayIsRegex,
                    birthdayErrorMsg,
                    showDateDialog,
                    gender,
                    genderIsRegex,
                    genderErrorMsg,
                    address,
                    addressIsRegex,
                    addressErrorMsg,
                    showAddressDialog,
                    email,
                    emailIsRegex,
                    emailErrorMsg,
                    hasAdditionalSerialNum,
                    additionalSerialNumIsRegex,
                    scanCodeAction,
                    additionalSerialNum,
                    additionalSerialNumErrorMsg
                )
            }
        )
    }
}
