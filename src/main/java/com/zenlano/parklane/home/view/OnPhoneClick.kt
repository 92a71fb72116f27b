/*
 * Passes a non-null phone number to callPhone on the activity; null does nothing.
 */
package com.zenlano.parklane.home.view

internal class OnPhoneClick(private val homeActivity: HomeActivity) : (String?) -> Unit {
    override fun invoke(phone: String?) {
        phone?.let { homeActivity.callPhone(phone) }
    }
}
