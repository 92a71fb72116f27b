/*
 * A () -> Unit action whose invoke does nothing when called.
 */
package com.zenlano.parklane.home.viewModel

class HomeViewModelGetPlacesLambda0: () -> Unit {
    override fun invoke() {
    }
}
