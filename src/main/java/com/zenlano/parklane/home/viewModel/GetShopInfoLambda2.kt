/*
 * A Function0 whose invoke forwards the captured Int to HomeViewModel.getShopInfo.
 */
package com.zenlano.parklane.home.viewModel

class GetShopInfoLambda2(
    private val model: HomeViewModel, private val i: Int
) : Function0<Unit> {

    override fun invoke() {
        model.getShopInfo(i)
    }
}
