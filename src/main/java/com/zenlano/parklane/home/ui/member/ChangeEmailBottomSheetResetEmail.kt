/*
 * Clears the email text before setting showBottomSheet to true, so the shown state starts from an
 * empty email.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState

private fun resetEmailAndShowBottomSheet(
    email: MutableState<String>,
    showBottomSheet: MutableState<Boolean>
) {
    email.value = ""
    showBottomSheet.value = true
}
