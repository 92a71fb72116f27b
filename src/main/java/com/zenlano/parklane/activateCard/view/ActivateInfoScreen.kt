/*
 * Draws the screen where a serial number is typed or scanned to activate a card.
 * ActivateInfoScreen is built with the focus manager, focus requester, result launcher and a
 * MutableState holding the serial number. Its invoke composable fills the screen with a
 * ConstraintLayout holding a background, a close icon, a hint, the input field and the activate
 * button. The serial-number state is shared: the field shows it and writes edits back, and the
 * button reads it for its enabled flag and passes it to its click action.
 */
package com.zenlano.parklane.activateCard.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavBackStackEntry

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * The caller owns serialNum, and this one state object goes to the change handler and the activate
 * action, so a value written to it elsewhere also appears in the field.
 */
class ActivateInfoScreen(
    private val focusManager: FocusManager,
    private val activity: ActivateCardActivity,
    private val focusRequester: FocusRequester,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val serialNum: MutableState<String>
) {

    /**
     * scope and entry are not read here.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ConstraintLayout(
            modifier = Extension
                .autoCloseKeyboard(Modifier.fillMaxSize())
        ) {
            // hint is constrained against closeBtn and input against hint, so moving the close
            // icon also moves the hint and the field below it.
            val (bg, closeBtn, hint, input, btn) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.img_bg_shadow_store),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(bg, ConstrainTopCenterFill),
                contentScale = ContentScale.Crop
            )

            // The first padding keeps the icon below the status bar and is applied before
            // constrainAs, so it counts toward the constrained size.
            Image(
                painter = painterResource(id = R.drawable.icon_24_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = Extension.statusBarHeight + 8.dp, end = 8.dp)
                    .constrainAs(closeBtn, ConstrainTopEnd)
                    .padding(8.dp)
                    .clickable(onClick = ClearFocusAndCloseAction(focusManager, activity))
            )

            Text(
                text = stringResource(id = R.string.fill_activation_serial_num),
                modifier = Modifier
                    .constrainAs(hint, ConstrainCloseIcon(closeBtn)),
                color = colorResource(R.color.neutral),
                style = Extension.h6(NotoSansMedium)
            )

            // Reading serialNum.value here recomposes the field on every change, and
            // SerialNumChangeHandler writes edits back to that state.
            ParklaneInputTextField(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .constrainAs(input, ConstrainTitleBelow(hint))
                    .focusRequester(focusRequester),
                value = serialNum.value,
                trailingIconRes = R.drawable.icon_24_scan,
                onTrailingIconClick = ScanActivateCardAction(focusManager, launcher, activity),
                keyboardActions = KeyboardActions(onDone = ClearFocusOnKeyboardDone(focusManager)),
                hint = stringResource(R.string.has_additional_serial_num_hint),
                onValueChange = SerialNumChangeHandler(serialNum)
            )

            // enable is recomputed on each recomposition from serialNum, so an empty or
            // whitespace-only serial such as "  " keeps the button disabled.
            ParklanePrimaryBtn(
                btnText = stringResource(id = R.string.activate_now),
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = Extension.navigationBarHeight)
                    .constrainAs(btn, ConstrainBottomCenter),
                onClickAction = TurnOnSerialNumAction(activity, serialNum),
                enable = serialNum.value.isNotBlank()
            )
        }
    }
}
