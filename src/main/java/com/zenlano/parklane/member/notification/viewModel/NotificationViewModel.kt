/*
 * Loads the content of one notification from NotificationRepository on the IO dispatcher and
 * publishes it through a read-only StateFlow for the screen to observe. Failed results are turned
 * into ScreenState values via setUiState, and most of them carry a retry lambda that calls
 * getNotification again with the same arguments. callCDP separately sends a request for a URL and
 * ignores the response.
 */
package com.zenlano.parklane.member.notification.viewModel

import androidx.lifecycle.viewModelScope

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.NotifyContent
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.notification.enums.NotifySourceType
import com.zenlano.parklane.member.notification.repository.NotificationRepository
import com.zenlano.parklane.util.DataStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class NotificationViewModel(private val dataStore: DataStore,
                            private val launchRepository: LaunchRepository,
                            private val notificationRepository: NotificationRepository): BaseViewModel(dataStore, launchRepository) {
    /**
     * Stays null until a successful load that returns non-null data; the screen observes only the
     * read-only view below.
     */
    private val _notificationContent = MutableStateFlow<NotifyContent?>(null)
    val notificationContent = _notificationContent.asStateFlow()
    fun callCDP(url: String){
        viewModelScope.launch {
            flow {
                // The emitted result is never read; the bare collect() only runs the flow so the
                // call happens on the IO dispatcher.
                emit((notificationRepository.service).callCDP(url))
            }.flowOn(Dispatchers.IO).collect()
        }
    }
    fun getNotification(notificationId: Int, notifySourceType: NotifySourceType) {
        viewModelScope.launch {
            getNotificationFlow(notificationId, notifySourceType).collect {
                when (it) {
                    is ApiResult.Success -> {
                        // Null data leaves this collect step without emitting, so any content
                        // shown earlier stays in place.
                        _notificationContent.emit(it.data ?: return@collect)
                    }
                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(it.error))
                    }
                    is ApiResult.NoNetworkError -> {
                        // The retry lambda repeats the whole load with the same id and source
                        // type.
                        setUiState(ScreenState.NoNetworkError {
                            getNotification(notificationId, notifySourceType)
                        })
                    }
                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError {
                            getNotification(notificationId, notifySourceType)
                        })
                    }
                    is ApiResult.KickedOff -> {
                        // Logs out locally before showing the kicked-off state, so the screen
                        // reacts to a session that is already cleared.
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(it.error))
                    }
                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired {
                            getNotification(notificationId, notifySourceType)
                        })
                    }

                    is ApiResult.PasswordRenew -> {}
                }
            }
        }
    }

    /**
     * Cold flow: each collection calls getNotifyContent exactly once, on the IO dispatcher.
     */
    private fun getNotificationFlow(notificationId: Int, notifySourceType: NotifySourceType): Flow<ApiResult<NotifyContent?>> {
        return flow {
            emit(notificationRepository.getNotifyContent(notificationId, notifySourceType))
        }.flowOn(Dispatchers.IO)
    }

}
