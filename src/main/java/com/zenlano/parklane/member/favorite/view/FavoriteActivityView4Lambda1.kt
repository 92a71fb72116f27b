/*
 * Function object that pops the held controller's back stack each time it runs.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.navigation.NavHostController

public final class FavoriteActivityView4Lambda1(val navHostController: NavHostController) : () -> Unit {

    override fun invoke() {
        this.navHostController.popBackStack()
    }
}
