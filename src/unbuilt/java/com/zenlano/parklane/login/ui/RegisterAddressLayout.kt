/*
 * Composes the address part of a constraint layout: a title, an address field that ignores typing,
 * a transparent box anchored to the field that handles taps, and an error line while the address
 * is flagged invalid. Each composition clears the scope and recreates its refs. If the scope's
 * helper hash differs afterwards, onHelpersChanged is scheduled. The address text, validity flag,
 * error text and dialog flag are shared MutableState values. The tap handler gets all but the
 * text, so it can change what this content shows on the next recomposition.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.util.Extension

internal class RegisterAddressLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val focusManager: FocusManager,
    private val address: MutableState<String>,
    private val addressIsRegex: MutableState<Boolean>,
    private val addressErrorMsg: MutableState<String>,
    private val showAddressDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Writing the tracker marks the content as recomposed for any measure policy that reads
        // this state.
        contentTracker.value = Unit
        // Taken before reset so the check at the end can tell whether building these constraints
        // changed the helpers.
        val previousHelpersHashCode = scope.helpersHashCode
        // Drops the refs of the last composition so the four created below start from a cleared
        // scope.
        scope.reset()
        val (
            addressTitle,
            addressField,
            addressOverlay,
            addressErrorMsgRef
        ) = scope.createRefs()
        Text(
            text = stringResource(R.string.address_title),
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = addressTitle,
                    constrainBlock = AddressTitleConstraint()
                )
            },
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )
        // onValueChange is empty, so the field only displays address.value and typing does not
        // alter it.
        ParklaneInputTextField(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = addressField,
                        constrainBlock = AddressFieldConstraint(addressTitle)
                    )
            },
            value = address.value,
            label = stringResource(R.string.address_hint),
            inputIcon = R.drawable.icon_24_arrow_down_grey,
            isError = !addressIsRegex.value,
            onValueChange = {}
        )
        // Transparent overlay that takes the taps meant for the address field
        Box(
            modifier = with(scope) {
                // pointerInput is chained after the scope block with key Unit, so its handler
                // starts once and is not restarted on recomposition; later AddressOverlayTap
                // instances go unused, and the first keeps working because it holds the
                // MutableState objects, not their values.
                Modifier
                    .background(
                        color = colorResource(R.color.transparent)
                    )
                    .constrainAs(
                        ref = addressOverlay,
                        constrainBlock = AddressOverlayConstraint(addressField)
                    )
            }
                .pointerInput(
                    key1 = Unit,
                    block = AddressOverlayTap(
                        focusManager = focusManager,
                        addressIsRegex = addressIsRegex,
                        addressErrorMsg = addressErrorMsg,
                        showAddressDialog = showAddressDialog
                    )
                )
        )
        // The error ref is always created but only gets content while the address is invalid.
        if (!addressIsRegex.value) {
            Text(
                text = addressErrorMsg.value,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = addressErrorMsgRef,
                        constrainBlock = AddressErrorConstraint(addressField)
                    )
                },
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        // Only when the helpers changed is onHelpersChanged registered, and SideEffect runs it
        // after the composition commits, not during it.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
