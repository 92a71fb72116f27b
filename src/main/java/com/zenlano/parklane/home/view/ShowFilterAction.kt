/*
 * Writes the requested visibility straight into the shared filter flag that the other news actions
 * check.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class ShowFilterAction(private val showFilterDelegate: MutableState<Boolean>) :
    Function1<@JvmSuppressWildcards Boolean, @JvmSuppressWildcards Unit> {
    override fun invoke(show: Boolean) {
        showFilterDelegate.value = show
    }
}
