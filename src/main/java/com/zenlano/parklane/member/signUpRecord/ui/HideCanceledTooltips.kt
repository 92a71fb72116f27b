/*
 * Returns a handler that sets the shared canceled-tooltip flag to false.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState

fun HideCanceledTooltips(
    showCanceledTooltips: MutableState<Boolean>
): () -> Unit = {
    showCanceledTooltips.value = false
}
