/*
 * A suspend block that shows the bottom sheet by setting its shared flag to true and ignores the
 * scope. Composables that read the flag recompose.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ShowBottomSheetCoroutine(
    private val showBottomSheet: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        showBottomSheet.value = true
    }
}
