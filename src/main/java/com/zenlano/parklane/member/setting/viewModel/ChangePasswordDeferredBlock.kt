/*
 * Invoking it resets the settings view model's screen state to ScreenState.None.
 * ChangePasswordCollector awaits this before it handles each result.
 */
package com.zenlano.parklane.member.setting.viewModel

import com.zenlano.parklane.base.enums.ScreenState
import kotlinx.coroutines.CoroutineScope

internal class ChangePasswordDeferredBlock(
    private val viewModel: SettingViewModel,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        viewModel.setUiState(ScreenState.None)
    }
}
