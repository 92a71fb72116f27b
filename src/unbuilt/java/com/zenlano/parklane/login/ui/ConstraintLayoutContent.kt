/*
 * Builds the content of a constraint layout for address entry: it writes the content tracker,
 * resets the layout scope, creates four references and lays out a title, an input field, a
 * transparent box placed against the field and, while the address check fails, an error line. The
 * field's text and error flag come from shared states, and the box's pointer handler gets the
 * check state, the error message and the dialog flag along with the focus manager. After
 * composition, a side effect receives the scope, the start and end constraint sets and the
 * channel.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

/**
 * Holds states shared with the surrounding layout; it owns none of them and only reads, writes or
 * passes them on.
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val focusManager: FocusManager,
    private val addressState: MutableState<String>,
    private val addressIsRegexState: MutableState<Boolean>,
    private val addressErrorMsgState: MutableState<String>,
    private val showAddressDialogState: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The measure policy reads this same tracker while measuring, which links each run of this
        // content to measuring.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source set earlier stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the scope before this pass creates its references.
        scope.reset()
        with(scope) {
            // Four references come from one call; the error reference is only constrained when the
            // error text is shown.
            val (titleRef, addressRef, dividerRef, addressErrorRef) = scope.createRefs()
            Text(
                modifier = Modifier.constrainAs(titleRef, TitleConstraint),
                text = stringResource(R.string.address_title),
                color = colorResource(R.color.neutral_80),
                style = Extension.h9(NotoSans),
            )
            // The field shows the current address text and is flagged as an error whenever the
            // check state is false.
            ParklaneInputTextField(
                modifier = Modifier.fillMaxWidth()
                    .constrainAs(addressRef, BelowTitleConstraint(titleRef)),
                inputVal = addressState.value,
                inputHintTxt = stringResource(R.string.address_hint),
                iconId = R.drawable.icon_24_arrow_down_grey,
                isError = !addressIsRegexState.value,
                action = ArrowIconAction,
            )
            // Keyed on Unit, the pointer handler is never restarted on recomposition, so it keeps
            // the state objects it first received and sees later values only through them.
            Box(
                modifier = Modifier.background(colorResource(R.color.transparent))
                    .constrainAs(dividerRef, BelowAddressConstraint(addressRef))
                    .pointerInput(
                        Unit,
                        AddressPointerInput(
                            focusManager,
                            addressIsRegexState,
                            addressErrorMsgState,
                            showAddressDialogState
                        )
                    ),
            )
            // The error line composes only while the check fails and shows the message held in the
            // error state.
            if (!addressIsRegexState.value) {
                Text(
                    modifier = Modifier.constrainAs(addressErrorRef, ErrorBelowAddressConstraint(addressRef)),
                    text = addressErrorMsgState.value,
                    color = colorResource(R.color.red),
                    style = Extension.h10(NotoSans)
                )
            }
        }
        // SideEffect runs after each successful composition, so the scope and constraint sets are
        // handed over once per composition.
        SideEffect(ConstraintLayoutSideEffect(scope, start, end, channel))
    }
}
