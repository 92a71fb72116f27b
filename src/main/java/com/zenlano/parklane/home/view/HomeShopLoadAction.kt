/*
 * Paging trigger for the shop list. It asks the view model for the page number held in
 * shopsPageState, but only when the last page hasn't been reached and no load is already running.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State

class HomeShopLoadAction(
    private val activity: HomeActivity,
    private val isShopLastPageState: State<Boolean>,
    private val isShopContentLoadingState: State<Boolean>,
    private val shopsPageState: State<Int>,
) : () -> Unit {
    override fun invoke() {
        if (isShopLastPageState.value.not() &&
            isShopContentLoadingState.value.not()
        ) {
            activity.mViewModel.getShops(shopsPageState.value)
        }
    }
}
