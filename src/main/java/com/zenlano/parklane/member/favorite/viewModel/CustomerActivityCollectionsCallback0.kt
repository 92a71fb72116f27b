package com.zenlano.parklane.member.favorite.viewModel

// Reloads the customer's activity collections on the given view model.
class CustomerActivityCollectionsCallback0(val viewModel: FavoriteViewModel) : Function0<Unit> {
    /**
     * As a Function0<Unit>, it fits anywhere a () -> Unit is expected.
     */
    override fun invoke() {
        viewModel.getCustomerActivityCollections()
    }
}
