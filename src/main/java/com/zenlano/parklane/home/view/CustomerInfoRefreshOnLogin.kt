/*
 * Reloads the home page customer info through the view model, but only while the login state reads
 * true when invoked.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State

class CustomerInfoRefreshOnLogin(
    private val activity: HomeActivity,
    private val isLoginState: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isLoginState.value) {
            activity.mViewModel.getHomePageCustomerInfo()
        }
    }
}
