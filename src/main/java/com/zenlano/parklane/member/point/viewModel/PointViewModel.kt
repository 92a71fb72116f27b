/*
 * A view model for a member's points screen. It loads a point summary and a paged list of point
 * records, filtered by a history tab and a date period, and exposes each piece of state as a
 * read-only StateFlow. Every request is a Flow that calls the repository service on
 * Dispatchers.IO. Each result is mapped to a ScreenState through setUiState, with retry lambdas
 * that issue the request again. First-page loads and next-page loads share one Job field: a
 * first-page load cancels whatever is running, while a next-page load is skipped if anything is
 * running.
 */
package com.zenlano.parklane.member.point.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.PointInfo
import com.zenlano.parklane.api.model.result.PointRecord
import com.zenlano.parklane.api.model.result.PointRecords
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.point.enums.PointHistoryTab
import com.zenlano.parklane.member.point.repository.PointRepository
import com.zenlano.parklane.util.DataStore
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PointViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val repository: PointRepository
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Stays null until a Success result carries data.
     */
    private val _pointInfo = MutableStateFlow<PointInfo?>(null)
    private val _pointHistoryType = MutableStateFlow(PointHistoryTab.All)
    /**
     * A (start, end) pair of date strings. Null means no period has been chosen yet, so readers
     * fall back to a range from Extension.getNowDateAndSixMonthAgo.
     */
    private val _duration = MutableStateFlow<Pair<String, String>?>(null)
    private val _isSmartLoading = MutableStateFlow(false)
    private val _isLastPage = MutableStateFlow(false)
    /**
     * The highest page loaded so far. getCustomerPointRecords resets it to 1, and a next-page load
     * advances it only after a successful response.
     */
    private val _page = MutableStateFlow(1)
    /**
     * Null while a first page is loading or before any has loaded. Appends emit a new list rather
     * than changing the current one in place.
     */
    private val _pointRecords = MutableStateFlow<ArrayList<PointRecord>?>(null)

    val duration: StateFlow<Pair<String, String>?> get() = _duration.asStateFlow()
    val page: StateFlow<Int> get() = _page.asStateFlow()
    val pointHistoryType: StateFlow<PointHistoryTab> get() = _pointHistoryType.asStateFlow()
    val pointInfo: StateFlow<PointInfo?> get() = _pointInfo.asStateFlow()
    val pointRecords: StateFlow<ArrayList<PointRecord>?> get() = _pointRecords.asStateFlow()
    val isLastPage: StateFlow<Boolean> get() = _isLastPage.asStateFlow()
    val isSmartLoading: StateFlow<Boolean> get() = _isSmartLoading.asStateFlow()

    /**
     * Holds the records request in flight and is null when none is running. It is the only guard
     * between first-page and next-page loads.
     */
    private var job: Job? = null

    /**
     * Construction starts two coroutines: one for the summary, and one that selects the All tab.
     * That second one also fills in a default period and loads the first page.
     */
    init {
        getCustomerPointInfo()
        setPointHistoryType(PointHistoryTab.All)
    }

    /**
     * The response is emitted into a flow that collect() drains with no action, so the caller gets
     * nothing back.
     */
    fun callCDP(url: String) {
        Log.d("pkl", "PointViewModel.callCDP")
        viewModelScope.launch {
            flow {
                emit(launchRepository.customerService.callCDP(url))
            }.flowOn(Dispatchers.IO).collect()
        }
    }

    fun getCustomerPointInfo() {
        viewModelScope.launch {
            getCustomerPointInfoFlow().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // A Success without data ends this collection and leaves the summary
                        // unchanged.
                        result.data ?: return@collect
                        _pointInfo.emit(result.data)
                    }

                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(result.error))
                    }

                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {
                            getCustomerPointInfo()
                        })
                    }

                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError {
                            getCustomerPointInfo()
                        })
                    }

                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> {
                        // The retry after token expiry reloads the summary and asks for the next
                        // records page, not the first page.
                        setUiState(ScreenState.TokenExpired {
                            getCustomerPointInfo()
                            getCustomerPointRecordsSmartLoading()
                        })
                    }

                    else -> {}
                }
            }
        }
    }

    fun getCustomerPointInfoFlow(): Flow<ApiResult<PointInfo>> {
        return flow {
            emit(repository.service.getCustomerPointInfo())
        }.flowOn(Dispatchers.IO)
    }

    fun getCustomerPointRecords(pointRecordType: Int, startAt: String, endAt: String) {
        // Only one records request runs at a time; a call made while another is running cancels
        // it and starts over.
        job?.cancel()

        job = viewModelScope.launch {
            // The state is reset before the request, so the list shows empty rather than stale
            // rows from an earlier tab or period.
            _page.emit(1)
            _isLastPage.emit(false)
            _isSmartLoading.emit(false)
            _pointRecords.emit(null)

            getCustomerPointRecordsFlow(pointRecordType, startAt, endAt, 1, 10).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        result.data ?: return@collect
                        // A page of fewer than 10 rows is treated as the end. For example, 7 rows
                        // sets isLastPage. A final page of exactly 10 leaves it false until a
                        // following load returns fewer.
                        if (result.data.dataList.size < 10) {
                            _isLastPage.emit(true)
                        }
                        _pointRecords.emit(result.data.dataList)
                    }

                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(result.error))
                    }

                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {
                            // Retries reuse the arguments of this call, not the tab and period
                            // stored at retry time.
                            getCustomerPointRecords(pointRecordType, startAt, endAt)
                        })
                    }

                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError {
                            getCustomerPointRecords(pointRecordType, startAt, endAt)
                        })
                    }

                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired {
                            getCustomerPointInfo()
                            getCustomerPointRecords(pointRecordType, startAt, endAt)
                        })
                    }

                    else -> {}
                }
            }

            // This line is reached only if collection completes without cancellation. Clearing the
            // field lets getCustomerPointRecordsSmartLoading run again.
            job = null
        }
    }

    fun getCustomerPointRecordsFlow(
        pointRecordType: Int,
        startAt: String,
        endAt: String,
        page: Int?,
        pageSize: Int?
    ): Flow<ApiResult<PointRecords>> {
        return flow {
            emit(
                repository.service.getCustomerPointRecords(
                    pointRecordType,
                    startAt,
                    endAt,
                    page,
                    pageSize
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    // Loads the next page and appends it to the records loaded so far.
    fun getCustomerPointRecordsSmartLoading() {
        // Any running request, whether a first page or a next page, makes this call return at
        // once. This stops repeated calls from requesting the same page twice.
        if (job != null) return

        job = viewModelScope.launch {
            _isSmartLoading.emit(true)

            // This uses the same fallback period as the other loaders, so appended pages match the
            // range of the first page.
            val dateRange = _duration.value ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd")
            val startAt = dateRange.first
            val endAt = dateRange.second
            // The page number is fixed before the request. For example, with page 2 loaded this
            // asks for page 3. Because _page changes only on success, a failed load retries the
            // same page number.
            val page = _page.value + 1

            getCustomerPointRecordsFlow(
                pointRecordType = _pointHistoryType.value.typeValue,
                startAt = startAt,
                endAt = endAt,
                page = page,
                pageSize = 10
            ).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Cleared before the null check, so a Success without data still ends the
                        // loading indicator.
                        _isSmartLoading.emit(false)
                        result.data ?: return@collect
                        _page.emit(page)
                        if (result.data.dataList.size < 10) {
                            _isLastPage.emit(true)
                        }
                        // Copying the current list, or starting an empty one if it is null, leaves
                        // the list already emitted to collectors untouched. It also gives the
                        // StateFlow a value unequal to the previous one.
                        val list = ArrayList(_pointRecords.value ?: arrayListOf())
                        list.addAll(result.data.dataList)
                        _pointRecords.emit(list)
                    }

                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(result.error))
                    }

                    is ApiResult.NoNetworkError -> {
                        setUiState(ScreenState.NoNetworkError {
                            getCustomerPointRecordsSmartLoading()
                        })
                    }

                    is ApiResult.NetworkError -> {
                        setUiState(ScreenState.NetworkError {
                            getCustomerPointRecordsSmartLoading()
                        })
                    }

                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> {
                        setUiState(ScreenState.TokenExpired {
                            getCustomerPointInfo()
                            getCustomerPointRecordsSmartLoading()
                        })
                    }

                    else -> {}
                }
            }

            // This also clears the flag after error results, which never reset it inside the when
            // branches.
            _isSmartLoading.emit(false)
            job = null
        }
    }

    fun refreshCustomerPointRecords() {
        // The stored tab and period are reloaded from page 1. The six-month fallback applies when
        // no period has been set.
        val dateRange = _duration.value ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd")
        val startAt = dateRange.first
        val endAt = dateRange.second

        getCustomerPointRecords(_pointHistoryType.value.typeValue, startAt, endAt)
    }

    /**
     * Stores the new period, then reloads the first page for the current tab.
     */
    fun setDuration(newDuration: Pair<String, String>) {
        viewModelScope.launch {
            _duration.emit(newDuration)

            val dateRange = newDuration
            val startAt = dateRange.first
            val endAt = dateRange.second

            // Requests the current type once; a later type change asks through
            // setPointHistoryType, which reads the stored period.
            getCustomerPointRecords(_pointHistoryType.value.typeValue, startAt, endAt)
        }
    }

    fun setPointHistoryType(type: PointHistoryTab) {
        viewModelScope.launch {
            // The tab is written before the records request starts, so later next-page loads and
            // refreshes read the new tab.
            async {
                _pointHistoryType.emit(type)
            }.await()

            val currentDuration = _duration.value
            val dateRange = currentDuration ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd")
            val startAt = dateRange.first
            val endAt = dateRange.second

            // The fallback range is stored only when no period existed. From then on, next-page
            // loads and refreshes use the same range as this first page.
            if (dateRange != currentDuration) {
                _duration.emit(dateRange)
            }

            // The type comes from the argument rather than re-reading the state, which gives the
            // same value once it has been stored above.
            getCustomerPointRecords(type.typeValue, startAt, endAt)
        }
    }

}
