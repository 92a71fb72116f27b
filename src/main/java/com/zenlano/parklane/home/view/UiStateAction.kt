/*
 * Passes a non-null screen state on to the view model; a null state is ignored and leaves the
 * current UI state as it is.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.base.enums.ScreenState

internal class UiStateAction(
    private val homeActivity: HomeActivity
) : (ScreenState?) -> Unit {
    override fun invoke(state: ScreenState?) {
        state?.let { homeActivity.mViewModel.setUiState(it) }
    }
}
