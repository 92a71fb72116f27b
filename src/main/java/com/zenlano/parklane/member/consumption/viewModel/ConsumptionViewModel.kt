/*
 * Loads a member's transaction records page by page for a date range and exposes the list, range,
 * page number and flags as read-only StateFlows. getTransactionRecords resets state and fetches
 * page 1, and getTransactionRecordsSmartLoading appends the page after _page. Both loaders share
 * the single job field, so only one load runs at a time and later calls are dropped until it
 * clears. Each fetch goes through getTransactionRecordsFlow, which runs the repository call on the
 * IO dispatcher, and failures become screen states through setUiState, with retry actions that
 * restart from page 1.
 */
package com.zenlano.parklane.member.consumption.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.TransactionRecord
import com.zenlano.parklane.api.model.result.TransactionRecords
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.consumption.repository.ConsumptionRepository
import com.zenlano.parklane.util.DataStore
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ConsumptionViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    val repository: ConsumptionRepository
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Set while a load coroutine runs and cleared at its end; both loaders return at once while it
     * is non-null, so their fetches do not overlap.
     */
    private var job: Job? = null
    /**
     * Null means no page has arrived for the current range yet; otherwise it holds every record
     * loaded so far, in page order.
     */
    private val _transactionRecords: MutableStateFlow<java.util.ArrayList<TransactionRecord>?> =
        MutableStateFlow(null)
    /**
     * Start and end strings of the chosen range; while null, callers fall back to the default
     * range from Extension.
     */
    private val _duration: MutableStateFlow<Pair<String, String>?> = MutableStateFlow(null)
    /**
     * Last page number merged into the list; it starts at 1 and only grows through the
     * smart-loading path.
     */
    private val _page: MutableStateFlow<Int> = MutableStateFlow(1)
    /**
     * Set once a page returns fewer than 10 records, so observers can stop asking for more.
     */
    private val _isLastPage: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * True while a follow-up page is in flight.
     */
    private val _isSmartLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)


    /**
     * Loads the first page on creation, using the default range because _duration is still null.
     */
    init {
        refreshTransactionRecords()
    }

    /**
     * Starts a fresh load of page 1 for the given range, but does nothing if any load is already
     * running.
     */
    fun getTransactionRecords(startAt: String, endAt: String) {
        if (job == null) {
            job = viewModelScope.launch {
                _duration.emit(Pair(startAt, endAt))
                // Clears the old list so observers do not show records from a previous range while
                // the new one loads; paging starts again after page 1.
                _transactionRecords.emit(null)
                _page.emit(1)
                _isLastPage.emit(false)
                getTransactionRecordsFlow(startAt, endAt, 1, 10)
                    .collect {
                        when (it) {
                            is ApiResult.PasswordRenew -> {
                            }

                            is ApiResult.Success -> {
                                // A Success with no data leaves the list cleared and the last-page
                                // flag unchanged.
                                val data = it.data ?: return@collect
                                _transactionRecords.emit(data.dataList)
                                // A full first page means more records may follow; the next page is
                                // asked for once this load's job has ended.
                                if (data.dataList.size >= 10) {
                                    if (data.dataList.size == 10)
                                        // The new coroutine waits until this job has finished, and
                                        // with it the line that nulls job, because otherwise the
                                        // guard in getTransactionRecordsSmartLoading would turn
                                        // the call away.
                                        viewModelScope.launch { job?.join(); getTransactionRecordsSmartLoading() }
                                } else {
                                    // For example, 7 records on page 1 ends paging there.
                                    _isLastPage.emit(true)
                                }
                            }

                            is ApiResult.ApiError -> {
                                setUiState(ScreenState.ApiError(it.error))
                            }

                            is ApiResult.NoNetworkError -> {
                                // Retry reruns the whole first-page load for the same range.
                                setUiState(ScreenState.NoNetworkError {
                                    getTransactionRecords(
                                        startAt, endAt
                                    )
                                })
                            }

                            is ApiResult.NetworkError -> {
                                setUiState(ScreenState.NetworkError {
                                    getTransactionRecords(
                                        startAt, endAt
                                    )
                                })
                            }

                            is ApiResult.KickedOff -> {
                                // Local login state is cleared before the screen is told the
                                // session ended.
                                dataStore.logout()
                                setUiState(ScreenState.KickedOff(it.error))
                            }

                            is ApiResult.TokenExpired -> {
                                setUiState(ScreenState.TokenExpired {
                                    getTransactionRecords(
                                        startAt, endAt
                                    )
                                })
                            }
                        }

                    }
                // Clearing only after collection finishes is what lets the next load, or the
                // queued follow-up page, start.
                job = null
            }

        }
    }

    /**
     * Wraps one repository call as a single-item flow; null page and pageSize are passed through
     * to the repository unchanged.
     */
    private fun getTransactionRecordsFlow(
        startAt: String,
        endAt: String,
        page: Int? = null,
        pageSize: Int? = null
    ): Flow<ApiResult<TransactionRecords>> {
        return flow {
            emit(
                repository.getCustomerTransactionRecords(
                    startAt = startAt,
                    endAt = endAt,
                    page = page,
                    pageSize = pageSize
                )
            )
        }.flowOn(Dispatchers.IO)


    }

    /**
     * Fetches the page after _page and appends it to the list; ignored while another load runs.
     */
    fun getTransactionRecordsSmartLoading() {
        if (job == null) {
            job = viewModelScope.launch {
                _isSmartLoading.emit(true)
                val timeRange =
                    _duration.value ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd")
                val startAt = timeRange.first
                val endAt = timeRange.second
                // With _page at 2 this asks for page 3; _page only moves to 3 after that page
                // succeeds, so a failed fetch leaves it at 2.
                val currentPage = _page.value + 1
                getTransactionRecordsFlow(startAt, endAt, currentPage, 10)
                    .collect {
                        when (it) {
                            is ApiResult.PasswordRenew -> {
                            }

                            is ApiResult.Success -> {
                                _isSmartLoading.emit(false)
                                val data = it.data ?: return@collect
                                _page.emit(currentPage)
                                // For example, 7 rows returned marks the last page.
                                if (data.dataList.size < 10) {
                                    _isLastPage.emit(true)
                                }
                                // Copies into a new list before adding, since StateFlow skips an
                                // emitted value equal to the current one, so changing the stored
                                // list in place would not notify observers; for example, 20 held
                                // plus 7 fetched emits a new 27-item list.
                                val currentList = java.util.ArrayList<TransactionRecord>(
                                    _transactionRecords.value
                                        ?: java.util.ArrayList<TransactionRecord>()
                                )
                                currentList.addAll(data.dataList)
                                _transactionRecords.emit(currentList)
                            }

                            is ApiResult.ApiError -> {
                                setUiState(ScreenState.ApiError(it.error))
                            }

                            is ApiResult.NoNetworkError -> {
                                setUiState(ScreenState.NoNetworkError {
                                    // Retry restarts from page 1 of the same range instead of
                                    // refetching only this page.
                                    getTransactionRecords(
                                        startAt, endAt
                                    )
                                })
                            }

                            is ApiResult.NetworkError -> {
                                setUiState(ScreenState.NetworkError {
                                    getTransactionRecords(
                                        startAt, endAt
                                    )
                                })
                            }

                            is ApiResult.KickedOff -> {
                                dataStore.logout()
                                setUiState(ScreenState.KickedOff(it.error))
                            }

                            is ApiResult.TokenExpired -> {
                                setUiState(ScreenState.TokenExpired {
                                    getTransactionRecords(
                                        startAt, endAt
                                    )
                                })
                            }
                        }
                    }
                // Also resets the flag on the error paths, where the Success branch did not run.
                _isSmartLoading.emit(false)
                job = null

            }
        }
    }

    /**
     * Reloads page 1 for the current range, or for the default range if none has been chosen.
     */
    fun refreshTransactionRecords() {
        val timeRange = _duration.value ?: Extension.getNowDateAndSixMonthAgo("yyyy/MM/dd")
        getTransactionRecords(timeRange.first, timeRange.second)
    }

    /**
     * Stores the new range and reloads from page 1; if a load is running, the range is kept but
     * getTransactionRecords returns without fetching.
     */
    fun setDuration(newDuration: Pair<String, String>) {
        viewModelScope.launch {

            _duration.emit(newDuration)
            getTransactionRecords(newDuration.first, newDuration.second)
        }
    }

    /**
     * Read-only views of the backing flows; each access wraps the same MutableStateFlow.
     */
    val transactionRecords get() = _transactionRecords.asStateFlow()
    val duration get() = _duration.asStateFlow()
    val page get() = _page.asStateFlow()
    val isLastPage get() = _isLastPage.asStateFlow()
    val isSmartLoading get() = _isSmartLoading.asStateFlow()
}
