/*
 * Retry action that reloads places by calling getPlaces_2.
 */
package com.zenlano.parklane.home.viewModel

class GetAllPlacesLambda1(private val viewModel: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.getPlaces_2()
    }
}
