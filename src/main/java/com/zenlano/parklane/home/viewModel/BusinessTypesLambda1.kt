package com.zenlano.parklane.home.viewModel

// Retry action that reloads the business types
class BusinessTypesLambda1(val model: HomeViewModel) : Function0<Unit> {
    /**
     * Passed by BusinessTypesCollector as the retry for NetworkError.
     */
    override fun invoke() {
        model.getBusinessTypes_2()
    }
}
