/*
 * Chooses which home-page requests to start, based on the login flag, the cached customer info and
 * the places list. When logged in with no customer info, it loads the header, home-page activities
 * and coupons; with customer info, it loads only customer info. When logged out with no customer
 * info, it always loads activities, and loads the header and coupons only while places is empty.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.base.enums.ActivityPageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow

class HomePageDataLoader(private val viewModel: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel._isLogin.asStateFlow().value) {
            if (viewModel._homePageCustomerInfo.asStateFlow().value == null) {
                viewModel.getHeaderData()
                viewModel.getActivities( ActivityPageType.HomePage.code)
                viewModel.getCoupons()
            } else {
                viewModel.getHomePageCustomerInfo()
            }
        } else {
            if (viewModel._homePageCustomerInfo.asStateFlow().value == null) {
                if (viewModel._places.asStateFlow().value.count() == 0) {
                    viewModel.getHeaderData()
                    viewModel.getCoupons()
                }
                viewModel.getActivities(ActivityPageType.HomePage.code)
            }
        }
    }
}
