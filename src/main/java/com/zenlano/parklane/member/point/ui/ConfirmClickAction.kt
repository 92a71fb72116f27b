/*
 * Builds a click handler that reads startAt and endAt when clicked and passes them to
 * confirmAction as a pair.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState

fun ConfirmClickAction(
    confirmAction: (Pair<String, String>) -> Unit,
    startAt: MutableState<String>,
    endAt: MutableState<String>
): () -> Unit {
    return { confirmAction(Pair(startAt.value, endAt.value))}
}
