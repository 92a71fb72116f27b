package com.zenlano.parklane.home.viewModel

// Retry action that does nothing.
class GetAllPlacesLambda0 : Function0<Unit> {
    /**
     * Holds no state, so every instance behaves the same.
     */
    override fun invoke() {
    }
}
