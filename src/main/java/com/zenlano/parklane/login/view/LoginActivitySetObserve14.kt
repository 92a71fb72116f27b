/*
 * Turns a pair of mobile number and city-district list into navigation to the register screen,
 * doing nothing when the pair is null or register is already showing.
 */
package com.zenlano.parklane.login.view

import com.zenlano.parklane.api.model.result.CityDistrict
import com.zenlano.parklane.base.enums.ScreenState

internal fun LoginActivity.navigateToRegister(citiesDistrictsPair: Pair<String, ArrayList<CityDistrict>>?) {
    if (citiesDistrictsPair == null) return
    val mobileNo = citiesDistrictsPair.first
    val cityDistrictList = citiesDistrictsPair.second
    // Only navigate when the register screen is not already showing
    if (navController.currentDestination?.route != "register/{mobile}") {
        mViewModel.setUiState(ScreenState.None)
        // The mobile number fills the {mobile} placeholder, so "5551234" gives the route
        // "register/5551234".
        navController.navigate("register/$mobileNo")
    }
}
