/*
 * Lays out the error dialog's text and actions with ConstraintLayout refs. The title is pinned to
 * the parent's top-start corner, the message sits 16dp under the title, and the action row sits
 * 16dp under the message at the end edge. Each action passes its callback and the shared
 * showDelegate state to detectNegativeTap or detectPositiveTap, so what a tap does to the dialog's
 * visibility is decided there, not here. It must be called inside a ConstraintLayout, because it
 * is an extension on that scope.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.Normal
import com.zenlano.parklane.util.Extension

// Title, message and the cancel / try-again actions of the error dialog.
@Composable
fun ConstraintLayoutScope.ApiErrorAlertDialogContent(
    negativeAction: (() -> Unit),
    positiveAction: (() -> Unit),
    showDelegate: MutableState<Boolean>,
) {
    // The three refs come from whichever ConstraintLayout calls this, such as the card in
    // ApiErrorAlertDialogBody. The chain title, then content, then action is built from them
    // below, so each ref must stay tied to the element named for it.
    val (
        title,
        content,
        action,
    ) = createRefs()
    // Only top and start are linked, so the title sits in the top-start corner and its width comes
    // from its own text. It uses the large style, while the message and both actions use the small
    // one.
    Text(
        text = (stringResource(
            id = R.string.network_overtime_title,
        )),
        modifier = Modifier.constrainAs(
            ref = title,
            constrainBlock = { top.linkTo(parent.top); start.linkTo(parent.start) },
        ),
        color = (colorResource(
            id = R.color.neutral,
        )),
        textAlign = TextAlign.Start,
        style = (
            Extension.large(
                Normal,
            )
        ),
    )
    // Because this links to title.bottom with a 16dp margin, its position follows the title's
    // measured height. A title that wraps onto two lines pushes the message down, and through it
    // the action row.
    Text(
        text = (stringResource(
            id = R.string.network_overtime_content,
        )),
        modifier = Modifier.constrainAs(
            ref = content,
            constrainBlock = { top.linkTo(title.bottom, 16.dp); start.linkTo(parent.start) },
        ),
        color = (colorResource(
            id = R.color.neutral,
        )),
        textAlign = TextAlign.Start,
        style = (
            Extension.small(
                Normal,
            )
        ),
    )
    // Anchored below the content ref, with 8dp between the two actions. In each action, padding
    // comes before pointerInput, so taps register only on the text, not on its 12dp by 10dp
    // padding. Keyed on its action, the pointer block restarts when a new action is passed.
    Row(
        modifier = Modifier.constrainAs(
            ref = action,
            constrainBlock = { top.linkTo(content.bottom, 16.dp); end.linkTo(parent.end) },
        ),
        horizontalArrangement = (
            Arrangement.spacedBy(
                space = 8.dp,
            )
        ),
        verticalAlignment = Alignment.Top,
        content = {
            Text(
                text = (stringResource(
                    id = R.string.cancel,
                )),
                modifier = (
                    Modifier
                        .padding(
                            horizontal = 12.dp,
                            vertical = 10.dp,
                        )
                        .pointerInput(
                            key1 = negativeAction,
                            block = { detectNegativeTap(negativeAction, showDelegate) },
                        )
                ),
                color = (colorResource(
                    id = R.color.brand_brown,
                )),
                style = (
                    Extension.small(
                        Normal,
                    )
                ),
            )
            Text(
                text = (stringResource(
                    id = R.string.try_again,
                )),
                modifier = (
                    Modifier
                        .padding(
                            horizontal = 12.dp,
                            vertical = 10.dp,
                        )
                        .pointerInput(
                            key1 = positiveAction,
                            block = { detectPositiveTap(positiveAction, showDelegate) },
                        )
                ),
                color = (colorResource(
                    id = R.color.brand_brown,
                )),
                style = (
                    Extension.small(
                        Normal,
                    )
                ),
            )
        },
    )
}
