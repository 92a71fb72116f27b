package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

// Small state read and write helpers used by the event screen's lambdas.

private fun returnNext134(state: MutableFloatState): Float = state.floatValue

/**
 * Writing through floatValue keeps the float unboxed; Compose readers of this state recompose
 * after the write.
 */
private fun passthrough135(state: MutableFloatState, v: Float) { state.floatValue = v }

private fun returnNext137(state: MutableState<Boolean>): Boolean = state.value

private fun passthrough138(state: MutableState<Boolean>, v: Boolean) { state.value = v }

private fun returnItem140(state: MutableState<Boolean>): Boolean = state.value

private fun returnNext141(state: MutableState<Boolean>, v: Boolean) { state.value = v }

/**
 * Unlike the MutableFloatState pair above, this state holds a boxed Float.
 */
private fun returnItem144(state: MutableState<Float>): Float = state.value

/**
 * This writes the state rather than returning its argument, so callers see the change.
 */
private fun identity145(state: MutableState<Float>, newValue: Float) {
    state.value = newValue
}

private fun returnItem147(state: MutableState<Boolean>): Boolean = state.value

private fun returnNext148(state: MutableState<Boolean>, v: Boolean) { state.value = v }
