/*
 * Each function does a single get or set on a Compose state holder that the caller passes in, and
 * no state is kept here. Writes go through the holder's value property, so composables that read
 * that holder are scheduled to recompose.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

// Small state read and write helpers used by the event screen's lambdas.

private fun readDescriptionHeight(state: MutableFloatState): Float = state.floatValue

/**
 * This uses floatValue on MutableFloatState, which keeps the Float unboxed. The notice-height pair
 * below works on a boxed MutableState<Float> instead.
 */
private fun writeDescriptionHeight(state: MutableFloatState, v: Float) { state.floatValue = v }

private fun readDescriptionExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun writeDescriptionExpanded(state: MutableState<Boolean>, v: Boolean) { state.value = v }

private fun readDescriptionShowMore(state: MutableState<Boolean>): Boolean = state.value

private fun writeDescriptionShowMore(state: MutableState<Boolean>, v: Boolean) { state.value = v }

private fun readNoticeHeight(state: MutableState<Float>): Float = state.value

private fun writeNoticeHeight(state: MutableState<Float>, newValue: Float) {
    state.value = newValue
}

private fun readNoticeShowMore(state: MutableState<Boolean>): Boolean = state.value

private fun writeNoticeShowMore(state: MutableState<Boolean>, v: Boolean) { state.value = v }
