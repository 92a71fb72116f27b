/*
 * Renders a read-only row of six OTP boxes driven by shared Compose state. Each box shows one
 * character of otpValue, and its border marks the next slot or an error. The caller owns the state
 * holders, so edits made elsewhere redraw the boxes on recomposition. Tapping the row writes back
 * to that state and requests focus through focusRequester.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.util.Extension

class OtpBoxesContent(
    private val clearCaptchaError: () -> Unit,
    private val focusRequester: FocusRequester,
    private val otpValue: MutableState<String>,
    private val isFocus: MutableState<Boolean>,
    private val isError: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(it: @Composable () -> Unit) {
        Row(
            modifier = Modifier.clickable {
                // A tap wipes the whole code, so re-entry starts from box 0, and it sets the focus
                // styling before requesting focus.
                otpValue.value = ""
                isFocus.value = true
                clearCaptchaError()
                focusRequester.requestFocus()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            (0 until 6).forEach {
                // Border rules, checked in order: on error while focused, the last typed box is
                // neutral; on error while unfocused, every box is red; while focused, the next
                // empty box is neutral. For example, "123" focused with an error gives neutral
                // borders on boxes 2 and 3.
                val borderColor = if (
                    isError.value &&
                    isFocus.value &&
                    it == otpValue.value.length - 1
                ) {
                        R.color.neutral
                    } else if (isError.value && !isFocus.value) {
                        R.color.red
                    } else if (it == otpValue.value.length && isFocus.value) {
                        R.color.neutral
                    } else {
                        R.color.transparent
                    }
                // Boxes past the code's length stay blank.
                Text(
                    text = if (it < otpValue.value.length) otpValue.value[it].toString() else "",
                    modifier = Modifier
                        .weight(1f)
                        .border(1.dp, colorResource(id = borderColor))
                        .background(colorResource(id = R.color.neutral_5))
                        .padding(horizontal = 14.dp, vertical = 20.dp),
                    color = colorResource(id = R.color.black_363533),
                    textAlign = TextAlign.Center,
                    style = Extension.h7(fontFamily = NotoSansLight),
                )
                // A spacer follows every box, the last one included.
                Spacer(Modifier.width(4.dp))
            }
        }
    }
}
