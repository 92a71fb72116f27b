/*
 * A suspend block that opens the address dialog by setting the shared visibility flag to true and
 * ignores its coroutine scope argument.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ShowAddressDialogCoroutine(
    mutableState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    private val showAddressDialog: MutableState<Boolean>

    init {
        showAddressDialog = mutableState
    }

    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // Composables that read this state recompose when it changes.
        showAddressDialog.value = true
    }
}
