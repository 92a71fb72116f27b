/*
 * Wraps a single-line Material3 TextField as a controlled input for text fields in this UI. Every
 * edit passes through a filter that rejects certain symbols and enforces an optional length cap
 * before the caller's onValueChange sees it. Because the caller passes the value back in, an edit
 * that is rejected simply never appears. Focus state is held locally and, together with the error
 * flag, picks the border. Colour arguments are Android color resource ids resolved with
 * colorResource, with fallbacks when they are null.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * The caller owns the text: it must store what onValueChange delivers and pass it back as value,
 * or typing has no visible effect.
 */
@Composable
fun InputTextField(
    modifier: Modifier,
    containerColor: Int? = null,
    textStyle: TextStyle,
    value: String,
    maxLength: Int? = null,
    textColor: Int,
    focusedBorderColor: Int,
    cursorColor: Int? = null,
    trailingIcon: Int? = null,
    onIconClick: (() -> Unit)? = null,
    visualTransformation: VisualTransformation? = null,
    hint: String? = null,
    hintColor: Int? = null,
    enabled: Boolean? = null,
    error: Boolean = false,
    errorColor: Int? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions? = null,
    onValueChange: (String) -> Unit
) {
    // Held across recompositions and set by the onFocusChanged modifier further down; it exists
    // only to choose the focus border.
    var isFocused by remember { mutableStateOf(false) }
    // The error border wins over the focus border, so a field that has error = true and focus
    // still shows the error colour; with neither, the modifier is passed through unchanged.
    val borderModifier = when {
        // When errorColor is null, the appcompat light error colour is used for the 1dp border.
        error -> modifier.border(
            1.dp, colorResource(errorColor ?: androidx.appcompat.R.color.error_color_material_light)
        )

        // focusedBorderColor is required because this branch resolves it whenever the field has
        // focus and no error.
        isFocused -> modifier.border(1.dp, colorResource(focusedBorderColor))
        else -> modifier
    }
    // isError is always false here, so the error state is shown only through the border built
    // above.
    TextField(
        value = value,
        onValueChange = { newValue ->
            if (!newValue.contains(
                    Regex("[`~!#$%^&*\\-()+=|{}':;,\\[\\]<>/?！￥…—【】‘；：”“\\\"’。，、？\\\\\\\\]")
                )
            ) {
                // The whole new value is checked, not just the typed character, so a paste with
                // even one listed symbol is dropped in full.
                if (maxLength != null) {
                    // With maxLength = 4 and value "1234", typing "5" gives a length of 5, so
                    // nothing is forwarded and the field keeps "1234".
                    if (newValue.length <= maxLength) {
                        onValueChange(newValue)
                    }
                } else {
                    // With no maxLength, any value that passes the symbol filter is forwarded
                    // unchanged.
                    onValueChange(newValue)
                }
            }
        },
        modifier = borderModifier.onFocusChanged { focusState ->
            isFocused = focusState.isFocused
        },
        enabled = enabled ?: true,
        readOnly = false,
        placeholder = {
            if (value.isBlank()) {
                // The hint shows only while value is blank and the hint itself is non-blank;
                // without hintColor it uses the appcompat dark hint colour.
                if (!hint.isNullOrBlank()) {
                    Text(
                        text = hint, color = colorResource(
                            hintColor
                                ?: androidx.appcompat.R.color.abc_hint_foreground_material_dark
                        ), textAlign = TextAlign.Start, style = textStyle
                    )
                }
            }
        },
        trailingIcon = {
            // 使用 ConstraintLayout 來設置圖標的位置
            trailingIcon?.let {
                // The whole layout is clickable, and when onIconClick is null a tap does nothing.
                ConstraintLayout(
                    modifier =
                    Modifier.clickable { onIconClick?.invoke() }
                ) {
                    val icon = createRef()
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentSize()
                            .constrainAs(icon) {
                                // Pins the image 8dp in from the trailing edge, centred
                                // vertically.
                                end.linkTo(parent.end, 8.dp)
                                centerVerticallyTo(parent)
                            }
                    )
                }
            }

        },
        isError = false,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions ?: KeyboardActions(),
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(textColor),
            focusedContainerColor = colorResource(
                containerColor
                    ?: com.zenlano.parklane.R.color.transparent
            ),
            unfocusedContainerColor = colorResource(
                containerColor
                    ?: com.zenlano.parklane.R.color.transparent
            ),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            cursorColor = colorResource(
                cursorColor
                    ?: com.zenlano.parklane.R.color.transparent
            ),
        )
    )

}

/**
 * Sets error = true with a red errorColor, so the preview renders the error border around the
 * sample text.
 */
@Preview(showBackground = true)
@Composable
fun InputTextFieldPreview() {
    InputTextField(
        modifier = Modifier,
        containerColor = com.zenlano.parklane.R.color.neutral_5,
        textStyle = Extension.h8(NotoSans),
        value = "1235",
        textColor = com.zenlano.parklane.R.color.neutral,
        focusedBorderColor = com.zenlano.parklane.R.color.neutral,
        cursorColor = com.zenlano.parklane.R.color.brand_brown,
        hint = "請輸入",
        hintColor = com.zenlano.parklane.R.color.neutral_60,
        enabled = true,
        error = true,
        errorColor = com.zenlano.parklane.R.color.red,
        onValueChange = {})
}
