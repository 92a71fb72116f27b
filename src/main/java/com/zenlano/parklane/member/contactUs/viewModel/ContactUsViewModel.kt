/*
 * Loads a list of places and exposes it as a read-only state flow. Creating the view model starts
 * one fetch. The repository call runs on the IO dispatcher inside a single-value flow, and the
 * collector in viewModelScope turns each ApiResult case into a screen state through the base class
 * or, on success, publishes the list. The retry callbacks in the error states start the same fetch
 * again.
 */
package com.zenlano.parklane.member.contactUs.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.contactUs.repository.ContactUsRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ContactUsViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    val repository: ContactUsRepository
) :
    BaseViewModel(dataStore, launchRepository) {

    /**
     * Starts empty, so observers see an empty list until a success with non-null data arrives; a
     * failure keeps the last published list.
     */
    private val _placeList = MutableStateFlow<ArrayList<PlaceListItem>>(arrayListOf())
    val placeList:StateFlow<ArrayList<PlaceListItem>>
        get() = _placeList

    init {
        getPlaceList()
    }

    fun getPlaceList(){
        viewModelScope.launch {
            getPlaceListFlow().collect {
                when (it) {
                    is ApiResult.TokenExpired -> {
                        // The state carries a lambda that calls getPlaceList again, so a retry
                        // launches a fresh coroutine rather than resuming this one.
                        setUiState(ScreenState.TokenExpired {
                            getPlaceList()
                        })
                    }

                    is ApiResult.NetworkError -> {
                        setUiState(
                            ScreenState.NetworkError {
                                getPlaceList()
                            }
                        )
                    }

                    is ApiResult.NoNetworkError -> {
                        setUiState(
                            ScreenState.NoNetworkError {
                                getPlaceList()
                            }
                        )
                    }

                    is ApiResult.ApiError -> {
                        setUiState(
                            ScreenState.ApiError(
                                it.error
                            )
                        )
                    }

                    is ApiResult.KickedOff -> {
                        // Logs out through the data store before showing the kicked-off state, so
                        // the stored login is cleared first.
                        dataStore.logout()
                        setUiState(
                            ScreenState.KickedOff(
                                it.error
                            )
                        )
                    }

                    is ApiResult.PasswordRenew -> {}
                    is ApiResult.Success -> it.data?.let { list ->
                        _placeList.emit(list)
                    }
                }
            }
        }
    }

    /**
     * Emits exactly once; flowOn moves only the repository call to IO, while collection stays on
     * the viewModelScope dispatcher.
     */
    private fun getPlaceListFlow(): Flow<ApiResult<ArrayList<PlaceListItem>>> = flow {
        emit(repository.getPlaceList())
    }.flowOn(Dispatchers.IO)
}
