/*
 * A sealed set of exactly two cases, each carrying a mobile string.
 */
package com.zenlano.parklane.login.state

sealed class CheckMobileType {
    data class OnSite(val mobile: String) : CheckMobileType()
    data class Online(val mobile: String) : CheckMobileType()
}
