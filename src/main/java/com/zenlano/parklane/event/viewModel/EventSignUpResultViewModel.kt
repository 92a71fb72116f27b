/*
 * Adds nothing to BaseViewModel; it only hands the data store and launch repository to its
 * constructor.
 */
package com.zenlano.parklane.event.viewModel

import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.util.DataStore

class EventSignUpResultViewModel(
    val dataStore: DataStore,
    val launchRepository: LaunchRepository
): BaseViewModel(
    dataStore, launchRepository
){

}
