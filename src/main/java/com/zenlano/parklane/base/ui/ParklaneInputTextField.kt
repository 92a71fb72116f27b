/*
 * Applies fixed colors, font style and error color to a shared text field and maps the wrapper's
 * nullable options onto it, and a preview renders one disabled field in its error state.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

/**
 * Null parameters fall back as follows: isError becomes false, while readOnly stays null for
 * enabled because readOnly?.not() yields null, so InputTextField decides that case itself. Leaving
 * keyboardOptions out gives the Done IME action, but passing null explicitly gives a default
 * KeyboardOptions without it.
 */
@Composable
fun ParklaneInputTextField(
    modifier: Modifier,
    value: String,
    maxLength: Int? = null,
    trailingIconRes: Int? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    visualTransformation: VisualTransformation? = null,
    hint: String? = null,
    readOnly: Boolean? = null,
    isError: Boolean? = null,
    keyboardOptions: KeyboardOptions? = KeyboardOptions(imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions? = null,
    onValueChange: (String) -> Unit,
) {
    // A readOnly of true becomes enabled = false, so a read-only field is shown disabled instead
    // of as an editable-looking field.
    InputTextField(
        modifier = modifier,
        containerColor = R.color.neutral_5,
        textStyle = Extension.h8(NotoSans),
        value = value,
        maxLength = maxLength,
        textColor = R.color.neutral,
        focusedBorderColor = R.color.neutral,
        cursorColor = R.color.brand_brown,
        trailingIcon = trailingIconRes,
        onIconClick = onTrailingIconClick,
        visualTransformation = visualTransformation,
        hint = hint,
        hintColor = R.color.neutral_60,
        enabled = readOnly?.not(),
        error = isError ?: false,
        errorColor = R.color.red,
        keyboardOptions = keyboardOptions ?: KeyboardOptions(),
        keyboardActions = keyboardActions,
        onValueChange = onValueChange,
    )
}

@Preview(showBackground = true)
@Composable
fun ParklaneInputTextFieldPreview() {
    // Calls InputTextField directly with enabled false and error true, so the wrapper's
    // null-to-default mapping is never exercised by this preview.
    InputTextField(
        modifier = Modifier,
        containerColor = R.color.neutral_5,
        textStyle = Extension.h8(NotoSans),
        value = "1235",
        textColor = R.color.neutral,
        focusedBorderColor = R.color.neutral,
        cursorColor = R.color.brand_brown,
        hint = "請輸入",
        hintColor = R.color.neutral_60,
        enabled = false,
        error = true,
        errorColor = R.color.red,
        onValueChange = {}
    )
}
