/*
 * Draws a modal alert as a full-screen dimmed layer with a white card centred in it. The card
 * holds an optional icon taken from the AlertType, a title, either a caller-supplied composable or
 * a plain message, and a row of one or two buttons. Everything comes in through parameters and no
 * state is kept, so the caller decides when the dialog is shown and must remove it from its own
 * action callbacks. The four previews below render the main combinations: no icon, no message, one
 * button and two buttons.
 */
package com.zenlano.parklane.base.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.zenlano.parklane.base.style.NotoSans
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.util.Extension

@Composable
fun AlertDialog(
    type: AlertType? = null,
    title: String,
    content: String? = null,
    contentView: (@Composable () -> Unit)? = null,
    @StringRes positiveText: Int? = null,
    @StringRes negativeText: Int? = null,
    positiveAction: () -> Unit,
    negativeAction: (() -> Unit)? = null
) {

    // The outer layout fills the whole screen so that its translucent background dims everything
    // beneath the card.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_40))
            // Consumes presses so they do not reach the content behind the dialog
            .pointerInput(Unit) { detectTapGestures(onPress = { }) }
    ) {
        // The card's only reference. Linking it to all four parent edges centres it both ways, and
        // the 40dp vertical padding keeps a tall card clear of the screen edges.
        val boxReference = createRef()
        ConstraintLayout(
            modifier = Modifier
                .padding(vertical = 40.dp)
                .width(Extension.convertWidthWithRatio(312, 360f).dp)
                .wrapContentHeight()
                .background(colorResource(id = R.color.white), RoundedCornerShape(8.dp))
                .constrainAs(boxReference) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // Both contentText and contentViewRef are created on every pass, but at most one of
            // them is bound below, because contentView and content are mutually exclusive.
            val (icon, titleText,
                contentText) = createRefs()
            val (contentViewRef, buttonRowRef) = createRefs()
            // The button row sits below whichever of title, text or custom view is lowest.
            val buttonTopBarrier = createBottomBarrier(titleText, contentText, contentViewRef)
            // When type is null no Image is composed, so the icon reference stays unbound. The
            // title constraint still receives both type and that reference.
            type?.let {
                Image(
                    painter = painterResource(id = it.icon),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(icon, AlertDialogTopLinkCentered)
                )
            }
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .constrainAs(titleText, AlertDialogIconAnchor(type, icon)),
                color = colorResource(id = R.color.neutral),
                textAlign = TextAlign.Center,
                style = Extension.h7(NotoSans)
            )
            // contentView takes precedence over content.
            contentView?.let {
                // The custom view is aligned to the top start of its Box, unlike the centred text
                // message. Only horizontal padding is applied here, so any other sizing is left to
                // the supplied composable.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .constrainAs(contentViewRef, AlertDialogMessageAnchor(titleText))
                ) {
                    it()
                }
            } ?: content?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .constrainAs(contentText, ContentBelowTitleConstraint(titleText)),
                    color = colorResource(id = R.color.neutral_80),
                    textAlign = TextAlign.Center,
                    style = Extension.h9(NotoSans)
                )
            }
            // Both buttons use weight 1, so when two buttons are shown they split the width
            // equally around the 8dp spacer. For example, on a 312dp card with 16dp padding each
            // side, each button gets (280 − 8) / 2 = 136dp.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .constrainAs(buttonRowRef, ButtonRowConstraint(buttonTopBarrier)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Without negativeText the primary button fills the row alone.
                negativeText?.let {
                    // If negativeText is given without a negativeAction, this button still appears
                    // but its click does nothing.
                    ParklaneSecondaryBtn(
                        stringResource(id = it),
                        Modifier.weight(weight = 1f, fill = true),
                        true
                    ) { negativeAction?.invoke() }
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // When positiveText is null, the label falls back to R.string.iknow.
                // positiveAction is required, so this button always has a handler.
                ParklanePrimaryBtn(
                    btnText = stringResource(id = positiveText ?: R.string.iknow),
                    modifier = Modifier.weight(weight = 1f, fill = true),
                    enable = true,
                    onClickAction = positiveAction
                )
            }
        }
    }
}

/**
 * This preview has no type, so it shows the dialog without an icon, plus a title and a message.
 */
@Preview(showBackground = true)
@Composable
fun AlertDialog_Icon_Preview() {
    val title = stringResource(R.string.get_back_account_title)
    val description = stringResource(R.string.help_description)
    AlertDialog(title = title, content = description, positiveAction = {})
}

/**
 * This preview has an icon and a title but no message, so the button row sits directly under the
 * title.
 */
@Preview(showBackground = true)
@Composable
fun AlertDialog_No_Content_Preview() {
    val type = AlertType.Success
    val title = stringResource(R.string.update_version_title)
    AlertDialog(type = type, title = title, positiveAction = {})
}

/**
 * This preview has an icon, a title and a message, with the single default positive button.
 */
@Preview(showBackground = true)
@Composable
fun AlertDialog_One_Btn_Preview() {
    val type = AlertType.Success
    val title = stringResource(R.string.update_version_title)
    val content = stringResource(R.string.update_version_content)
    AlertDialog(type = type, title = title, content = content, positiveAction = {})
}

/**
 * This preview has a negative button label but no negativeAction, so the cancel button it shows is
 * inert.
 */
@Preview(showBackground = true)
@Composable
fun AlertDialog_two_Btn_Preview() {
    val type = AlertType.Success
    val title = stringResource(R.string.update_version_title)
    AlertDialog(type = type, title = title, positiveAction = {}, negativeText = R.string.cancel)
}
