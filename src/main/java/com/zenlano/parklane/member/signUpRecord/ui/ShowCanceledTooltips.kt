/*
 * Returns a handler that sets the shared canceled-tooltip flag to true.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState

fun ShowCanceledTooltips(
    showCanceledTooltips: MutableState<Boolean>
): () -> Unit = {
    showCanceledTooltips.value = true
}
