package com.zenlano.parklane.login.ui

import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

public class LoginDiversionImageConstraint(
    private val imeHeight: Int,
    private val isKeyboardOpen: State<Boolean>
) : (ConstrainScope) -> Unit {
    /**
     * Example: imeHeight 900 gives a top margin of -300.dp, and 100 gives -33.dp because of
     * integer division; with the keyboard closed the margin is 0.dp.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Shift the image up by a third of the keyboard height while the keyboard is open
            top.linkTo(parent.top,
                (-imeHeight.div(3).toFloat().dp).takeIf { isKeyboardOpen.value } ?: 0.dp)
            centerHorizontallyTo(parent)
            // Combined with horizontal centering, the image spans the parent's full width.
            width = Dimension.fillToConstraints
        }
    }
}
