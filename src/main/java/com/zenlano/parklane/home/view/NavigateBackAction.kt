/*
 * Goes back one destination in the home navigation graph by popping its back stack.
 */
package com.zenlano.parklane.home.view

internal class NavigateBackAction(
    private val homeActivity: HomeActivity
) : () -> Unit {
    override fun invoke() {
        homeActivity.navHostController.popBackStack()
    }
}
