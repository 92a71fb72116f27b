/*
 * Composes the body of an address-change bottom sheet into a ConstraintLayoutScope supplied by the
 * caller, reading and writing several MutableStates that the caller also holds. Each invoke writes
 * contentTracker, records the scope's helper hash, resets the scope, then lays out a close button,
 * a title, a read-only address field under a tap overlay, an optional error line, a confirm button
 * and a fading wheel picker. showAddressDialog drives both the picker's visibility and where the
 * confirm button is anchored. If the helper hash differs after layout, onHelpersChanged is
 * scheduled through SideEffect.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.AddressWheelPicker
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

/**
 * The state holders are passed in rather than created here, so changes made by the close button,
 * the overlay, the picker and the confirm button also reach the caller's copies.
 */
internal class ChangeAddressBottomSheetConstraintLayout5
internal constructor(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val closeAction: () -> Unit,
    private val positiveAction: (String, String) -> Unit,
    private val showAddressDialog: MutableState<Boolean>,
    private val address: MutableState<String>,
    private val isRegex: MutableState<Boolean>,
    private val errorMsg: MutableState<String>,
    private val cityCode: MutableState<String>,
    private val zipCode: MutableState<String>,
    private val citiesDistricts: ArrayList<CitiesDistricts>
) {
  @Composable
  operator fun invoke() {
    // Unit is written to contentTracker each time invoke runs, before any layout work.
    contentTracker.value = Unit
    // The hash is read before reset so that the check at the end can compare it with the value the
    // new constraints produce.
    val helpersHashCode = scope.helpersHashCode
    scope.reset()
    with(scope) {
      // Seven references are destructured, but errorMessage is attached to a composable only while
      // isRegex is false.
      val (closeBtn, title, textFieldArea, textFieldHidden, errorMessage, addressPicker, confirmBtn) =
          createRefs()
      // Linking both top and bottom to the title centres the button vertically on the title. After
      // closeAction runs, the picker is also hidden.
      IconBtnRounded(
          modifier = Modifier.wrapContentSize().constrainAs(closeBtn) {
                top.linkTo(title.top)
                bottom.linkTo(title.bottom)
                end.linkTo(parent.end)
              },
          icon = R.drawable.icon_24_close_grey,
          iconColor = R.color.transparent,
          padding = 8.dp,
          onClick = {
            closeAction()
            showAddressDialog.value = false
          })
      Text(
          text = stringResource(R.string.change_address),
          modifier = Modifier.constrainAs(title) {
                // The title hangs from the text field, and the text field hangs from the confirm
                // button. Moving the confirm button therefore shifts the whole column.
                bottom.linkTo(textFieldArea.top, margin = 16.dp)
                start.linkTo(parent.start, margin = 16.dp)
                width = Dimension.fillToConstraints
              },
          color = colorResource(R.color.neutral),
          style = Extension.h6(notoSansMedium))
      // onValueChange ignores typing, so the shown text comes only from address. The field shows
      // an error while isRegex is false.
      ParklaneInputTextField(
          modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(textFieldArea) {
                bottom.linkTo(confirmBtn.top, margin = 20.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
              },
          inputTextState = address.value,
          rightEndIcon = R.drawable.icon_24_arrow_down_grey,
          labelText = stringResource(R.string.address_hint),
          isError = !isRegex.value,
          onValueChange = {})
      // This transparent Box starts at the field's top and fills its constraints, so it takes taps
      // meant for the field. A tap marks the input valid, clears errorMsg and opens the picker.
      Box(
          modifier = Modifier.fillMaxSize().background(colorResource(R.color.transparent)).constrainAs(textFieldHidden) {
                top.linkTo(textFieldArea.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
              }
              .clickable {
                isRegex.value = true
                errorMsg.value = ""
                showAddressDialog.value = true
              })
      // The error line is composed only while isRegex is false. It sits directly under the field,
      // 20dp from the start edge.
      if (!isRegex.value) {
        Text(
            text = errorMsg.value,
            modifier = Modifier.constrainAs(errorMessage) {
                  top.linkTo(textFieldArea.bottom)
                  start.linkTo(parent.start, margin = 20.dp)
                },
            color = colorResource(R.color.red),
            style = Extension.h10(NotoSans))
      }
      // The button is enabled only when address has non-whitespace text. A click passes the
      // current cityCode and zipCode to positiveAction, then hides the picker.
      ParklanePrimaryBtn(
          label = stringResource(R.string.confirm),
          modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(confirmBtn) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Sits above the picker while it is shown, otherwise at the bottom of the sheet
                if (showAddressDialog.value) bottom.linkTo(addressPicker.top, margin = 8.dp)
                else bottom.linkTo(parent.bottom, margin = 40.dp)
                width = Dimension.fillToConstraints
              },
          enabledBtn = address.value.isNotBlank(),
          onClick = {
            positiveAction(cityCode.value, zipCode.value)
            showAddressDialog.value = false
          })
      // The height is 40% of Extension.getScreenHeight(), taken as dp. For example, 800 gives
      // 320.dp. Showing and hiding the picker each fade over 500 ms.
      AnimatedVisibility(
          visible = showAddressDialog.value,
          modifier = Modifier.fillMaxWidth().height((Extension.getScreenHeight() * 0.4).dp)
              .constrainAs(addressPicker) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
              },
          enter = fadeIn(animationSpec = tween(500)),
          exit = fadeOut(animationSpec = tween(500))) {
            // On completion, address is set to the value of cityCode, not zipCode. onClosed only
            // hides the picker and changes neither code.
            AddressWheelPicker(
                citiesDistricts = citiesDistricts,
                cityCode = cityCode,
                zipCode = zipCode,
                onClosed = { showAddressDialog.value = false },
                onCompleted = {
                  address.value = cityCode.value
                  showAddressDialog.value = false
                })
          }
    }
    // Re-applies the helpers when they changed during this composition
    if (scope.helpersHashCode != helpersHashCode) {
      // SideEffect runs its callback after this composition is applied, so onHelpersChanged never
      // runs in the middle of composition.
      SideEffect(onHelpersChanged)
    }
  }
}
