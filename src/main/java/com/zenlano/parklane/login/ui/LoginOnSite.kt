/*
 * Shows a password entry screen for a returning user. A constraint layout stacks a background
 * image, a back arrow, a title and a description, a password field and a forgot-password link,
 * with a next button at the bottom. The typed password and a show/hide flag are remembered state.
 * The field writes each edit into the password, the eye icon flips the flag, and the next button
 * clears focus and then passes the current password to nextStepAction. The three callbacks are the
 * screen's only outputs, so navigation is left to the caller.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension.autoCloseKeyboard
import com.zenlano.parklane.util.Extension.h6
import com.zenlano.parklane.util.Extension.h8
import com.zenlano.parklane.util.Extension.navigationBarHeight

@Composable
fun LoginOnSite(
    backAction: () -> Unit,
    forgetAction: () -> Unit,
    nextStepAction: (String) -> Unit,
) {
    // This requester is attached to the password field through the focusRequester modifier, and
    // the effect below uses it to put focus in the field.
    val focusRequester = FocusRequester()
    // The effect is keyed on Unit, so it runs once when the screen enters composition and not on
    // later recompositions, such as each keystroke.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    val focusManager = LocalFocusManager.current
    // The remembered text survives recomposition and starts empty, so the next button starts
    // disabled.
    var password by remember { mutableStateOf("") }
    // This one flag drives both the eye icon and the visual transformation, so they always agree:
    // false shows the closed eye and masks the text.
    var isPwdShow by remember { mutableStateOf(false) }
    val eye = if (isPwdShow) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close
    // The bottom padding comes before fillMaxSize, so the bottom-anchored link and button are laid
    // out above the navigation bar inset.
    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = navigationBarHeight)
            .fillMaxSize()
            .autoCloseKeyboard()
    ) {
        val (bg, back, title, desc, passwordEdt, tip, forgetPwd, nextBtn) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_a),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bg) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(back) {
                    top.linkTo(parent.top, margin = 24.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                }
                .padding(8.dp)
                .clickable { backAction.invoke() },
        )
        Text(
            text = stringResource(id = R.string.welcome_back_enter_password_title),
            modifier = Modifier.constrainAs(title) {
                // The title is linked to the back arrow's bottom, and the description and field
                // chain below it, so moving the arrow shifts all three.
                top.linkTo(back.bottom, margin = 32.dp)
                start.linkTo(parent.start, margin = 20.dp)
            },
            color = colorResource(id = R.color.neutral),
            style = h6(NotoSansMedium)
        )
        Text(
            text = stringResource(id = R.string.welcome_back_enter_password_description),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(desc) {
                    top.linkTo(title.bottom, margin = 8.dp)
                    centerHorizontallyTo(parent)
                    // fillToConstraints makes the width span the parent-centred constraints, and
                    // the 20dp horizontal padding then insets the text on both sides.
                    width = Dimension.fillToConstraints
                },
            color = colorResource(id = R.color.neutral_80),
            style = h8(NotoSans)
        )
        // This is a controlled field: password changes only through onValueChange, and maxLength
        // 12 is passed along as the field's length limit.
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(passwordEdt) {
                    top.linkTo(desc.bottom, margin = 20.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                }
                .focusRequester(focusRequester),
            value = password,
            maxLength = 12,
            trailingIconRes = eye,
            onTrailingIconClick = {
                isPwdShow = !isPwdShow
            },
            visualTransformation = if (isPwdShow) VisualTransformation.None else PasswordVisualTransformation(),
            hint = stringResource(R.string.plz_enter_password),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
            onValueChange = {
                password = it
            },
        )
        Text(
            text = stringResource(id = R.string.forget_password),
            modifier = Modifier
                .constrainAs(forgetPwd) {
                    // The link is anchored 16dp above the next button, not below the field, so it
                    // follows the bottom-pinned button whatever the screen height.
                    bottom.linkTo(nextBtn.top, margin = 16.dp)
                    centerHorizontallyTo(parent)
                }
                .clickable {
                    forgetAction.invoke()
                },
            color = colorResource(id = R.color.neutral_80),
            textDecoration = TextDecoration.Underline,
            style = h8(NotoSans)
        )
        // The enable flag is true only when the password has at least one non-whitespace
        // character, so an empty or spaces-only entry never enables it.
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.next_step),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(nextBtn) {
                    // This 12dp margin is measured from the layout's bottom, which already sits
                    // above the navigation bar padding.
                    bottom.linkTo(parent.bottom, margin = 12.dp)
                    centerHorizontallyTo(parent)
                    width = Dimension.fillToConstraints
                },
            enable = password.isNotBlank()
        ) {
            // Focus is cleared before the callback, so the field loses focus before the caller
            // acts on the password.
            focusManager.clearFocus()
            nextStepAction.invoke(password)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LoginOnSitePreview() {
    // The preview passes no-op callbacks, so taps do nothing, while the field, the eye toggle and
    // the enable state can still be tried.
    LoginOnSite(backAction = {}, nextStepAction = {}, forgetAction = {})
}
