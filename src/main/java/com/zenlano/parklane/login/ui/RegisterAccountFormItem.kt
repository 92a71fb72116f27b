/*
 * Draws the registration form as one lazy-list item: a title followed by six stacked sections for
 * name, birthday, gender, address, email and additional card serial number. Each section is
 * chained below the previous one through constraint helper objects. All state lives in
 * MutableState objects supplied by the caller; the composable reads them to render and hands them
 * to the focus, tap, click and value-change handlers. Each section pairs a value with an IsRegex
 * flag and an error message. While the flag is false, the field is drawn as an error and a red
 * message appears beneath it.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.CustomCheckBox
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklaneSecondaryRadioBtn
import com.zenlano.parklane.login.state.GenderType
import com.zenlano.parklane.util.Extension

/**
 * Holds references to the caller's state objects and callbacks. Construction only stores them;
 * nothing is drawn until invoke runs inside a lazy item.
 */
class RegisterAccountFormItem(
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
) {
    /**
     * RegisterAccountLazyColumnContent calls this from inside a LazyListScope item, passing that
     * item's scope.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // createRefs destructures into one reference for each child placed directly in the
            // outer layout, and the sections are chained through these references.
            val (tvTitle, clName, clBirthday, clGender, clAddress, clEmail, clSerialNum) = createRefs()
            Text(
                text = stringResource(R.string.register_title),
                modifier = Modifier.constrainAs(tvTitle, ContentStartConstraints),
                color = colorResource(R.color.neutral),
                style = Extension.h6(NotoSansMedium)
            )
            // 姓名
            ConstraintLayout(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(clName, RegisterAccountBelowTitleConstraints(tvTitle))) {
                // These references belong to this nested layout, so sections can reuse names such
                // as tvError without clashing.
                val (tvName, edtName, tvError) = createRefs()
                Text(text = stringResource(R.string.name_title), modifier = Modifier.constrainAs(tvName, ParentTopStartConstraints), color = colorResource(R.color.neutral_80), style = Extension.h9(NotoSans))
                // NameValueSetter receives only name, so typing does not touch nameIsRegex. The
                // error state goes to the focus-change listener instead. Attaching focusRequester
                // lets the caller move focus into this field.
                ParklaneInputTextField(
                    modifier = Modifier.constrainAs(edtName, RegisterAccountBelowNameConstraints(tvName)).focusRequester(focusRequester).onFocusChanged(RegisterAccountNameFocusListener(nameIsRegex, nameErrorMsg)),
                    value = name.value,
                    maxLength = 20,
                    hint = stringResource(R.string.name_hint),
                    isError = !nameIsRegex.value,
                    onValueChange = NameValueSetter(name)
                )
                // The error text is composed only while the flag is false. Otherwise the tvError
                // reference has no child attached to it.
                if (!nameIsRegex.value) Text(text = nameErrorMsg.value, modifier = Modifier.constrainAs(tvError, NameConstraints(edtName)), color = colorResource(R.color.red), style = Extension.h10(NotoSans))
            }
            // 生日
            ConstraintLayout(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(clBirthday, ClNameConstraints(clName))) {
                val (tvBirthday, edtBirthday, boxTap, tvError) = createRefs()
                Text(text = stringResource(R.string.birthday_title), modifier = Modifier.constrainAs(tvBirthday, BirthdayTopStartConstraints), color = colorResource(R.color.neutral_80), style = Extension.h9(NotoSans))
                // Input is discarded through the empty onValueChange, so the shown text changes
                // only when the birthday state is set elsewhere.
                ParklaneInputTextField(
                    modifier = Modifier.constrainAs(edtBirthday, BirthdayLabelConstraints(tvBirthday)),
                    value = birthday.value,
                    trailingIconRes = R.drawable.icon_24_arrow_down_grey,
                    hint = stringResource(R.string.birthday_hint),
                    isError = !birthdayIsRegex.value,
                    onValueChange = {}
                )
                // The Box is constrained over the field to catch taps. Because pointerInput is
                // keyed on Unit, the gesture block starts once and is not restarted on
                // recomposition.
                Box(modifier = Modifier.constrainAs(boxTap, BirthdayFieldCenterConstraints(edtBirthday)).pointerInput(Unit) {
                    // The detector is built inside the gesture coroutine with the focus manager,
                    // the birthday error state and showDateDialog, and detect runs on this
                    // PointerInputScope.
                    BirthdayTapDetector(focusManager, birthdayIsRegex, birthdayErrorMsg, showDateDialog).detect(this)
                })
                if (!birthdayIsRegex.value) Text(text = birthdayErrorMsg.value, modifier = Modifier.constrainAs(tvError, BirthdayFieldConstraints(edtBirthday)), color = colorResource(R.color.red), style = Extension.h10(NotoSans))
            }
            // 性別
            ConstraintLayout(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(clGender, ClBirthdayConstraints(clBirthday))) {
                val (tvGender, rowGender, tvError) = createRefs()
                Text(text = stringResource(R.string.gender_title), modifier = Modifier.constrainAs(tvGender, GenderTopStartConstraints), color = colorResource(R.color.neutral_80), style = Extension.h9(NotoSans))
                // Three buttons with equal weight share the row, 8dp apart. Each button is
                // selected only when gender equals its type, so a null gender leaves none
                // selected.
                Row(modifier = Modifier.constrainAs(rowGender, GenderLabelConstraints(tvGender)), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The male button uses GenderResetHandler, while the other two use their own
                    // click classes; all three receive the same four arguments.
                    ParklaneSecondaryRadioBtn(stringResource(R.string.gender_male), Modifier.weight(1f), true, gender.value == GenderType.Male, onClickAction = GenderResetHandler(focusManager, genderIsRegex, genderErrorMsg, gender))
                    ParklaneSecondaryRadioBtn(stringResource(R.string.gender_female), Modifier.weight(1f), true, gender.value == GenderType.Female, onClickAction = RegisterAccountGenderFemaleClick(focusManager, genderIsRegex, genderErrorMsg, gender))
                    ParklaneSecondaryRadioBtn(stringResource(R.string.gender_none), Modifier.weight(1f), true, gender.value == GenderType.None, onClickAction = RegisterAccountGenderNoneClick(focusManager, genderIsRegex, genderErrorMsg, gender))
                }
                if (!genderIsRegex.value) Text(text = genderErrorMsg.value, modifier = Modifier.constrainAs(tvError, BelowEdtGenderConstraints(rowGender)), color = colorResource(R.color.red), style = Extension.h10(NotoSans))
            }
            // 地址
            ConstraintLayout(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(clAddress, GenderClConstraints(clGender))) {
                val (tvAddress, edtAddress, boxTap, tvError) = createRefs()
                Text(text = stringResource(R.string.address_title), modifier = Modifier.constrainAs(tvAddress, ParentTopStartConstraints), color = colorResource(R.color.neutral_80), style = Extension.h9(NotoSans))
                // Like birthday, this field ignores typing, and its text comes only from the
                // address state.
                ParklaneInputTextField(
                    modifier = Modifier.constrainAs(edtAddress, AddressBelowTvConstraints(tvAddress)),
                    value = address.value,
                    trailingIconRes = R.drawable.icon_24_arrow_down_grey,
                    hint = stringResource(R.string.address_hint),
                    isError = !addressIsRegex.value,
                    onValueChange = {}
                )
                // A transparent box over the address field takes taps; detectAddressTapGestures
                // runs directly as an extension on the PointerInputScope, with pointerInput keyed
                // on Unit.
                Box(modifier = Modifier.constrainAs(boxTap, CenterOnEdtAddressConstraints(edtAddress)).pointerInput(Unit) {
                    detectAddressTapGestures(focusManager, addressIsRegex, addressErrorMsg, showAddressDialog)
                })
                if (!addressIsRegex.value) Text(text = addressErrorMsg.value, modifier = Modifier.constrainAs(tvError, BelowEdtAddressConstraints(edtAddress)), color = colorResource(R.color.red), style = Extension.h10(NotoSans))
            }
            // 電子信箱
            ConstraintLayout(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(clEmail, AddressConstraints(clAddress))) {
                val (tvEmail, edtEmail, tvError) = createRefs()
                Text(text = stringResource(R.string.email_title), modifier = Modifier.constrainAs(tvEmail, ParentTopStartConstraints), color = colorResource(R.color.neutral_80), style = Extension.h9(NotoSans))
                // Unlike the name field, this value handler also receives emailIsRegex and
                // emailErrorMsg, so each edit can reach the email error state.
                ParklaneInputTextField(
                    modifier = Modifier.constrainAs(edtEmail, EmailBelowConstraints(tvEmail)),
                    value = email.value,
                    maxLength = 50,
                    hint = stringResource(R.string.email_hint),
                    isError = !emailIsRegex.value,
                    onValueChange = EmailValueHandler(emailIsRegex, emailErrorMsg, email)
                )
                if (!emailIsRegex.value) Text(text = emailErrorMsg.value, modifier = Modifier.constrainAs(tvError, EmailFieldConstraints(edtEmail)), color = colorResource(R.color.red), style = Extension.h10(NotoSans))
            }
            // 附加卡序號
            ConstraintLayout(modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(clSerialNum, RegisterAccountBelowEmailConstraints(clEmail))) {
                val (cb, tvHasSerialNum, edtSerialNum, tvError) = createRefs()
                // The checkbox shows hasAdditionalSerialNum, and its toggle handler also receives
                // additionalSerialNumIsRegex.
                CustomCheckBox(hasAdditionalSerialNum.value, Modifier.constrainAs(cb, ParentTopStartConstraints), RegisterAccountSerialNumToggle(additionalSerialNumIsRegex, hasAdditionalSerialNum))
                Text(text = stringResource(R.string.has_additional_serial_num), modifier = Modifier.constrainAs(tvHasSerialNum, RegisterAccountBesideCbConstraints(cb)), color = colorResource(R.color.neutral_80), style = Extension.h9(NotoSans))
                // AnimatedVisibility adds or removes the serial field as the checkbox changes. The
                // edtSerialNum reference is attached to this wrapper, which is what the error text
                // is placed against.
                AnimatedVisibility(visible = hasAdditionalSerialNum.value, modifier = Modifier.constrainAs(edtSerialNum, RegisterAccountBelowCbConstraints(cb))) {
                    // The field is invoked with the AnimatedVisibilityScope and receives the scan
                    // callback together with the serial value and its error state.
                    RegisterAccountSerialNumField(scanCodeAction, additionalSerialNum, additionalSerialNumIsRegex, additionalSerialNumErrorMsg)(this)
                }
                // This condition does not check hasAdditionalSerialNum, so the message shows
                // whenever the flag is false, even when the checkbox is cleared.
                if (!additionalSerialNumIsRegex.value) Text(text = additionalSerialNumErrorMsg.value, modifier = Modifier.constrainAs(tvError, RegisterAccountBelowSerialNumConstraints(edtSerialNum)), color = colorResource(R.color.red), style = Extension.h10(NotoSans))
            }
        }
    }
}
