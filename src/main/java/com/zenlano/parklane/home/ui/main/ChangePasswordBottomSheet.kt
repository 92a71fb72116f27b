/*
 * Shows a full-screen password-change sheet that slides over a dimmed background, plus a fading
 * success toast that can stay on screen after the sheet has gone. ChangePasswordBottomSheet keeps
 * the toast flag and passes it into the form. The form's remembered field states are shared by
 * reference with the listeners, the submit action and the result handler, so any of them can
 * change what the form shows. The three passwords leave only through positiveAction. The caller's
 * answer comes back as result, and a keyed effect forwards it to ChangePasswordResultHandler
 * together with the toast flag and the old-password error state.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.ui.AlertToast

@Composable
fun ChangePasswordBottomSheet(
    visible: Boolean,
    result: ApiResult<*>? = null,
    closeAction: () -> Unit,
    toastDismissAction: () -> Unit,
    positiveAction: (String, String, String) -> Unit,
) {
    // Kept here rather than inside the sheet so the form can set it while the toast, a sibling,
    // reads it, and so it persists after the sheet's content leaves composition.
    val showChangePasswordSuccessToast = remember { mutableStateOf(false) }
    // The sheet slides in from and out to below, offset by its full height
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(animationSpec = tween(800), initialOffsetY = { it }),
        exit = slideOutVertically(animationSpec = tween(800), targetOffsetY = { it }),
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.black_40))
    ) {
        // When visible turns false, AnimatedVisibility drops this content after the exit slide and
        // takes its remembered field state with it, so reopening the sheet starts with empty
        // fields and no errors.
        ChangePasswordBottomSheetContent(
            result,
            closeAction,
            positiveAction,
            showChangePasswordSuccessToast
        )
    }

    // Driven only by the hoisted flag, not by visible, so closing the sheet does not hide a toast
    // that is already showing.
    AnimatedVisibility(
        visible = showChangePasswordSuccessToast.value,
        enter = fadeIn(animationSpec = tween(800)),
        exit = fadeOut(animationSpec = tween(800)),
        modifier = Modifier.fillMaxSize()
    ) {
        // The dismiss lambda is remembered with toastDismissAction as key, so the same instance is
        // passed on each recomposition until the caller supplies a new callback.
        AlertToast(
            type = AlertType.Success,
            title = R.string.change_success,
            duration = 800L,
            dismissAction = remember(toastDismissAction) {
                {
                    // Clearing the flag starts the fade-out; without it the toast would stay
                    // visible no matter how often the caller's callback runs.
                    showChangePasswordSuccessToast.value = false
                    toastDismissAction.invoke()
                }
            }
        )
    }
}

/**
 * The form of the sheet: old, new and confirm password. ChangePasswordSubmitAction checks the fields
 * before positiveAction runs, and ChangePasswordResultHandler shows the server's answer.
 */
@Composable
fun ChangePasswordBottomSheetContent(
    apiResult: ApiResult<*>?,
    closeAction: () -> Unit,
    positiveAction: (String, String, String) -> Unit,
    showChangePasswordSuccessToast: MutableState<Boolean>
) {
    // The same focusManager is used by the keyboard Done action, the close button and the submit
    // action.
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Runs once when the form enters composition, after the old-password field has attached
    // focusRequester, so the keyboard opens on that field.
    LaunchedEffect(Unit) { requestFocusEffect(focusRequester) }
    // Each field owns four states: its text, whether the text is shown in clear, a validity flag
    // and an error message. The flag starts true, so no field is marked in error and no message
    // row exists until something sets it false.
    val originPwd = remember { mutableStateOf("") }
    val originShow = remember { mutableStateOf(false) }
    val originPwdIsRegex = remember { mutableStateOf(true) }
    val originErrorMsg = remember { mutableStateOf("") }
    val newPwd = remember { mutableStateOf("") }
    val newShow = remember { mutableStateOf(false) }
    val newPwdIsRegex = remember { mutableStateOf(true) }
    val newErrorMsg = remember { mutableStateOf("") }
    val checkPwd = remember { mutableStateOf("") }
    val checkShow = remember { mutableStateOf(false) }
    val checkPwdIsRegex = remember { mutableStateOf(true) }
    val checkErrorMsg = remember { mutableStateOf("") }
    // Keyed on apiResult, so the handler runs once per distinct result and again only when an
    // unequal one arrives; a null result does nothing. The handler object is built and then
    // invoked with the effect's coroutine scope.
    LaunchedEffect(apiResult) {
        apiResult?.let { ChangePasswordResultHandler(it, showChangePasswordSuccessToast, originPwdIsRegex, originErrorMsg)(this) }
    }
    // One KeyboardActions and one KeyboardOptions serve all three fields, so each shows a password
    // keyboard whose Done key calls ClearFocusKeyboardAction.
    val keyboardActions = KeyboardActions(onDone = ClearFocusKeyboardAction(focusManager))
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)

    // with(Extension) puts statusBarHeight and autoCloseKeyboard in scope. The top padding leaves
    // 24dp of the dimmed background showing below the status bar height, and only the top corners
    // are rounded.
    ConstraintLayout(
        modifier = with(Extension) {
            Modifier
                .padding(top = 24.dp + statusBarHeight)
                .fillMaxSize()
                .autoCloseKeyboard()
                .background(colorResource(id = R.color.white), RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
        }
    ) {
        // Thirteen references are created up front; the three error references get constraints
        // only while their Text is composed.
        val (ivClose, tvTitle, tvOriginPwd, edtOriginPwd, tvOriginError, tvNewPwd, tvNewPwdFormat, edtNewPwd,
            tvNewError, tvCheckPwd, edtCheckPwd, tvCheckError, btnConfirm) = createRefs()
        IconBtnRounded(
            modifier = Modifier.constrainAs(ivClose, TopEndToParentConstraint),
            icon = R.drawable.icon_24_close_grey,
            color = R.color.transparent,
            padding = 8.dp,
            onClick = ClearFocusAndCloseAction(focusManager, closeAction)
        )
        Text(
            text = stringResource(id = R.string.change_password),
            modifier = Modifier.constrainAs(tvTitle, TitleToParentConstraint),
            color = colorResource(R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )
        Text(
            text = stringResource(id = R.string.old_password),
            modifier = Modifier.constrainAs(tvOriginPwd, BelowTitleConstraint(tvTitle)),
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )
        // Only this field carries focusRequester, and unlike the other two it sets no maxLength,
        // while the new and confirm passwords are capped at 12 characters. Tapping the eye icon
        // flips originShow, which both swaps the icon and switches between masked and clear text.
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(edtOriginPwd, BelowOriginPwdConstraint(tvOriginPwd))
                .focusRequester(focusRequester),
            value = originPwd.value,
            trailingIconRes = if (originShow.value) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close,
            onTrailingIconClick = ToggleOriginShowAction(originShow),
            visualTransformation = if (originShow.value) VisualTransformation.None else PasswordVisualTransformation(),
            hint = stringResource(R.string.plz_old_password),
            isError = !originPwdIsRegex.value,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onValueChange = OriginPwdTextChangeListener(originPwdIsRegex, originPwd)
        )
        // The message row is composed only while the flag is false. The new-password label below
        // is tied to the field rather than to this row, so nothing shifts when the row appears.
        if (!originPwdIsRegex.value) {
            Text(
                text = originErrorMsg.value,
                modifier = Modifier.constrainAs(tvOriginError, OriginPwdFieldConstraint(edtOriginPwd)),
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        Text(
            text = stringResource(R.string.new_password),
            modifier = Modifier.constrainAs(tvNewPwd, OriginPwdFieldOffsetConstraint(edtOriginPwd)),
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )
        Text(
            text = stringResource(R.string.password_format),
            modifier = Modifier.constrainAs(tvNewPwdFormat, NewPwdLabelStartConstraint(tvNewPwd)),
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )
        // Capped at 12 characters; NewPwdChangeHandler receives this field's validity flag and
        // text.
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(edtNewPwd, NewPwdLabelTopFillConstraint(tvNewPwd)),
            value = newPwd.value,
            maxLength = 12,
            trailingIconRes = if (newShow.value) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close,
            onTrailingIconClick = ToggleNewShow(newShow),
            visualTransformation = if (newShow.value) VisualTransformation.None else PasswordVisualTransformation(),
            hint = stringResource(R.string.plz_enter_new_password),
            isError = !newPwdIsRegex.value,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onValueChange = NewPwdChangeHandler(newPwdIsRegex, newPwd)
        )
        // Same pattern as the old-password field: the message is visible only while newPwdIsRegex
        // is false.
        if (!newPwdIsRegex.value) {
            Text(
                text = newErrorMsg.value,
                modifier = Modifier.constrainAs(tvNewError, ConstrainBelowNewPwdField(edtNewPwd)),
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        // Its constraint receives only the new-password field reference, so the label's position
        // does not depend on whether the error row above is shown.
        Text(
            text = stringResource(R.string.new_password_again),
            modifier = Modifier.constrainAs(tvCheckPwd, ConstrainBelowNewPwdFieldOrdered(edtNewPwd)),
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )
        // Confirmation field, also capped at 12 characters, with its own visibility toggle and
        // validity flag.
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(edtCheckPwd, ConstrainBelowCheckPwdLabel(tvCheckPwd)),
            value = checkPwd.value,
            maxLength = 12,
            trailingIconRes = if (checkShow.value) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close,
            onTrailingIconClick = ToggleCheckShow(checkShow),
            visualTransformation = if (checkShow.value) VisualTransformation.None else PasswordVisualTransformation(),
            hint = stringResource(R.string.plz_new_password_again),
            isError = !checkPwdIsRegex.value,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onValueChange = CheckPwdChangeHandler(checkPwdIsRegex, checkPwd)
        )
        // Shown only while checkPwdIsRegex is false, holding whatever checkErrorMsg was last set
        // to.
        if (!checkPwdIsRegex.value) {
            Text(
                text = checkErrorMsg.value,
                modifier = Modifier.constrainAs(tvCheckError, ConstrainBelowCheckPwdField(edtCheckPwd)),
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        // Always enabled. The submit action receives the text, validity flag and message state of
        // all three fields, so whatever it writes shows up in the error rows, and it alone decides
        // whether positiveAction is called.
        ParklanePrimaryBtn(
            btnText = stringResource(R.string.confirm),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .constrainAs(btnConfirm, ConstrainCheckPwdFieldBottom(edtCheckPwd)),
            enable = true,
            onClickAction = ChangePasswordSubmitAction(
                focusManager, positiveAction,
                originPwd, originPwdIsRegex, originErrorMsg,
                newPwd, newPwdIsRegex, newErrorMsg,
                checkPwd, checkPwdIsRegex, checkErrorMsg
            )
        )
    }
}

/**
 * Renders the sheet open with no result and no-op callbacks, so the toast stays hidden.
 */
@Preview(showBackground = true)
@Composable
fun ChangePasswordBottomSheetPreview() {
    ChangePasswordBottomSheet(true, null, {}, {}, { _, _, _ -> })
}

/**
 * Called from the form's LaunchedEffect; it has to run after the field holding this requester is
 * composed, which an effect guarantees.
 */
internal suspend fun requestFocusEffect(focusRequester: FocusRequester) =
    focusRequester.requestFocus()
