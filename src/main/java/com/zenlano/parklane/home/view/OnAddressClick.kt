/*
 * Forwards a non-null address to navigationByAddress on the activity and ignores null.
 */
package com.zenlano.parklane.home.view

internal class OnAddressClick(private val homeActivity: HomeActivity) : (String?) -> Unit {
    override fun invoke(address: String?) {
        address?.let { homeActivity.navigationByAddress(address) }
    }
}
