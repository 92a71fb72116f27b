/*
 * Draws the error dialog's card inside the caller's ConstraintLayout. It takes one ref from the
 * outer scope, centres a nested ConstraintLayout on it, and passes both callbacks and the shared
 * visibility state unchanged to ApiErrorAlertDialogContent. The state is never read here; it is
 * only forwarded.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

// Rounded gray card holding the error dialog's title, message and actions.
@Composable
fun ConstraintLayoutScope.ApiErrorAlertDialogBody(
    negativeAction: (() -> Unit),
    positiveAction: (() -> Unit),
    showDelegate: MutableState<Boolean>,
) {
    // createRef needs the outer ConstraintLayoutScope, which is why this is an extension on that
    // scope.
    val alert = createRef()
    // Modifier order matters: the first 24dp padding comes before background, so it stays outside
    // the gray rounded shape, while the last 24dp padding insets the content inside it.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .width(width = Extension.convertWidthWithRatio(312, 360F).dp)
            .constrainAs(
                ref = alert,
                constrainBlock = CenterToParentConstraint,
            )
            .background(
                color = (colorResource(
                    id = R.color.background_gray,
                )),
                shape = RoundedCornerShape(16.dp),
            )
            .padding(all = 24.dp),
    ) {
        // Runs in the nested layout's own scope, so the content's parent links refer to this card.
        ApiErrorAlertDialogContent(
            negativeAction = negativeAction,
            positiveAction = positiveAction,
            showDelegate = showDelegate,
        )
    }
}
