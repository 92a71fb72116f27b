/*
 * Composable body of a change-email bottom sheet laid out with ConstraintLayout. On each
 * composition it resets the constraint scope, creates one reference per child, and attaches
 * constraint objects to a close button, a title, an email field, an optional error text, a confirm
 * button and a bottom spacer. The email text, validity flag and error message are MutableState
 * holders that the field, click and confirm handlers share, so writes to them drive recomposition.
 * A launch effect receives the focus requester, and the close, keyboard and confirm handlers
 * receive the focus manager. If the set of constraint helpers changes, a side effect notifies the
 * caller after composition.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * Holds what the sheet needs from its caller. The MutableState fields are shared, so writes made
 * by the handlers here are visible to the caller that created them.
 */
class ChangeEmailBottomSheetContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val focusRequester: FocusRequester,
    val focusManager: FocusManager,
    val closeAction: () -> Unit,
    val positiveAction: (String) -> Unit,
    val isKeyboardOpen: Boolean,
    val isRegex: MutableState<Boolean>,
    val errorMsg: MutableState<String>,
    val email: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Marks the content as recomposed so the measure policy runs again
        contentTracker.value = Unit
        // The helper hash is taken before reset, so the end of invoke can tell whether this
        // composition changed the helper set.
        val helpers = scope.helpersHashCode
        // Clears the references from the previous composition. createRefs must come after this, so
        // the refs are rebuilt in the same order each time.
        scope.reset()
        val (
            closeBtnRef,
            titleRef,
            emailRef,
            errorMsgRef,
            confirmBtnRef,
            frameBarrierRef,
        ) = scope.createRefs()
        // This barrier runs along the top of the spacer's reference. It is passed into the confirm
        // button's constraint, so the button can be positioned relative to the spacer.
        val topBarrier = scope.createTopBarrier(frameBarrierRef)

        // The effect is keyed on Unit, so it starts once when this content enters composition and
        // is not restarted by later recompositions.
        LaunchedEffect(Unit, effect = ChangeEmailBottomSheetFocusEffect(focusRequester))

        IconBtnRounded(
            modifier = scope.constrainAs(
                Modifier.wrapContentSize(),
                closeBtnRef,
                ChangeEmailBottomSheetCloseConstraint(titleRef)
            ),
            icon = R.drawable.icon_24_close_grey,
            backgroundColor = R.color.transparent,
            paddingValue = 8.dp,
            onClickAction = ChangeEmailBottomSheetCloseAction(
                focusManager,
                closeAction
            )
        )
        Text(
            text = stringResource(
                R.string.change_email
            ),
            modifier = scope.constrainAs(
                Modifier,
                titleRef,
                ChangeEmailBottomSheetTitleConstraint(emailRef)
            ),
            color = colorResource(R.color.neutral),
            style = Extension.h6(notoSansMedium)
        )

        // clickable and focusRequester are chained after constrainAs, so they wrap the constrained
        // modifier. The focus requester used here is the same one the launch effect receives.
        ParklaneInputTextField(
            modifier = scope.constrainAs(
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                emailRef,
                ChangeEmailBottomSheetEmailConstraint(confirmBtnRef)
            )
                .clickable(
                    onClick = ChangeEmailBottomSheetEmailClick(
                        isRegex,
                        errorMsg
                    )
                )
                .focusRequester(focusRequester),
            text = email.value,
            hint = stringResource(R.string.email_hint),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = ChangeEmailBottomSheetImeAction(focusManager)
            ),
            isError = isRegex.value.not(),
            onValueChange = ChangeEmailBottomSheetEmailChange(
                isRegex,
                email
            )
        )

        // The error text is composed only while the input is marked invalid. The field's isError
        // reads the same flag, so both change together.
        if (isRegex.value.not()) {
            Text(
                text = errorMsg.value,
                modifier = scope.constrainAs(
                    Modifier,
                    errorMsgRef,
                    ChangeEmailBottomSheetErrorConstraint(emailRef)
                ),
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }

        // The button is always enabled. Its action receives the email, validity flag and error
        // message states along with the focus manager.
        ParklanePrimaryBtn(
            text = stringResource(R.string.confirm),
            modifier = scope.constrainAs(
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                confirmBtnRef,
                ChangeEmailBottomSheetConfirmConstraint(topBarrier)
            ),
            enabled = true,
            onClickAction = ChangeEmailBottomSheetConfirmAction(
                focusManager,
                positiveAction,
                email,
                isRegex,
                errorMsg
            )
        )

        // The spacer is the height of the navigation bar and is composed only while the keyboard
        // is closed. Its reference is still created every time, because createRefs runs
        // unconditionally above.
        if (isKeyboardOpen.not()) {
            Spacer(
                modifier = scope.constrainAs(
                    Modifier.height(Extension.navigationBarHeight),
                    frameBarrierRef,
                    ChangeEmailBottomSheetSpacerConstraint
                )
            )
        }

        // The hash is compared with the value taken at the start. For example, if a barrier added
        // or removed in this pass changes the hash, onHelpersChanged is scheduled to run once this
        // composition is applied.
        if (scope.helpersHashCode != helpers) {
            SideEffect(onHelpersChanged)
        }
    }
}
