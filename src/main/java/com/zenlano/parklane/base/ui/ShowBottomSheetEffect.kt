/*
 * Suspending extension that only sets the given visibility state to true and never actually
 * suspends.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.showBottomSheetEffect(showBottomSheet: MutableState<Boolean>) {
    showBottomSheet.value = true
}
