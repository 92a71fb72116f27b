/*
 * Builds the account registration screen inside a constraint layout scope: a background image, a
 * back arrow, the form, a next-step button and two animated bottom dialogs for date and address.
 * Each composition resets the scope, creates fresh references and attaches every child to its
 * constraints. A side effect then turns the scope's container into a raw constraint set. The field
 * values live in mutable states owned by the caller, shared by the form, the dialogs and the
 * button's check. Pressing the button validates the current values and, only if they pass, builds
 * a registration body for the next-step callback.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.body.RegisterBody
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * The constructor captures state holders rather than plain values, so the button's click handler
 * reads whatever the user has entered by the time it is pressed, not what was there when the
 * content was built.
 */
class RegisterAccountConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val backAction: () -> Unit,
    val focusManager: FocusManager,
    val nextStepAction: (RegisterBody) -> Unit,
    val mobile: String,
    val focusRequester: FocusRequester,
    val scanCodeAction: () -> Unit,
    val nameIsRegex: MutableState<Boolean>,
    val nameErrorMsg: MutableState<String?>,
    val name: MutableState<String>,
    val birthday: MutableState<String>,
    val birthdayIsRegex: MutableState<Boolean>,
    val birthdayErrorMsg: MutableState<String?>,
    val showDateDialog: MutableState<Boolean>,
    val gender: MutableState<String>,
    val genderIsRegex: MutableState<Boolean>,
    val genderErrorMsg: MutableState<String?>,
    val address: MutableState<String>,
    val addressIsRegex: MutableState<Boolean>,
    val addressErrorMsg: MutableState<String?>,
    val showAddressDialog: MutableState<Boolean>,
    val email: MutableState<String>,
    val emailIsRegex: MutableState<Boolean>,
    val emailErrorMsg: MutableState<String?>,
    val hasAdditionalSerialNum: MutableState<Boolean>,
    val additionalSerialNumIsRegex: MutableState<Boolean>,
    val additionalSerialNum: MutableState<String>,
    val additionalSerialNumErrorMsg: MutableState<String?>,
    val cityCode: MutableState<String>,
    val zipCode: MutableState<String>,
    val citiesDistricts: ArrayList<String>
) {
    @Composable
    operator fun invoke() {
        // Marks the content as recomposed so the layout measures again
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            // Content is recorded as the composition source only while the source is still
            // unknown, so a source that is already set is never overwritten here.
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first lets this pass start with no constraints left over from the previous one
        // before new references are made.
        scope.reset()
        // The six references are destructured by position, so each name gets its component in this
        // order and is used for exactly one child below.
        val (back_bg_img, back_arrow, form_layout, footer_layout, date_dialog, address_dialog) = scope.createRefs()
        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_a),
            contentDescription = null,
            modifier = with(scope) { Modifier.fillMaxWidth().constrainAs(back_bg_img, BackgroundConstraints) },
            contentScale = ContentScale.Crop
        )
        // The arrow is constrained first and then set to 8 dp wide and made clickable, so tapping
        // it runs the caller's back action.
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = with(scope) { Modifier.constrainAs(back_arrow, BackArrowConstraints) }.width(8.dp).clickable {
                backAction()
            }
        )

        // Providing null for the overscroll configuration turns off the overscroll effect for
        // everything the form composes beneath it.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // The form gets the neighbouring references so its constraints can point at them, and
            // it gets the same state holders that the button validates and the dialogs change.
            RegisterAccountFormContent(
                scope = scope,
                form_layout = form_layout,
                back_arrow = back_arrow,
                footer_layout = footer_layout,
                focusRequester = focusRequester,
                focusManager = focusManager,
                scanCodeAction = scanCodeAction,
                nameIsRegex = nameIsRegex,
                nameErrorMsg = nameErrorMsg,
                name = name,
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
                additionalSerialNum = additionalSerialNum,
                additionalSerialNumErrorMsg = additionalSerialNumErrorMsg
            )
        }

        // isActive is always true, so the button can always be pressed. On click, isRightInfo
        // receives the focus manager plus every value, error message and regex flag as read at
        // that moment, and the body is only built when it returns true.
        ParklanePrimaryBtn(
            text = stringResource(id = R.string.next_step),
            modifier = with(scope) {
                // The navigation bar height is added as bottom padding on top of the fixed 12 dp
                // top padding and 20 dp side padding.
                Modifier.padding(
                    start = 20.dp,
                    top = 12.dp,
                    end = 20.dp,
                    bottom = Extension.navigationBarHeight
                ).constrainAs(footer_layout, NextButtonConstraints)
            },
            isActive = true,
            onClick = {
                if (isRightInfo(
                        focusManager = focusManager,
                        name = name.value,
                        nameErrorMsg = nameErrorMsg.value,
                        nameIsRegex = nameIsRegex.value,
                        birthday = birthday.value,
                        birthdayErrorMsg = birthdayErrorMsg.value,
                        birthdayIsRegex = birthdayIsRegex.value,
                        gender = gender.value,
                        genderErrorMsg = genderErrorMsg.value,
                        genderIsRegex = genderIsRegex.value,
                        cityCode = cityCode.value,
                        zipCode = zipCode.value,
                        addressErrorMsg = addressErrorMsg.value,
                        addressIsRegex = addressIsRegex.value,
                        email = email.value,
                        emailErrorMsg = emailErrorMsg.value,
                        emailIsRegex = emailIsRegex.value,
                        hasAdditionalSerialNum = hasAdditionalSerialNum.value,
                        additionalSerialNum = additionalSerialNum.value,
                        additionalSerialNumErrorMsg = additionalSerialNumErrorMsg.value,
                        additionalSerialNumIsRegex = additionalSerialNumIsRegex.value
                    )
                ) {
                    // The postcode is the plain string join of city code and zip code, for example
                    // "10" and "123" give "10123". The mobile number comes from the constructor,
                    // not from form state.
                    nextStepAction(
                        RegisterBody(
                            name = name.value,
                            birthday = birthday.value,
                            mobile = mobile,
                            gender = gender.value,
                            postcode = cityCode.value + zipCode.value,
                            email = email.value,
                            hasAdditionalSerial = hasAdditionalSerialNum.value,
                            additionalSerialNum = additionalSerialNum.value
                        )
                    )
                }
            }
        )

        // Both dialogs share one shape: visibility comes from a check on the state holder, and the
        // height is 40% of the screen height taken as dp. For example, a screen height of 800
        // gives 320 dp. Each fades in and out over 500 ms.
        AnimatedVisibility(
            visible = isShowDateDialog(showDateDialog),
            modifier = with(scope) {
                Modifier.padding(
                    bottom = Extension.navigationBarHeight
                ).height(
                    (Extension.screenHeight * 0.4).dp
                ).constrainAs(date_dialog, DateDialogConstraints)
            },
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500))
        ) {
            // The dialog gets the birthday and visibility holders themselves, so any change it
            // makes reaches the form and the visibility check above.
            DateDialogContent(
                birthday,
                showDateDialog
            )
        }

        AnimatedVisibility(
            visible = isShowAddressDialog(showAddressDialog),
            modifier = with(scope) {
                Modifier.padding(
                    bottom = Extension.navigationBarHeight
                ).height(
                    (Extension.screenHeight * 0.4).dp
                ).constrainAs(address_dialog, AddressDialogConstraints)
            },
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500))
        ) {
            // The address dialog gets the city list together with the city code, zip code, address
            // and visibility holders. The button later joins the city code and zip code into the
            // postcode.
            AddressDialogContent(
                citiesDistricts = citiesDistricts,
                cityCode = cityCode,
                zipCode = zipCode,
                showAddressDialog = showAddressDialog,
                address = address
            )
        }

        // The first pass seeds both sets directly; later passes send the new set through the channel
        SideEffect {
            // SideEffect runs after the composition has been applied, so the set is built from the
            // scope's container object as this pass has just declared it.
            val newState = RawConstraintSet(scope.containerObject.clone())
            // If either side is still null, both are overwritten, even when the other side already
            // held a set.
            if (start.value == null || end.value == null) {
                start.value = newState
                // end takes start's new value, so after this branch both holders hold the same
                // set.
                end.value = start.value
            } else {
                // trySend does not suspend, which matters because SideEffect cannot suspend. Its
                // result is ignored, so a set the channel refuses is not retried.
                channel.trySend(newState)
            }
        }
    }
}
