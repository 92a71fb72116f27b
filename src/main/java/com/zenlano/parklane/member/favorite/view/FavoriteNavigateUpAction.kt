/*
 * Wraps a NavHostController as a no-argument function that calls navigateUp.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.navigation.NavHostController

class FavoriteNavigateUpAction(
    private val controller: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        controller.navigateUp()
    }
}
