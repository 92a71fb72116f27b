package com.zenlano.parklane.base.ui

import androidx.compose.runtime.Composable

// Draws nothing.
@Composable
fun CustomDatePickerDialogContent() {
}
