/*
 * When invoked, this Function0 calls HomeViewModel.getShopInfo with its stored Int.
 */
package com.zenlano.parklane.home.viewModel

class GetShopInfoLambda1(
    private val model: HomeViewModel, private val i: Int
) : Function0<Unit> {

    override fun invoke() {
        model.getShopInfo(i)

    }
}
