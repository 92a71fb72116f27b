/*
 * Turns each result of a place-list request into updates on the HomeViewModel's flows or its
 * screen state. On success it builds a tab list that starts with one "all places" entry, followed
 * by the returned places. It sets the tabs only while none exist yet, then selects the first tab's
 * name and publishes the raw list. Failures change only the screen state, and a kicked-off result
 * also logs the user out.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.util.ResourceUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class AllPlacesCollector(val viewModel: HomeViewModel) : FlowCollector<ApiResult<ArrayList<PlaceListItem>?>> {
    override suspend fun emit(value: ApiResult<ArrayList<PlaceListItem>?>) {
        when (value) {
            is ApiResult.Success -> {
                // Null data returns early, so no flow or screen state changes.
                val placeList = value.data ?: return
                // The first tab stands for all places
                val placeTabs = ArrayList<PlaceListItem>()
                val allPlaceName = ResourceUtil.getString(R.string.all_place)
                // The id -1 marks this entry as not being a real place; with 3 returned places the
                // tab list holds 4 entries, with this one at index 0.
                placeTabs.add(0, PlaceListItem(googleMapUrl = "", placeAddress = "", placeId = -1, placeImageUrl = "", placeName = allPlaceName))
                placeTabs.addAll(placeList)
                // Tabs already shown are kept on later successes, while the name and place list
                // below are still updated.
                if (viewModel._placeTags.asStateFlow().value.size == 0) {
                    viewModel._placeTags.emit(placeTabs)
                }
                viewModel._placeName.emit(placeTabs[0].placeName)
                // This gets the list without the "all places" entry.
                viewModel._allPlaces.emit(placeList)
            }
            is ApiResult.NoNetworkError -> {
                // The empty action gives no retry here, unlike the network-error branch below.
                viewModel.setUiState(ScreenState.NoNetworkError({}))
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError({ viewModel.getAllPlaces() }))
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.KickedOff -> {
                // The login flag is cleared and stored credentials are logged out before the
                // kicked-off state is shown.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.TokenExpired, is ApiResult.PasswordRenew -> { /* no-op */ }
        }
    }
}
