/*
 * Loads an additional badge by id and activates an additional card by serial number. Each public
 * call sets Loading, then collects a one-shot flow whose repository request runs on the IO
 * dispatcher, and maps every ApiResult case to a ScreenState. Network, no-network and
 * token-expired states carry a lambda that repeats the same call with the same argument.
 * Successful data lands in two private StateFlows that are exposed read-only, and a KickedOff
 * result logs out through dataStore before its state is shown.
 */
package com.zenlano.parklane.activateCard.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.activateCard.repository.ActivateRepository
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.AdditionalBadge
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.AdditionalCard
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ActivateViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val repository: ActivateRepository
) : BaseViewModel(dataStore, launchRepository) {

    //additional cards
    private val _additionalCard: MutableStateFlow<AdditionalCard?> = MutableStateFlow(null)
    /**
     * Stays null until a successful response with a non-empty additionals list arrives, then holds
     * that list's first badge.
     */
    private val _additionalBadge: MutableStateFlow<AdditionalBadge?> = MutableStateFlow(null)

    val additionalBadge : StateFlow<AdditionalBadge?> get() = _additionalBadge.asStateFlow()
    val additionalCard :StateFlow<AdditionalCard?> get() = _additionalCard.asStateFlow()

    fun getCustomerAdditional(additionalId: String){
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            getCustomerAdditionalFlow(additionalId).collect{
                when(it){
                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError{getCustomerAdditional(additionalId)})
                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(it.error))
                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError{getCustomerAdditional(additionalId)})
                    is ApiResult.PasswordRenew -> {}
                    is ApiResult.KickedOff ->  {
                        // Logout runs before the KickedOff state is set, so the session is already
                        // cleared when the UI reacts.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }
                    is ApiResult.Success -> {
                        // A null body or an empty list only ends handling of this emission; the
                        // badge published earlier is kept.
                        if(it.data == null) return@collect
                        if(it.data.additionals.isEmpty()) return@collect
                        // Only the first entry is published, so a response with three badges
                        // exposes just the first.
                        _additionalBadge.emit(it.data.additionals.first())
                    }
                    is ApiResult.TokenExpired ->  setUiState(ScreenState.TokenExpired{
                        // The retry re-enters the public method, which sets Loading again and
                        // launches a fresh collection.
                        getCustomerAdditional(additionalId)
                    })
                }
            }
        }
    }

    /**
     * The flow emits exactly one value, the repository result; flowOn moves only the request onto
     * IO, while collection stays in viewModelScope.
     */
    private fun getCustomerAdditionalFlow(additionalId: String):Flow<ApiResult<AdditionalBagdes>> = flow {
        emit(repository.customerService.getCustomerAdditionals(additionalId))
    }.flowOn(Dispatchers.IO)

    fun turnOnSerialNum(additionalSerialNum: String) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // Clearing the card first means observers never read an earlier activation as this
            // one's result; a null-data success leaves it null.
            _additionalCard.emit(null)
            turnOnSerialNumFlow(additionalSerialNum).collect {
                when (it) {
                    is ApiResult.NetworkError -> setUiState(ScreenState.NetworkError { turnOnSerialNum(additionalSerialNum) })
                    is ApiResult.ApiError -> setUiState(ScreenState.ApiError(it.error))
                    is ApiResult.NoNetworkError -> setUiState(ScreenState.NoNetworkError {  turnOnSerialNum(additionalSerialNum)
                    })

                    is ApiResult.PasswordRenew -> {}

                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }

                    is ApiResult.Success -> {
                        if (it.data == null) return@collect
                        // Holds the card from the latest successful activation until the next call
                        // resets it.
                        _additionalCard.emit(it.data)
                    }

                    is ApiResult.TokenExpired -> setUiState(ScreenState.TokenExpired {
                        turnOnSerialNum(additionalSerialNum)
                    })
                }
            }
        }
    }

    private fun turnOnSerialNumFlow(additionalSerialNum: String): Flow<ApiResult<AdditionalCard>> = flow {
        emit(repository.turnOnSerialNum(additionalSerialNum))
    }.flowOn(Dispatchers.IO)

}
