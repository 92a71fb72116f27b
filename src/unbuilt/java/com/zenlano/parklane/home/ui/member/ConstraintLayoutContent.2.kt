/*
 * Composes a change-email form inside a ConstraintLayout scope: a close button, a title, an email
 * field, an error line that appears only on failed validation, a confirm button and, while the
 * keyboard is closed, a bottom spacer. Each composition resets the scope, creates fresh references
 * and constrains every child through small constraint objects, most of which receive a
 * neighbouring reference. The regex, error-message and email states are shared by the field, the
 * error line and the confirm action. After composition, a side effect hands the built constraints
 * to the start and end states or to the channel.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

internal class ChangeEmailSheetConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val closeAction: () -> Unit,
    private val positiveAction: (String) -> Unit,
    private val isKeyboardOpen: Boolean,
    private val isRegexState: MutableState<Boolean>,
    private val errorMsgState: MutableState<String>,
    private val emailState: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written on every composition, so anything reading this shared state sees that the
        // content ran again.
        contentTracker.value = Unit
        // Only the first run switches the source from Unknown to Content; any other value is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope before new references are created, so each composition builds its
        // constraints from scratch instead of adding to the previous ones.
        scope.reset()
        // constrainAs is a member extension of the layout scope
        with(scope) {
            // Six refs in a fixed order; error_container is constrained only while the error text
            // is shown.
            val (
                ic_close_container,
                title_container,
                edit_container,
                error_container,
                button_container,
                bottom_spacer
            ) = scope.createRefs()
            // Barrier along the spacer's top, which the confirm button is constrained to; the
            // spacer itself exists only while the keyboard is closed.
            val topBarrier = scope.createTopBarrier(bottom_spacer)

            // Keyed on Unit, so the focus request starts once when this content enters
            // composition, not on each recomposition.
            LaunchedEffect(key1 = Unit, block = RequestFocusOnStart(focusRequester = focusRequester))

            // The close button is constrained against the title reference, and its click goes
            // through CloseIconClick with the focus manager.
            IconBtnRounded(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(ic_close_container, ConstrainCloseIcon(ic_close_container = title_container)),
                iconId = R.drawable.icon_24_close_grey,
                backgroundColorId = R.color.transparent,
                padding = 8.dp,
                onClick = CloseIconClick(focusManager = focusManager, closeAction = closeAction)
            )

            Text(
                text = stringResource(id = R.string.change_email),
                modifier = Modifier.constrainAs(
                    title_container, ConstrainTitle(title_container = edit_container)
                ),
                color = colorResource(id = R.color.neutral),
                style = Extension.h6(font = NotoSansMedium)
            )
            // Typing goes through SetEmailValue, which sets the regex state back to true. For
            // example, after a failed check shows the error icon, one keystroke hides it on the
            // next composition.
            ParklaneInputTextField(
                modifier = Modifier.padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(edit_container, ConstrainEmailField(edit_container = button_container))
                    .clickable(onClick = EmailFieldClick(isRegexState = isRegexState, errorMsgState = errorMsgState))
                    .focusRequester(focusRequester = focusRequester),
                text = emailState.value,
                hint = stringResource(id = R.string.email_hint),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = ClearFocusOnDone(focusManager = focusManager)
                ),
                setText = SetEmailValue(isRegexState = isRegexState, emailState = emailState),
                showErrorIcon = !isRegexState.value
            )

            // Composed only while the regex state is false, and placed 4dp under the field and
            // 20dp from the parent's start by ConstrainEmailError.
            if (!isRegexState.value) {
                Text(
                    modifier = Modifier.constrainAs(
                        error_container, ConstrainEmailError(edt = edit_container)
                    ),
                    text = errorMsgState.value,
                    color = colorResource(id = R.color.red),
                    style = Extension.h10(font = NotoSans)
                )
            }

            // Always enabled; ConfirmClick receives the email, regex and error-message states
            // along with positiveAction.
            ParklanePrimaryBtn(
                modifier = Modifier.padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(
                        button_container, ConstrainConfirmButton(top_barrier = topBarrier)
                    ),
                text = stringResource(id = R.string.confirm),
                enabled = true,
                onCLick = ConfirmClick(
                    focusManager = focusManager,
                    positiveAction = positiveAction,
                    email = emailState,
                    isRegexState = isRegexState,
                    errorMsgState = errorMsgState
                )
            )

            // While the keyboard is open the spacer is left out, so its navigation-bar height is
            // not laid out.
            if (!isKeyboardOpen) {
                Spacer(modifier = Modifier.height(Extension.navigationBarHeight).constrainAs(bottom_spacer, ConstrainSpacer))
            }
        }

        // SideEffect runs after each successful composition, so the snapshot taken here includes
        // every constrainAs call made above.
        SideEffect(
            effect = SyncConstraintSet(scope = scope, start = start, end = end, channel = channel)
        )
    }
}
