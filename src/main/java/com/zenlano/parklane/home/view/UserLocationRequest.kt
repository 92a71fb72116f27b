/*
 * Zero-argument callback that calls getUserLocation on the held HomeActivity.
 */
package com.zenlano.parklane.home.view

class UserLocationRequest(
    private val  activity: HomeActivity
): () -> Unit {
    override fun invoke() {
        activity.getUserLocation()
    }
}
