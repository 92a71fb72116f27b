/*
 * Shows a modal dialog asking whether to call the given phone number, with a cancel and a confirm
 * button whose clicks go straight to the caller's callbacks. The dialog stays up whenever this
 * function is composed, so the caller hides it by no longer composing it, typically from inside
 * those callbacks.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zenlano.parklane.R

@Composable
fun PhoneCallDialog(phone: String, dismissClick: () -> Unit, confirmClick: () -> Unit) {
    // The empty dismiss lambda means back presses and taps outside the dialog do nothing; only the
    // two buttons reach the caller's code.
    Dialog(onDismissRequest = {  }) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = colorResource(id = R.color.background_gray)
        ) {
            // With End alignment, both the message text and the button row sit against the
            // trailing edge inside the 24dp padding.
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End) {
                // The phone string fills the format argument of the make_phone_call resource, so
                // that resource must hold a placeholder for it.
                Text(
                    text = stringResource(id = R.string.make_phone_call,phone),
                    style = TextStyle(
                        color = colorResource(R.color.neutral),
                        fontSize = 24.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 32.sp
                    ))
                // The 24dp top padding separates the buttons from the message, and End arrangement
                // keeps them grouped on the right.
                Row(modifier = Modifier.padding(top=24.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top) {
                    // The cancel button only forwards to dismissClick.
                    TextBtn(
                        text = stringResource(id = R.string.cancel),
                        modifier = Modifier,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            letterSpacing = 0.1.sp,
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Center),
                        color = R.color.brand_brown,
                        true,
                        paddingVertical = 10.dp,
                        paddingHorizontal = 12.dp,
                        onClicked = {dismissClick()}
                    )
                    // The 8dp start padding is the only gap between the two buttons. This button
                    // forwards to confirmClick.
                    TextBtn(
                        text = stringResource(id = R.string.sure),
                        modifier = Modifier.padding(start=8.dp),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            letterSpacing = 0.1.sp,
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Center),
                        color = R.color.brand_brown,
                        true,
                        paddingVertical = 10.dp,
                        paddingHorizontal = 12.dp,
                        onClicked = {confirmClick()}
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PhoneCallDialogPreview(){
    // The trailing empty lambda fills confirmClick, so neither button does anything in the
    // preview.
    PhoneCallDialog(phone = "0123456789", dismissClick = { }) {
        
    }
}
