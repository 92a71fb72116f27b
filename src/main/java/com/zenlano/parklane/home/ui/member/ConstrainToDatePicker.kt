/*
 * Keeps a composable centered horizontally in the parent at full constrained width, with its
 * bottom 12 dp above either the date picker's top or the parent's bottom, chosen by the
 * address-dialog flag.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToDatePicker(
    private val datePicker: ConstrainedLayoutReference,
    private val showAddressDialog: MutableState<Boolean>
) : (ConstrainScope) -> Unit {
    /**
     * The flag is read each time this block runs, so the anchor follows its value at that moment:
     * true links to datePicker.top, false to parent.bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // While the address dialog is hidden, anchor to the parent's bottom instead of the picker.
            if (showAddressDialog.value) {
				bottom.linkTo(datePicker.top, margin = 12.dp)
			} else {
				bottom.linkTo(parent.bottom, margin = 12.dp)
			}

			centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}
