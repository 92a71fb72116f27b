/*
 * Builds the change-password sheet inside a ConstraintLayout scope: a close button, a title, and
 * three password fields (old, new, confirm), each with a label, a show/hide toggle and an optional
 * error line, followed by a confirm button. The object is itself the content function, so the
 * layout invokes it with a Composer. Every run resets the scope, creates the constraint references
 * again and declares each child with constrainAs. Each field's text, visibility, validity and
 * error message live in twelve remembered states that the change, toggle and confirm handlers
 * share. The API result drives a keyed effect, and onHelpersChanged is scheduled only when the
 * scope's helper hash differs after the run.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.CoroutineScope

// Compose lambda for ConstraintLayout content
@Suppress("UNCHECKED_CAST")
class ChangePasswordSheetConstraintContent(
    val contentTracker: MutableState<Any?>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val apiResult: ApiResult?,
    val closeAction: () -> Unit,
    val positiveAction: (String, String, String) -> Unit,
    val showChangePasswordSuccessToastDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {

    /**
     * Runs on each composition of the layout content. Every startReplaceGroup below must be
     * matched by an endReplaceGroup in the same order on every run, because remembered values are
     * looked up by their position within these groups. Adding, removing or reordering a group
     * shifts which slot each rememberedValue call reads back.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags carry this bit pattern and the composer reports that it may skip,
        // nothing is emitted again and the previous output stays. The early return leaves before
        // the trace start, so no unmatched traceEventEnd can run.
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing is paired: this start is closed by traceEventEnd at the bottom, and both check
        // isTraceInProgress, so they stay balanced.
        if (isTraceInProgress()) {
            traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)")
        }
        // Each run writes the shared tracker, so the caller, which owns that state, can see that
        // this content composed again.
        contentTracker.value = Unit
        // The hash has to be read before reset, which clears the scope. It is compared after all
        // children are declared, to decide whether onHelpersChanged must run.
        val previousHelpersHashCode = scope.helpersHashCode
        scope.reset()
        // This is the outer group for the whole sheet. It is closed just before the helpers-hash
        // check at the end.
        composer.startReplaceGroup(246191656)
        val focusManager: FocusManager = composer.consume(LocalFocusManager)
        // A new requester is built on every run rather than remembered, so the changed check below
        // sees a different instance after each recomposition and rebuilds the focus block.
        val focusRequester = FocusRequester()
        composer.startReplaceGroup(839215747)
        val focusRequesterChanged = composer.changed(focusRequester)
        var requestFocusBlock = composer.rememberedValue()
        if (focusRequesterChanged || requestFocusBlock === Composer.Empty) {
            requestFocusBlock = RequestFocusEffect(focusRequester, null)
            composer.updateRememberedValue(requestFocusBlock)
        }
        composer.endReplaceGroup()
        // Because the key is Unit, the effect launches once when this content enters composition.
        // It is not restarted on later runs, even if a new block is remembered.
        LaunchedEffect(Unit, requestFocusBlock as suspend CoroutineScope.() -> Unit, composer, 6)

        // Old-password text starts empty. It is remembered without keys, so it survives
        // recomposition and holds what the user typed until the content leaves composition.
        composer.startReplaceGroup(839218661)
        var rememberedValue = composer.rememberedValue()
        if (rememberedValue === Composer.Empty) {
            rememberedValue = mutableStateOf("")
            composer.updateRememberedValue(rememberedValue)
        }
        val oldPasswordState = rememberedValue as MutableState<String>
        composer.endReplaceGroup()

        // The show/hide flag starts false, so the field begins masked.
        composer.startReplaceGroup(839220648)
        var rememberedValue2 = composer.rememberedValue()
        if (rememberedValue2 === Composer.Empty) {
            rememberedValue2 = mutableStateOf(false)
            composer.updateRememberedValue(rememberedValue2)
        }
        val oldPasswordVisible = rememberedValue2 as MutableState<Boolean>
        composer.endReplaceGroup()
        // A true flag picks the open-eye icon and false the closed eye. For example, one toggle
        // from the initial false makes the icon icon_24_eye_open and shows the text unmasked.
        val oldPasswordIconId = if (oldPasswordVisible.value) {
            R.drawable.icon_24_eye_open
        } else {
            R.drawable.icon_24_eye_close
        }

        // Validity starts true, so no error text and no error styling appear until something sets
        // it false.
        composer.startReplaceGroup(839226343)
        var rememberedValue3 = composer.rememberedValue()
        if (rememberedValue3 === Composer.Empty) {
            rememberedValue3 = mutableStateOf(true)
            composer.updateRememberedValue(rememberedValue3)
        }
        val oldPasswordValid = rememberedValue3 as MutableState<Boolean>
        composer.endReplaceGroup()

        // This message is shown under the field only while the matching valid flag is false.
        composer.startReplaceGroup(839228517)
        var rememberedValue4 = composer.rememberedValue()
        if (rememberedValue4 === Composer.Empty) {
            rememberedValue4 = mutableStateOf("")
            composer.updateRememberedValue(rememberedValue4)
        }
        val oldPasswordError = rememberedValue4 as MutableState<String>
        composer.endReplaceGroup()

        // The new-password field keeps the same four states as the old one (text, visibility,
        // validity and error message), with the same starting values.
        composer.startReplaceGroup(839230405)
        var rememberedValue5 = composer.rememberedValue()
        if (rememberedValue5 === Composer.Empty) {
            rememberedValue5 = mutableStateOf("")
            composer.updateRememberedValue(rememberedValue5)
        }
        val newPasswordState = rememberedValue5 as MutableState<String>
        composer.endReplaceGroup()

        composer.startReplaceGroup(839232296)
        var rememberedValue6 = composer.rememberedValue()
        if (rememberedValue6 === Composer.Empty) {
            rememberedValue6 = mutableStateOf(false)
            composer.updateRememberedValue(rememberedValue6)
        }
        val newPasswordVisible = rememberedValue6 as MutableState<Boolean>
        composer.endReplaceGroup()
        // The icon is chosen per field, so each eye toggles independently of the other two.
        val newPasswordIconId = if (newPasswordVisible.value) {
            R.drawable.icon_24_eye_open
        } else {
            R.drawable.icon_24_eye_close
        }

        composer.startReplaceGroup(839237703)
        var rememberedValue7 = composer.rememberedValue()
        if (rememberedValue7 === Composer.Empty) {
            rememberedValue7 = mutableStateOf(true)
            composer.updateRememberedValue(rememberedValue7)
        }
        val newPasswordValid = rememberedValue7 as MutableState<Boolean>
        composer.endReplaceGroup()

        composer.startReplaceGroup(839239781)
        var rememberedValue8 = composer.rememberedValue()
        if (rememberedValue8 === Composer.Empty) {
            rememberedValue8 = mutableStateOf("")
            composer.updateRememberedValue(rememberedValue8)
        }
        val newPasswordError = rememberedValue8 as MutableState<String>
        composer.endReplaceGroup()

        // Confirm-password states follow the same pattern. All twelve holders keep their identity
        // across runs, which lets handlers remembered without keys keep using them.
        composer.startReplaceGroup(839241733)
        var rememberedValue9 = composer.rememberedValue()
        if (rememberedValue9 === Composer.Empty) {
            rememberedValue9 = mutableStateOf("")
            composer.updateRememberedValue(rememberedValue9)
        }
        val confirmPasswordState = rememberedValue9 as MutableState<String>
        composer.endReplaceGroup()

        composer.startReplaceGroup(839243688)
        var rememberedValue10 = composer.rememberedValue()
        if (rememberedValue10 === Composer.Empty) {
            rememberedValue10 = mutableStateOf(false)
            composer.updateRememberedValue(rememberedValue10)
        }
        val confirmPasswordVisible = rememberedValue10 as MutableState<Boolean>
        composer.endReplaceGroup()
        val confirmPasswordIconId = if (confirmPasswordVisible.value) {
            R.drawable.icon_24_eye_open
        } else {
            R.drawable.icon_24_eye_close
        }

        composer.startReplaceGroup(839249287)
        var rememberedValue11 = composer.rememberedValue()
        if (rememberedValue11 === Composer.Empty) {
            rememberedValue11 = mutableStateOf(true)
            composer.updateRememberedValue(rememberedValue11)
        }
        val confirmPasswordValid = rememberedValue11 as MutableState<Boolean>
        composer.endReplaceGroup()

        composer.startReplaceGroup(839251429)
        var rememberedValue12 = composer.rememberedValue()
        if (rememberedValue12 === Composer.Empty) {
            rememberedValue12 = mutableStateOf("")
            composer.updateRememberedValue(rememberedValue12)
        }
        val confirmPasswordError = rememberedValue12 as MutableState<String>
        composer.endReplaceGroup()

        // The result block is rebuilt whenever apiResult is reported changed. It is given the
        // toast flag and the old-password valid and error states, not the states of the new or
        // confirm fields.
        composer.startReplaceGroup(839254583)
        val apiResultChanged = composer.changed(apiResult)
        var apiResultBlock = composer.rememberedValue()
        if (apiResultChanged || apiResultBlock === Composer.Empty) {
            apiResultBlock = ApiResultEffect(apiResult, showChangePasswordSuccessToastDelegate, oldPasswordValid, oldPasswordError, null)
            composer.updateRememberedValue(apiResultBlock)
        }
        composer.endReplaceGroup()
        // Keyed on the result itself, so the effect restarts whenever apiResult changes,
        // including when one non-null result replaces another.
        LaunchedEffect(apiResult, apiResultBlock as suspend CoroutineScope.() -> Unit, composer, 0)

        // There are thirteen references, one per child declared below. They are created again on
        // each run after scope.reset, and the order of the component calls fixes which ref each
        // child gets.
        val refs = scope.createRefs()
        val refClose = refs.component1()
        val refTitle = refs.component2()
        val refOldPasswordTitle = refs.component3()
        val refOldPasswordInput = refs.component4()
        val refOldPasswordError = refs.component5()
        val refNewPasswordTitle = refs.component6()
        val refNewPasswordFormat = refs.component7()
        val refNewPasswordInput = refs.component8()
        val refNewPasswordError = refs.component9()
        val refConfirmPasswordTitle = refs.component10()
        val refConfirmPasswordInput = refs.component11()
        val refConfirmPasswordError = refs.component12()
        val refConfirmButton = refs.component13()

        // Close button
        val closeModifier = Modifier.wrapContentSize()
        // These constraints capture no refs, so they are remembered without keys and the same
        // block is reused on every run.
        composer.startReplaceGroup(839290585)
        var closeConstraints = composer.rememberedValue()
        if (closeConstraints === Composer.Empty) {
            closeConstraints = IconConstraints
            composer.updateRememberedValue(closeConstraints)
        }
        composer.endReplaceGroup()
        // constrainAs ties the wrap-content modifier to refClose, and the close button's placement
        // comes from this block.
        val constrainedCloseModifier = scope.constrainAs(closeModifier, refClose, closeConstraints as ConstrainScope.() -> Unit)
        val closePadding: Dp = 8.dp
        // The close handler captures the focus manager and closeAction, so it is rebuilt when
        // either one is reported changed. Otherwise the handler remembered on an earlier run is
        // reused.
        composer.startReplaceGroup(839300720)
        val focusManagerChanged = composer.changedInstance(focusManager)
        val closeChanged = composer.changed(closeAction) or focusManagerChanged
        var closeCallback = composer.rememberedValue()
        if (closeChanged || closeCallback === Composer.Empty) {
            closeCallback = CloseClick(focusManager, closeAction)
            composer.updateRememberedValue(closeCallback)
        }
        composer.endReplaceGroup()
        // The close icon gets the transparent color resource and the 8dp padding set above.
        IconBtnRounded(constrainedCloseModifier, R.drawable.icon_24_close_grey, R.color.transparent, closePadding, closeCallback as () -> Unit, composer, 3072, 0)

        // Title
        val titleText = stringResource(R.string.change_password, composer, 0)
        val titleColor = colorResource(R.color.neutral, composer, 0)
        // The title uses the medium weight through Extension.h6, while the labels below use the
        // NotoSans typography through h9.
        val titleStyle = Extension.h6(notoSansMedium)
        composer.startReplaceGroup(839315007)
        var titleConstraints = composer.rememberedValue()
        if (titleConstraints === Composer.Empty) {
            titleConstraints = TitleConstraints
            composer.updateRememberedValue(titleConstraints)
        }
        composer.endReplaceGroup()
        Text(titleText, scope.constrainAs(Modifier, refTitle, titleConstraints as ConstrainScope.() -> Unit), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528)

        // Old password
        val oldPasswordTitleText = stringResource(R.string.old_password, composer, 0)
        val oldPasswordTitleColor = colorResource(R.color.neutral_80, composer, 0)
        val notoSans: Typography = NotoSans
        val oldPasswordTitleStyle = Extension.h9(notoSans)
        // Each label or field is anchored to the ref of the element above it, and its constraints
        // block is rebuilt whenever that ref is reported changed. Here the old-password label
        // hangs from the title.
        composer.startReplaceGroup(839330627)
        val refTitleChanged = composer.changed(refTitle)
        var oldPasswordLabelConstraints = composer.rememberedValue()
        if (refTitleChanged || oldPasswordLabelConstraints === Composer.Empty) {
            oldPasswordLabelConstraints = OldPasswordLabelConstraints(refTitle)
            composer.updateRememberedValue(oldPasswordLabelConstraints)
        }
        composer.endReplaceGroup()
        Text(oldPasswordTitleText, scope.constrainAs(Modifier, refOldPasswordTitle, oldPasswordLabelConstraints as ConstrainScope.() -> Unit), oldPasswordTitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, oldPasswordTitleStyle, composer, 0, 0, 65528)

        // Fields take the full width inside 20dp of horizontal padding, the same padding the
        // confirm button uses.
        val oldPasswordModifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth()
        composer.startReplaceGroup(839342741)
        val refOldPasswordTitleChanged = composer.changed(refOldPasswordTitle)
        var oldPasswordFieldConstraints = composer.rememberedValue()
        if (refOldPasswordTitleChanged || oldPasswordFieldConstraints === Composer.Empty) {
            oldPasswordFieldConstraints = OldPasswordFieldConstraints(refOldPasswordTitle)
            composer.updateRememberedValue(oldPasswordFieldConstraints)
        }
        composer.endReplaceGroup()
        // The old-password field is the one element given the focus requester, so the launched
        // focus request targets this field.
        val constrainedOldPasswordModifier = scope.constrainAs(oldPasswordModifier, refOldPasswordInput, oldPasswordFieldConstraints as ConstrainScope.() -> Unit).focusRequester(focusRequester)
        val oldPassword = oldPasswordState.value
        val oldPasswordPlaceholder = stringResource(R.string.plz_old_password, composer, 0)
        // Masking follows the visibility flag: false wraps the text in
        // PasswordVisualTransformation, and true shows it as typed.
        val oldPasswordTransformation = if (oldPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
        // All three fields use a password keyboard with a Done action, so the IME offers no Next
        // step between fields. What Done does is left to the focus-manager block below.
        val oldPasswordOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
        composer.startReplaceGroup(839370063)
        // This block is rebuilt only when a different focus manager instance is supplied.
        val oldPasswordImeChanged = composer.changedInstance(focusManager)
        var oldPasswordImeAction = composer.rememberedValue()
        if (oldPasswordImeChanged || oldPasswordImeAction === Composer.Empty) {
            oldPasswordImeAction = OldPasswordImeAction(focusManager)
            composer.updateRememberedValue(oldPasswordImeAction)
        }
        composer.endReplaceGroup()
        val oldPasswordActions = KeyboardActions(onDone = oldPasswordImeAction as KeyboardActionScope.() -> Unit)
        // The field takes its error state from the inverse of the valid flag, the same condition
        // that shows the error text under it.
        val oldPasswordIsError = !oldPasswordValid.value
        // Toggle and change handlers are remembered without keys because the states they capture
        // are themselves remembered and keep the same identity for the life of the content.
        composer.startReplaceGroup(839378726)
        var oldPasswordToggle = composer.rememberedValue()
        if (oldPasswordToggle === Composer.Empty) {
            oldPasswordToggle = OldPasswordVisibilityToggle(oldPasswordVisible)
            composer.updateRememberedValue(oldPasswordToggle)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(839374100)
        var oldPasswordChange = composer.rememberedValue()
        if (oldPasswordChange === Composer.Empty) {
            // The change handler receives the valid flag along with the text state, so it holds
            // both while the user types.
            oldPasswordChange = OldPasswordChange(oldPasswordValid, oldPasswordState)
            composer.updateRememberedValue(oldPasswordChange)
        }
        composer.endReplaceGroup()
        // The field reads the current text and the derived icon, masking and error values on each
        // run, so a write to any of those remembered states recomposes it with the new values.
        ParklaneInputTextField(constrainedOldPasswordModifier, oldPassword, null, oldPasswordIconId, oldPasswordToggle as () -> Unit, oldPasswordTransformation, oldPasswordPlaceholder, null, oldPasswordIsError, oldPasswordOptions, oldPasswordActions, oldPasswordChange as (String) -> Unit, composer, 24576, 48, 132)
        // The error line sits in its own replace group, so the slot layout stays consistent
        // whether or not the text is emitted. While valid is true, nothing is declared for
        // refOldPasswordError.
        composer.startReplaceGroup(839383541)
        if (!oldPasswordValid.value) {
            val errorText = oldPasswordError.value
            val errorColor = colorResource(R.color.red, composer, 0)
            val errorStyle = Extension.h10(notoSans)
            composer.startReplaceGroup(839392499)
            val refChanged = composer.changed(refOldPasswordInput)
            var errorConstraints = composer.rememberedValue()
            if (refChanged || errorConstraints === Composer.Empty) {
                // The error text is anchored to the old-password field. The next label is also
                // anchored to that field, not to this text.
                errorConstraints = OldPasswordErrorConstraints(refOldPasswordInput)
                composer.updateRememberedValue(errorConstraints)
            }
            composer.endReplaceGroup()
            Text(errorText, scope.constrainAs(Modifier, refOldPasswordError, errorConstraints as ConstrainScope.() -> Unit), errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65528)
        }
        composer.endReplaceGroup()

        // New password
        val newPasswordTitleText = stringResource(R.string.new_password, composer, 0)
        val newPasswordTitleColor = colorResource(R.color.neutral_80, composer, 0)
        val newPasswordTitleStyle = Extension.h9(notoSans)
        composer.startReplaceGroup(839409224)
        // The new-password label is placed from the old-password input ref, continuing the
        // vertical chain.
        val refOldPasswordInputChanged = composer.changed(refOldPasswordInput)
        var newPasswordLabelConstraints = composer.rememberedValue()
        if (refOldPasswordInputChanged || newPasswordLabelConstraints === Composer.Empty) {
            newPasswordLabelConstraints = NewPasswordLabelConstraints(refOldPasswordInput)
            composer.updateRememberedValue(newPasswordLabelConstraints)
        }
        composer.endReplaceGroup()
        Text(newPasswordTitleText, scope.constrainAs(Modifier, refNewPasswordTitle, newPasswordLabelConstraints as ConstrainScope.() -> Unit), newPasswordTitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, newPasswordTitleStyle, composer, 0, 0, 65528)

        // The format hint hangs from the new-password label. The input below is anchored to that
        // same label rather than to this hint.
        val passwordFormatText = stringResource(R.string.password_format, composer, 0)
        val passwordFormatColor = colorResource(R.color.neutral_80, composer, 0)
        val passwordFormatStyle = Extension.h9(notoSans)
        composer.startReplaceGroup(839423636)
        val refNewPasswordTitleChanged = composer.changed(refNewPasswordTitle)
        var newPasswordFormatConstraints = composer.rememberedValue()
        if (refNewPasswordTitleChanged || newPasswordFormatConstraints === Composer.Empty) {
            newPasswordFormatConstraints = NewPasswordFormatConstraints(refNewPasswordTitle)
            composer.updateRememberedValue(newPasswordFormatConstraints)
        }
        composer.endReplaceGroup()
        Text(passwordFormatText, scope.constrainAs(Modifier, refNewPasswordFormat, newPasswordFormatConstraints as ConstrainScope.() -> Unit), passwordFormatColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, passwordFormatStyle, composer, 0, 0, 65528)

        val newPasswordModifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth()
        composer.startReplaceGroup(839435186)
        val refNewPasswordTitleChanged2 = composer.changed(refNewPasswordTitle)
        var newPasswordFieldConstraints = composer.rememberedValue()
        if (refNewPasswordTitleChanged2 || newPasswordFieldConstraints === Composer.Empty) {
            newPasswordFieldConstraints = NewPasswordFieldConstraints(refNewPasswordTitle)
            composer.updateRememberedValue(newPasswordFieldConstraints)
        }
        composer.endReplaceGroup()
        // No focus requester is attached to the new-password field.
        val constrainedNewPasswordModifier = scope.constrainAs(newPasswordModifier, refNewPasswordInput, newPasswordFieldConstraints as ConstrainScope.() -> Unit)
        val newPassword = newPasswordState.value
        val newPasswordPlaceholder = stringResource(R.string.plz_enter_new_password, composer, 0)
        // This uses the same masking rule as the old field, driven by the new-password visibility
        // flag.
        val newPasswordTransformation = if (newPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
        val newPasswordOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
        composer.startReplaceGroup(839461679)
        val newPasswordImeChanged = composer.changedInstance(focusManager)
        var newPasswordImeAction = composer.rememberedValue()
        if (newPasswordImeChanged || newPasswordImeAction === Composer.Empty) {
            newPasswordImeAction = NewPasswordImeAction(focusManager)
            composer.updateRememberedValue(newPasswordImeAction)
        }
        composer.endReplaceGroup()
        val newPasswordActions = KeyboardActions(onDone = newPasswordImeAction as KeyboardActionScope.() -> Unit)
        val newPasswordIsError = !newPasswordValid.value
        composer.startReplaceGroup(839470144)
        var newPasswordToggle = composer.rememberedValue()
        if (newPasswordToggle === Composer.Empty) {
            newPasswordToggle = NewPasswordVisibilityToggle(newPasswordVisible)
            composer.updateRememberedValue(newPasswordToggle)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(839465710)
        var newPasswordChange = composer.rememberedValue()
        if (newPasswordChange === Composer.Empty) {
            newPasswordChange = NewPasswordChange(newPasswordValid, newPasswordState)
            composer.updateRememberedValue(newPasswordChange)
        }
        composer.endReplaceGroup()
        // Unlike the old-password field, this call passes 12 where the old field passes null.
        ParklaneInputTextField(constrainedNewPasswordModifier, newPassword, 12, newPasswordIconId, newPasswordToggle as () -> Unit, newPasswordTransformation, newPasswordPlaceholder, null, newPasswordIsError, newPasswordOptions, newPasswordActions, newPasswordChange as (String) -> Unit, composer, 24960, 48, 128)
        composer.startReplaceGroup(839474665)
        // The new-password error line is composed only while its valid flag is false, and it is
        // anchored to the new-password input.
        if (!newPasswordValid.value) {
            val errorText = newPasswordError.value
            val errorColor = colorResource(R.color.red, composer, 0)
            val errorStyle = Extension.h10(notoSans)
            composer.startReplaceGroup(839483344)
            val refChanged = composer.changed(refNewPasswordInput)
            var errorConstraints = composer.rememberedValue()
            if (refChanged || errorConstraints === Composer.Empty) {
                errorConstraints = NewPasswordErrorConstraints(refNewPasswordInput)
                composer.updateRememberedValue(errorConstraints)
            }
            composer.endReplaceGroup()
            Text(errorText, scope.constrainAs(Modifier, refNewPasswordError, errorConstraints as ConstrainScope.() -> Unit), errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65528)
        }
        composer.endReplaceGroup()

        // Confirm password
        val confirmPasswordTitleText = stringResource(R.string.new_password_again, composer, 0)
        val confirmPasswordTitleColor = colorResource(R.color.neutral_80, composer, 0)
        val confirmPasswordTitleStyle = Extension.h9(notoSans)
        composer.startReplaceGroup(839500261)
        // The confirm label is anchored to the new-password input, following the same chain.
        val refNewPasswordInputChanged = composer.changed(refNewPasswordInput)
        var confirmPasswordLabelConstraints = composer.rememberedValue()
        if (refNewPasswordInputChanged || confirmPasswordLabelConstraints === Composer.Empty) {
            confirmPasswordLabelConstraints = ConfirmPasswordLabelConstraints(refNewPasswordInput)
            composer.updateRememberedValue(confirmPasswordLabelConstraints)
        }
        composer.endReplaceGroup()
        Text(confirmPasswordTitleText, scope.constrainAs(Modifier, refConfirmPasswordTitle, confirmPasswordLabelConstraints as ConstrainScope.() -> Unit), confirmPasswordTitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, confirmPasswordTitleStyle, composer, 0, 0, 65528)

        val confirmPasswordModifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth()
        composer.startReplaceGroup(839512404)
        val refConfirmPasswordTitleChanged = composer.changed(refConfirmPasswordTitle)
        var confirmPasswordFieldConstraints = composer.rememberedValue()
        if (refConfirmPasswordTitleChanged || confirmPasswordFieldConstraints === Composer.Empty) {
            confirmPasswordFieldConstraints = ConfirmPasswordFieldConstraints(refConfirmPasswordTitle)
            composer.updateRememberedValue(confirmPasswordFieldConstraints)
        }
        composer.endReplaceGroup()
        // The confirm field mirrors the new-password field in width, padding, keyboard type and
        // masking rule.
        val constrainedConfirmPasswordModifier = scope.constrainAs(confirmPasswordModifier, refConfirmPasswordInput, confirmPasswordFieldConstraints as ConstrainScope.() -> Unit)
        val confirmPassword = confirmPasswordState.value
        val confirmPasswordPlaceholder = stringResource(R.string.plz_new_password_again, composer, 0)
        val confirmPasswordTransformation = if (confirmPasswordVisible.value) VisualTransformation.None else PasswordVisualTransformation()
        val confirmPasswordOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
        composer.startReplaceGroup(839539151)
        val confirmPasswordImeChanged = composer.changedInstance(focusManager)
        var confirmPasswordImeAction = composer.rememberedValue()
        if (confirmPasswordImeChanged || confirmPasswordImeAction === Composer.Empty) {
            confirmPasswordImeAction = ConfirmPasswordImeAction(focusManager)
            composer.updateRememberedValue(confirmPasswordImeAction)
        }
        composer.endReplaceGroup()
        val confirmPasswordActions = KeyboardActions(onDone = confirmPasswordImeAction as KeyboardActionScope.() -> Unit)
        val confirmPasswordIsError = !confirmPasswordValid.value
        composer.startReplaceGroup(839547748)
        var confirmPasswordToggle = composer.rememberedValue()
        if (confirmPasswordToggle === Composer.Empty) {
            confirmPasswordToggle = ConfirmPasswordVisibilityToggle(confirmPasswordVisible)
            composer.updateRememberedValue(confirmPasswordToggle)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(839543186)
        var confirmPasswordChange = composer.rememberedValue()
        if (confirmPasswordChange === Composer.Empty) {
            confirmPasswordChange = ConfirmPasswordChange(confirmPasswordValid, confirmPasswordState)
            composer.updateRememberedValue(confirmPasswordChange)
        }
        composer.endReplaceGroup()
        ParklaneInputTextField(constrainedConfirmPasswordModifier, confirmPassword, 12, confirmPasswordIconId, confirmPasswordToggle as () -> Unit, confirmPasswordTransformation, confirmPasswordPlaceholder, null, confirmPasswordIsError, confirmPasswordOptions, confirmPasswordActions, confirmPasswordChange as (String) -> Unit, composer, 24960, 48, 128)
        composer.startReplaceGroup(839552465)
        // This is the same optional error line as the other fields, placed under the confirm
        // input.
        if (!confirmPasswordValid.value) {
            val errorText = confirmPasswordError.value
            val errorColor = colorResource(R.color.red, composer, 0)
            val errorStyle = Extension.h10(notoSans)
            composer.startReplaceGroup(839561330)
            val refChanged = composer.changed(refConfirmPasswordInput)
            var errorConstraints = composer.rememberedValue()
            if (refChanged || errorConstraints === Composer.Empty) {
                errorConstraints = ConfirmPasswordErrorConstraints(refConfirmPasswordInput)
                composer.updateRememberedValue(errorConstraints)
            }
            composer.endReplaceGroup()
            Text(errorText, scope.constrainAs(Modifier, refConfirmPasswordError, errorConstraints as ConstrainScope.() -> Unit), errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, errorStyle, composer, 0, 0, 65528)
        }
        composer.endReplaceGroup()

        // Confirm button
        val confirmText = stringResource(R.string.confirm, composer, 0)
        val confirmModifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth()
        composer.startReplaceGroup(839577920)
        // The button is the last link of the chain, anchored to the confirm-password input.
        val refConfirmPasswordInputChanged = composer.changed(refConfirmPasswordInput)
        var confirmButtonConstraints = composer.rememberedValue()
        if (refConfirmPasswordInputChanged || confirmButtonConstraints === Composer.Empty) {
            confirmButtonConstraints = ConfirmButtonConstraints(refConfirmPasswordInput)
            composer.updateRememberedValue(confirmButtonConstraints)
        }
        composer.endReplaceGroup()
        val constrainedConfirmModifier = scope.constrainAs(confirmModifier, refConfirmButton, confirmButtonConstraints as ConstrainScope.() -> Unit)
        composer.startReplaceGroup(839594256)
        // The click handler is rebuilt when the focus manager instance or positiveAction is
        // reported changed. The nine state holders it captures are remembered and need no key.
        val confirmChanged = composer.changedInstance(focusManager) or composer.changed(positiveAction)
        var confirmClick = composer.rememberedValue()
        if (confirmChanged || confirmClick === Composer.Empty) {
            // The handler gets all three text states together with their valid and error states.
            // It holds everything needed to read the typed values and update each field's
            // validity, while positiveAction takes three strings.
            confirmClick = ConfirmClick(focusManager, positiveAction, oldPasswordState, oldPasswordValid, oldPasswordError, newPasswordState, newPasswordValid, newPasswordError, confirmPasswordState, confirmPasswordValid, confirmPasswordError)
            composer.updateRememberedValue(confirmClick)
        }
        composer.endReplaceGroup()
        // The button receives no field values itself. Everything the click needs reaches it
        // through the remembered ConfirmClick.
        ParklanePrimaryBtn(confirmText, constrainedConfirmModifier, null, null, true, null, null, null, false, confirmClick as () -> Unit, composer, 24576, 492)
        // This closes the outer sheet group opened before the focus setup, so the helpers check
        // below runs outside it.
        composer.endReplaceGroup()
        // Example: if the previous run recorded hash H and this run's declarations leave the same
        // H, no side effect is scheduled. Any difference schedules onHelpersChanged to run after
        // the composition is applied.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onHelpersChanged, composer, 6)
        }
        // This closes the trace section opened at the top of the run.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
