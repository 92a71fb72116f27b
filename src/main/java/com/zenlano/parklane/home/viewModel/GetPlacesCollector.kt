/*
 * Routes each ApiResult of a places request into HomeViewModel state. Network and API errors
 * become a ScreenState through setUiState. A success publishes the list to _places, builds a tag
 * list headed by an all-places entry, and sets _placeName from the selected _placeId.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.util.ResourceUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class GetPlacesCollector(private val homeViewModel: HomeViewModel) :
    FlowCollector<ApiResult<ArrayList<PlaceListItem>?>> {
    override suspend fun emit(value: ApiResult<ArrayList<PlaceListItem>?>) {
        when (value) {
            is ApiResult.NetworkError -> {
                // The state's callback calls getPlaces again, which re-runs the request.
                homeViewModel.setUiState(ScreenState.NetworkError {
                    homeViewModel.getPlaces()
                })
            }

            is ApiResult.NoNetworkError -> {
                homeViewModel.setUiState(ScreenState.NoNetworkError {

                })
            }

            is ApiResult.Success -> {
                // If data is null, the method returns early and leaves _places, _placeTags and
                // _placeName untouched.
                val list = value.data ?: return
                homeViewModel._places.emit(list)
                // This entry has placeId -1 and goes first, so a response with 3 places gives 4
                // tags.
                val allListItem = PlaceListItem(
                    googleMapUrl = "",
                    placeId = -1,
                    placeImageUrl = "",
                    placeName = ResourceUtil.getString(R.string.all_place)
                )
                val placeTagList = arrayListOf<PlaceListItem>()
                placeTagList.add(0, allListItem)
                placeTagList.addAll(list)
                // Tags are only published while the current list is empty, so later successes
                // refresh _places but keep the first tags.
                if (homeViewModel._placeTags.asStateFlow().value.size == 0) {
                    homeViewModel._placeTags.emit(placeTagList)
                }
                val selectedPlaceId = homeViewModel._placeId.asStateFlow().value
                // This returns without touching _placeName when no place is selected or no tag
                // matches; an id of -1 matches the all-places entry.
                val selectedSubType =
                    placeTagList.firstOrNull { selectedPlaceId != null && it.placeId == selectedPlaceId }
                        ?: return
                homeViewModel._placeName.emit(selectedSubType.placeName)
            }

            is ApiResult.TokenExpired -> {

            }

            is ApiResult.ApiError -> {

                homeViewModel.setUiState(ScreenState.ApiError(value.error))
            }

            is ApiResult.KickedOff -> {
                // Login is cleared and the data store logged out before the kicked-off screen is
                // shown.
                homeViewModel._isLogin.emit(false)
                homeViewModel.dataStore.logout()
                homeViewModel.setUiState(ScreenState.KickedOff(value.error))
            }

            is ApiResult.PasswordRenew -> {

            }
        }
    }
}
