/*
 * A () -> Unit action that calls getPlaces on the given HomeViewModel.
 */
package com.zenlano.parklane.home.viewModel

class HomeViewModelGetPlacesLambda1(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getPlaces()
    }
}
