package com.zenlano.parklane.member.notification.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.api.model.result.CustomerNotifies
import com.zenlano.parklane.api.model.result.Notify
import com.zenlano.parklane.api.model.result.UnReadNotify
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.notification.enums.NotifySourceType
import com.zenlano.parklane.member.notification.enums.NotifyType
import com.zenlano.parklane.member.notification.repository.NotificationRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class NotificationCenterViewModel(
    internal val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    internal val notificationRepository: NotificationRepository
)
    : BaseViewModel(dataStore, launchRepository) {

    var job : Job? = null

    /**
     * Placeholder of all-false flags and zero count until the first successful response.
     */
    private val _unReadCount : MutableStateFlow<UnReadNotify> = MutableStateFlow(UnReadNotify(false, false, false, 0))
    val unReadCount = _unReadCount.asStateFlow()


    private val _selectedTab = MutableStateFlow<NotifyType>(NotifyType.ACTIVITY)

    internal val _customerNotifies = MutableStateFlow<CustomerNotifies?>(null)
    val customerNotifies = _customerNotifies.asStateFlow()

    private val _totalNotifyList = MutableStateFlow<List<Notify>?>(null)  // ⚠️ 전체 알림을 저장할 변수
    val totalNotifyList = _totalNotifyList.asStateFlow()

    internal val _notifyList = MutableStateFlow<List<Notify>?>(null)
    val notifyList = _notifyList.asStateFlow()

    private val _readNotify = MutableStateFlow<Int?>(null)
    val readNotify = _readNotify.asStateFlow()


    internal val _grades = MutableStateFlow<CustomerGrades?>(null)
    val grades: StateFlow<CustomerGrades?>
        get() = _grades.asStateFlow()

    internal val _isContentLoading = MutableStateFlow(false)
    val isContentLoading: StateFlow<Boolean>
        get() = _isContentLoading.asStateFlow()

    internal val _isLastPage = MutableStateFlow(false)
    val isLastPage: StateFlow<Boolean>
        get() = _isLastPage.asStateFlow()

    internal val _page = MutableStateFlow(1)
    val page: StateFlow<Int>
        get() = _page.asStateFlow()

    /**
     * Each view model instance requests unread counts once on creation.
     */
    init {
        getUnReadCount()
    }


    /**
     * Clearing both lists lets the screen tell "not yet loaded" (null) apart from an empty page.
     */
    fun resetPage() {
        viewModelScope.launch {
            _page.emit(1)

            _customerNotifies.emit(null)
            _notifyList.emit(null)
        }
    }

    /**
     * Only advances the counter; nothing here fetches the new page.
     */
    fun addPage() {
        viewModelScope.launch {
            _page.emit(page.value + 1)
        }
    }

    fun setNotifySetting(isAllow: Boolean) {
        viewModelScope.launch {
            dataStore.setAllowNotify(isAllow)
        }
    }

    /**
     * Always loads page 1 but leaves _page untouched; callers paging further should call resetPage
     * too.
     */
    fun refreshCenterData() {
        viewModelScope.launch {
            getUnReadCount()
            getCustomerNotifies(1)
        }
    }

    /**
     * The response is discarded; collecting only runs the call on the IO dispatcher.
     */
    fun callCDP(url:String) {
        viewModelScope.launch {
            flow {
                emit(notificationRepository.callCDP(url))
            }.flowOn(Dispatchers.IO).collect()
        }
    }

    fun readNotify(notifyId: Int , notifySourceType: NotifySourceType) {
        viewModelScope.launch {
            setUiState(ScreenState.Loading)
            // Only a successful read publishes the id. StateFlow skips a value equal to the
            // current one, so reading the same id twice emits nothing new unless clearReadNotify
            // runs between.
            readNotifyFlow(notifyId,notifySourceType).collect { result ->
                setUiState(ScreenState.None)
                if (result is ApiResult.Success) {
                    _readNotify.emit(notifyId)
                }
            }
        }
    }

    /**
     * Resets to null so the next read of the same id is seen as a change.
     */
    fun clearReadNotify() {
        viewModelScope.launch {
            _readNotify.emit(null)
        }
    }

    /**
     * Cold flow: every collect sends a new request.
     */
    fun readNotifyFlow(notificationId: Int, notifySourceType: NotifySourceType) = flow<ApiResult<Any>> {
        emit(notificationRepository.readNotify(notificationId,notifySourceType))
    }.flowOn(Dispatchers.IO)

    fun getCustomerGrade() {
        viewModelScope.launch {
            getCustomerGradeFlow().collect { result ->
                if (result is ApiResult.Success) {
                    _grades.emit(result.data)
                }
            }
        }
    }

    val selectedTab: StateFlow<NotifyType>
        get() = _selectedTab

    fun getUnReadCount() {
        viewModelScope.launch {
            getUnReadCountFlow().collect { result ->
                if (result is ApiResult.Success) {
                    result.data?.let { _unReadCount.emit(it) }
                }
            }
        }
    }

    private fun getCustomerGradeFlow(): Flow<ApiResult<CustomerGrades>> = flow {
        emit(notificationRepository.service.getCustomerGrade())
    }.flowOn(Dispatchers.IO)


    fun getCustomerNotifies(page: Int) {
        viewModelScope.launch {
            _isContentLoading.emit(true)  // 로딩 시작
            // The tab is read when the request starts, so setSelectedTab must run first or the old
            // tab's list loads. The collector clears the loading flag and appends a successful
            // page.
            getCustomerNotifiesFlow(_selectedTab.value, page).collect(CustomerNotifiesCollector<Any>(this@NotificationCenterViewModel, page))
        }
    }

    fun setSelectedTab(tab: NotifyType) {
        viewModelScope.launch {
            _selectedTab.emit(tab)
        }
    }

    /**
     * On success, both the unread counts and page 1 are fetched again.
     */
    fun readAllNotifies() {
        viewModelScope.launch {
            readAllNotifiesFlow().collect { result ->
                if (result is ApiResult.Success) {
                    resetPage()
                    refreshCenterData()
                }
            }
        }
    }

    fun getUnReadCountFlow(): Flow<ApiResult<UnReadNotify>> = flow {
        emit(notificationRepository.service.getCustomerUnReadNotifyCount())
    }.flowOn(Dispatchers.IO)

    fun readAllNotifiesFlow(): Flow<ApiResult<Any>> = flow {
        emit(notificationRepository.service.readAllNotifies())
    }.flowOn(Dispatchers.IO)

    fun getCustomerNotifiesFlow(notifyType: NotifyType, page: Int): Flow<ApiResult<CustomerNotifies>> = flow {
        emit(notificationRepository.getCustomerNotifies(notifyType, page))
    }.flowOn(Dispatchers.IO)

}
