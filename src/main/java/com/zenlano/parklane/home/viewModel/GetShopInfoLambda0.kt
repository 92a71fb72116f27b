/*
 * A Function0 that calls HomeViewModel.getShopInfo with the captured Int when invoked.
 */
package com.zenlano.parklane.home.viewModel

class GetShopInfoLambda0(
    private val model: HomeViewModel, private val i: Int
) : Function0<Unit> {


    override fun invoke() {
        model.getShopInfo(i)
    }
}
