/*
 * Submits search text to the view model together with the current user location value, which may
 * be null.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.State

class SearchTextSubmit(
    private val activity: HomeActivity,
    private val userLocation: State<String?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.mViewModel.setSearchText(text, userLocation.value)
    }
}
