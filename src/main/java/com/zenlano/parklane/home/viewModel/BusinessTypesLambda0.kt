package com.zenlano.parklane.home.viewModel

// Action that does nothing
class BusinessTypesLambda0() : Function0<Unit> {
    /**
     * The Int argument is ignored; the result matches the no-argument form.
     */
    constructor(unused: Int) : this()

    override fun invoke() {}
}
