/*
 * Shows a confirmation screen for transferring points: the amount and recipient sit in a white
 * card, and the user must type a password before the bottom button is enabled. Four remembered
 * states drive the screen: the password text, whether it is shown in clear, a flag that is true
 * while no error is shown, and the error message. The flag and message are handed to the focus
 * listener, the change handler, the confirm action and ApiErrorHandler, which runs again whenever
 * a new apiException arrives. The caller supplies backAction for the arrow and transferAction,
 * which the confirm action receives along with the password state.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import androidx.constraintlayout.compose.ChainStyle
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.autoCloseKeyboard

/**
 * quantity is the displayed amount, mobile and name fill the recipient line, and a non-null
 * apiException triggers the error handling effect below.
 */
@Composable
fun TransactionConfirm(
    quantity: Long,
    mobile: String,
    name: String,
    apiException: ApiException? = null,
    backAction: () -> Unit,
    transferAction: (String) -> Unit
) {
    // Read as state, so the layout recomposes and the bottom padding is recomputed each time the
    // keyboard opens or closes.
    val keyboardVisible by Extension.keyboardAsState()

    // With the keyboard open no inset is added; otherwise the bottom-linked button is lifted by
    // the navigation bar height, so it is not drawn under that bar.
    val safePadding: Dp = if (keyboardVisible) {
        0.dp
    } else {
        Extension.getNavigationBarHeight()
    }

    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = safePadding)
            .fillMaxSize()
            .autoCloseKeyboard()
    ) {
        // Passed to the back arrow, the keyboard Done action and the confirm action.
        val focusManager = LocalFocusManager.current

        // Recreated on every composition; focus is only requested once on first entry
        val focusRequester = FocusRequester()

        // Keyed on Unit, so it runs once when the screen enters composition and places the cursor
        // in the password field.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        // Survives recomposition; starting empty keeps the confirm button disabled until something
        // other than whitespace is typed.
        val text = remember {
            mutableStateOf("")
        }

        // false masks the password; this one flag picks both the eye icon and the visual
        // transformation, so the two always match.
        val visual = remember {
            mutableStateOf(false)
        }

        val icon = if (visual.value) {
            R.drawable.icon_24_eye_open
        } else {
            R.drawable.icon_24_eye_close
        }

        // Starts true, so isError is false and the field opens without error styling; false marks
        // a failed check.
        val focus = remember {
            mutableStateOf(true)
        }

        // Starts empty, so the error Text shows nothing on entry.
        val error = remember {
            mutableStateOf("")
        }

        // Launched again whenever a different apiException is passed; it also runs once on entry,
        // with null when the caller has no error.
        LaunchedEffect(key1 = apiException) {
            ApiErrorHandler(apiException, focus, error).invoke()
        }

        val (title, nameTitle, password, passwordIcon, confirm) = createRefs()
        // The barrier sits at whichever of the error text and the button reaches higher, and it is
        // handed to the password field's constraint together with the focus flag.
        val safeArea = createTopBarrier(passwordIcon, confirm)

        // The status bar padding comes before constrainAs, so the arrow starts below the status
        // bar; the 8 dp after it surrounds the clickable icon.
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .padding(top = Extension.getStatusBarHeight())
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .padding(8.dp)
                .clickable(onClick = ClearFocusAndBackAction(focusManager, backAction)),
        )

        // The outer 20 dp horizontal padding lies outside the white background and the inner 20 dp
        // inside it, so the card is inset from the screen edges and its content from the card
        // edges.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(
                    color = colorResource(R.color.white)
                )
                .padding(20.dp)
                .constrainAs(nameTitle) {
                    start.linkTo(parent.start)
                    top.linkTo(title.bottom)
                }
        ) {
            val (tvConfirm, ivPoint, tvAmount, div, ivArrow, tvTransitTo) = createRefs()
            // Keeps the point icon and the amount side by side as one group.
            createHorizontalChain(ivPoint, tvAmount, chainStyle = ChainStyle.Packed)
            Text(
                modifier = Modifier.constrainAs(tvConfirm) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
                text = stringResource(id = R.string.confirm_transaction_info),
                color = colorResource(id = R.color.neutral),
                style = Extension.h10(NotoSansLight),
            )
            // Its constraint is built against tvAmount, the other member of the packed chain.
            Image(
                modifier = Modifier.constrainAs(ivPoint, TvPointConstraint(tvAmount)),
                painter = painterResource(id = R.drawable.icon_28_point),
                contentDescription = null,
            )
            // Only values of 1000 or more are grouped; 999 stays "999".
            Text(
                modifier = Modifier.constrainAs(tvAmount) { top.linkTo(tvConfirm.bottom, 4.dp) },
                text = if (quantity >= 1000L) Extension.thousands(quantity.toInt()) else quantity.toString(),
                color = colorResource(id = R.color.brand_brown),
                style = Extension.h2(NotoSans),
            )
            // Spans the card width and is centred on the arrow's vertical middle, so the line
            // appears to pass behind the arrow.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .constrainAs(div) { centerVerticallyTo(ivArrow) }
                    .background(colorResource(id = R.color.neutral_10))
            )
            // The white padded background covers the divider's middle.
            Image(
                modifier = Modifier
                    .constrainAs(ivArrow, ConstrainBelowTvTransferPoint(tvAmount))
                    .background(colorResource(id = R.color.white))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                painter = painterResource(id = R.drawable.icon_24_double_arrow_down),
                contentDescription = null,
            )
            // Fills the transit_to string with mobile as the first argument and name as the
            // second.
            Text(
                modifier = Modifier.constrainAs(tvTransitTo) {
                    top.linkTo(ivArrow.bottom)
                    centerHorizontallyTo(parent)
                },
                text = stringResource(R.string.transit_to, mobile, name),
                color = colorResource(id = R.color.brand_brown),
                style = Extension.h8(NotoSans),
            )
        }

        // The focusRequester modifier links this field to the request made on first entry; the
        // focus listener and the change handler both receive the shared focus flag.
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(password, PasswordBarrierConstraint(safeArea, focus))
                .focusRequester(focusRequester)
                // The flag drives both the error text visibility and the error style of the field.
                // Gaining focus clears any earlier message.
                .onFocusChanged(PasswordFocusListener(focus, error)),
            value = text.value,
            12,
            trailingIconRes = icon,
            onTrailingIconClick = TogglePwdShowAction(visual),
            visualTransformation = if (visual.value) {
                // Revealed: characters are drawn as typed.
                VisualTransformation.None
            } else {
                // Masked: each character is drawn as a bullet.
                PasswordVisualTransformation()
            },
            hint = stringResource(id = R.string.plz_enter_password_with_hint),
            isError = !focus.value,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = KeyboardDoneAction(focusManager)),
            onValueChange = PwdChangeAction(focus, text),
        )

        // Constrained through the passwordIcon reference, relative to the button and the focus
        // flag; an empty message leaves no visible text.
        Text(
            text = error.value,
            color = colorResource(R.color.red),
            style = Extension.h10(NotoSans),
            modifier = Modifier
                // The error message is only shown while the password check has failed
                .constrainAs(passwordIcon, PwdErrorConstraints(confirm, focus)),
        )


        // Enabled only when the password is not blank, so whitespace-only input cannot be sent.
        // On click the password is checked first; only a valid one is passed to transferAction.
        ParklanePrimaryBtn(
            btnText = stringResource(id = R.string.confirm_transaction),
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .constrainAs(confirm) {
                    // Pinned to the bottom, so safePadding alone sets its distance from the
                    // screen's lower edge.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            enable = text.value.isNotBlank(),
            onClickAction = ConfirmPwdAction(focusManager, transferAction, text, focus, error)
        )
    }

}

/**
 * Renders the screen with 1000 points, which takes the thousands grouping branch, and with no
 * error.
 */
@Preview(showBackground = true)
@Composable
fun TransactionConfirmPreview() {
    TransactionConfirm(
        quantity = 1000,
        mobile = "0900123456",
        name = "王小明",
        apiException = null,
        backAction = {

        },
        transferAction = {},
    )
}
