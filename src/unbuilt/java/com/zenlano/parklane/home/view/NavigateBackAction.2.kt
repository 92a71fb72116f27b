/*
 * Pops the top destination off the activity's navHostController back stack.
 */
package com.zenlano.parklane.home.view

internal class NavigateBackAction(private val homeActivity: HomeActivity) : () -> Unit {
    override fun invoke() {
        homeActivity.navHostController.popBackStack()
    }
}
