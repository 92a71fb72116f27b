/*
 * Composes the children of a constraint layout for changing an address: a close icon, a title, an
 * address field, a transparent clickable box, an optional error text, a confirm button and an
 * animated picker. Each pass writes the content tracker that the measure policy also reads, which
 * ties measurement to this content. It then resets the scope, creates references and attaches each
 * child to its constraint. The mutable states are shared with the caller and the picker:
 * showAddressDialog drives the picker's visibility, while address, cityCode and zipCode feed the
 * picker and the confirm action. A SideEffect closes each composition.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class ChangeAddressConstraintContent(private val contentTracker: MutableState<Unit>,
                                     private val compositionSource: Ref<CompositionSource>,
                                     private val scope: ConstraintLayoutScope,
                                     private val channel: Channel<Unit>,
                                     private val start: MutableState<Boolean>,
                                     private val end: MutableState<Boolean>,
                                     private val closeAction: () -> Unit,
                                     private val positiveAction: (String, String) -> Unit,
                                     private val showAddressDialog: MutableState<Boolean>,
                                     private val address: MutableState<String>,
                                     private val isRegex: MutableState<Boolean>,
                                     private val errorMsg: MutableState<String>,
                                     private val cityCode: MutableState<String>,
                                     private val zipCode: MutableState<String>,
                                     private val citiesDistricts: ArrayList<CityDistrictObj?>):
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Shared with ChangeAddressMeasurePolicy, which reads this same state inside measure.
        contentTracker.value = Unit
        // Only an Unknown source is upgraded, so a source that was already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset runs on every composition before createRefs, so the references are built from
        // a fresh scope each time.
        scope.reset()
        // constrainAs is only reachable with the layout scope as receiver
        with(scope) {
            // Seven references are created, one per child below, but the error reference is only
            // bound while the error text is composed.
            val (_closeIconRef, _titleRef, _addressTextFieldRef, _addressBoxRef, _addressErrMsgRef, _wheelPickerRef, _confirmBtnRef) = scope.createRefs()
            IconBtnRounded(
                Modifier
                    .wrapContentSize()
                    .constrainAs(_closeIconRef, closeIconConstraint(_titleRef)),
                R.drawable.icon_24_close_grey,
                R.color.transparent,
                8.dp,
                closeIconClick(closeAction, showAddressDialog)
            )

            Text(
                text = stringResource(id = R.string.change_address),
                modifier = Modifier
                    .constrainAs(_titleRef, titleConstraint(_addressTextFieldRef)),
                color = colorResource(id = R.color.neutral),
                style = Extension.h6(notoSansMedium)
            )

            // Typing is disabled while isRegex is true.
            ParklaneInputTextField(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(_addressTextFieldRef, addressFieldConstraint(_confirmBtnRef)),
                address.value,
                iconEnd = R.drawable.icon_24_arrow_down_grey,
                hint = stringResource(id = R.string.address_hint),
                enable = !isRegex.value,
                textFieldAction = addressValueChange
            )

            // This box is emitted after the text field, so it draws above the field's area and
            // takes taps there first. Its click handler is built from isRegex, errorMsg and
            // showAddressDialog.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.transparent))
                .constrainAs(_addressBoxRef, addressBoxConstraint(_addressTextFieldRef))
                .clickable(
                    onClick = addressBoxClick(isRegex, errorMsg, showAddressDialog)))

            // The error text exists only while isRegex is false, the same condition that enables
            // the field. When isRegex is true, no message is shown, whatever errorMsg holds.
            if (!isRegex.value) {
                Text(
                    text = errorMsg.value,
                    modifier = Modifier
                        .constrainAs(_addressErrMsgRef, errorTextConstraint(_addressTextFieldRef)),
                    color = colorResource(id = R.color.red),
                    style = Extension.h10(NotoSans)
                )
            }

            // The button is disabled for an empty or whitespace-only address, such as "   ",
            // because isBlank treats both as blank.
            ParklanePrimaryBtn(text = stringResource(
                id = R.string.confirm),
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(_confirmBtnRef, confirmConstraint(_wheelPickerRef, showAddressDialog)),
                isEnabled = !address.value.isBlank(),
                clickAction = confirmClick(positiveAction, showAddressDialog, cityCode, zipCode)
            )

            // The picker's height is 40% of Extension.screenHeight. For example, 800 gives 320.0,
            // which becomes 320.dp. Showing or hiding it fades over 500 ms whenever
            // showAddressDialog changes.
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((Extension.screenHeight * 0.4).toFloat().dp)
                    .constrainAs(_wheelPickerRef, wheelPickerChange),
                visible = showAddressDialog.value,
                enter = fadeIn(
                    animationSpec = tween(500)
                ),
                exit = fadeOut(
                    animationSpec = tween(500)
                )
            ) {
                // The picker receives the same state objects the button and field use, so a
                // selection here is what confirmClick later sees.
                citiesDistrictsPicker(citiesDistricts, cityCode, zipCode, showAddressDialog, address)
            }
        }
        // SideEffect runs after every composition that completes, handing the scope, the start and
        // end flags and the channel to the effect.
        SideEffect(changeAddressSideEffect(scope, start, end, channel))
    }
}
