package com.zenlano.parklane.base.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

/**
 * Defaults to the Done IME action; a caller passing its own KeyboardOptions replaces it entirely.
 */
@Composable
fun ParklaneInputTextField(
    modifier: Modifier,
    value: String,
    leadingIconRes: Int? = null,
    trailingIconRes: Int? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    visualTransformation: VisualTransformation? = null,
    label: String? = null,
    isError: Boolean? = null,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions? = KeyboardOptions(imeAction = ImeAction.Done),
    keyboardActions: KeyboardActions? = null,
    onValueChange: (String) -> Unit,
) {
    // Colours, container and text style are fixed here, so callers can set only content, icons,
    // state and keyboard behaviour.
    InputTextField(
        modifier = modifier,
        containerColorRes = R.color.neutral_5,
        style = Extension.h8(notoSans),
        value = value,
        leadingIconRes = leadingIconRes,
        unFocusedTextColorRes = R.color.neutral,
        focusedTextColorRes = R.color.neutral,
        focusedCursorColorRes = R.color.brand_brown,
        trailingIconRes = trailingIconRes,
        onTrailingIconClick = onTrailingIconClick,
        visualTransformation = visualTransformation,
        label = label,
        labelColorRes = R.color.neutral_60,
        isError = isError,
        readOnly = readOnly,
        supportingTextColorRes = R.color.red,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        onValueChange = onValueChange,
    )
}

@Preview(showBackground = true)
@Composable
fun ParklaneInputTextFieldPreview() {
    // This preview calls InputTextField directly and repeats the wrapper's colours and style, so a
    // change to the values in ParklaneInputTextField must be copied here to show in the preview.
    InputTextField(
        modifier = Modifier,
        containerColorRes = R.color.neutral_5,
        style = Extension.h8(notoSans),
        value = "1235",
        unFocusedTextColorRes = R.color.neutral,
        focusedTextColorRes = R.color.neutral,
        focusedCursorColorRes = R.color.brand_brown,
        label = "請輸入",
        labelColorRes = R.color.neutral_60,
        isError = true,
        readOnly = true,
        supportingTextColorRes = R.color.red,
        onValueChange = {}
    )
}
