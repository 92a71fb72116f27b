/*
 * Drives a paged list of the member's activity sign-up records, filtered by tab, and lets the
 * member cancel a sign-up. A single job field guards page loads: each load calls the repository on
 * the IO dispatcher, appends the returned records to the accumulated list, and then updates the
 * page and last-page flags. Failures become screen states in the base view model, and most of them
 * carry a retry lambda. Switching tabs or refreshing cancels any running load, clears the list and
 * reloads page 1. A successful cancel raises a flag, and dismissing that flag triggers the same
 * refresh.
 */
package com.zenlano.parklane.member.signUpRecord.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.CancelActivitySessionSignUpResult
import com.zenlano.parklane.api.model.result.SignUpRecord
import com.zenlano.parklane.api.model.result.SignUpRecordList
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.signUpRecord.enums.SignUpRecordTab
import com.zenlano.parklane.member.signUpRecord.repository.SignUpRecordRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SignUpRecordListViewModel(
    private val dataStore: DataStore,
    private val launchRepository: LaunchRepository,
    private val repository: SignUpRecordRepository
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Set while a page load runs. Any load requested meanwhile returns at once and is dropped; a tab
     * change or refresh cancels the running load first.
     */
    private var job: Job? = null

    /**
     * The starting tab, which the load in init uses because that load passes no tab.
     */
    private val _selectedTab = MutableStateFlow(SignUpRecordTab.WILL_START_SOON)
    val selectedTab get() = _selectedTab.asStateFlow()

    private val _showCancelSuccess = MutableStateFlow(false)
    val showCancelSuccess get() = _showCancelSuccess.asStateFlow()

    private val _isContentLoading = MutableStateFlow(false)
    val isContentLoading get() = _isContentLoading.asStateFlow()

    private val _isLastPage = MutableStateFlow(false)
    val isLastPage get() = _isLastPage.asStateFlow()

    /**
     * Null means nothing is loaded for the current tab. The append step treats null the same as an
     * empty list.
     */
    private val _records = MutableStateFlow<ArrayList<SignUpRecord>?>(null)
    val records get() = _records.asStateFlow()

    /**
     * Changes only after a successful load, so after a failure it still holds the last page that
     * loaded.
     */
    private val _page = MutableStateFlow(1)
    val page get() = _page.asStateFlow()

    init {
        getCustomerActivitySignUps(page = 1)
    }

    fun setSelectedTab(tab: SignUpRecordTab) {
        viewModelScope.launch {
            // The old load is cancelled before the list is cleared, so a late result from the
            // previous tab cannot be appended to the new one. The job is set to null by hand
            // because a cancelled job never reaches its own reset, and the guard would otherwise
            // block every later load.
            job?.cancel()
            job = null
            _records.emit(null)
            _selectedTab.emit(tab)
            _isLastPage.emit(false)
            _page.emit(1)
            getCustomerActivitySignUps(tab = tab, page = 1)
        }
    }

    fun getCustomerActivitySignUps(tab: SignUpRecordTab? = null, page: Int) {
        // Any request made while a load runs is dropped, not queued. For example, a second page-2
        // request during a page-2 load does nothing.
        if (job != null) return
        job = viewModelScope.launch {
            // When the tab is null, the current tab is read when the coroutine runs, not when it
            // was requested.
            val recordTab = tab ?: _selectedTab.value
            _isContentLoading.emit(true)
            getCustomerActivitySignUpsFlow(recordTab.valueAry, page).collect { result ->
                _isContentLoading.emit(false)
                when (result) {
                    is ApiResult.Success -> {
                        // When the data is null, the rest of the handling is skipped, so the
                        // records, page and last-page flag all keep their old values.
                        val data = result.data ?: return@collect
                        val tmpList = _records.value ?: arrayListOf()
                        // The first result after a clear replaces the list. Later pages are copied
                        // into a new list so the flow emits a new instance. For example, 10 loaded
                        // records plus a page-2 result of 10 gives a 20-item list.
                        if (tmpList.isEmpty()) {
                            _records.emit(data.dataList)
                        } else {
                            val newList = arrayListOf<SignUpRecord>()
                            newList.addAll(tmpList)
                            newList.addAll(data.dataList)
                            _records.emit(ArrayList(newList))
                        }
                        // The last page is reached when the requested page equals totalPage. For
                        // example, with totalPage 3, loading page 3 sets it to true.
                        _isLastPage.emit(data.totalPage == page)
                        _page.emit(page)
                    }

                    is ApiResult.ApiError -> {
                        this@SignUpRecordListViewModel.setUiState(ScreenState.ApiError(result.error))
                    }

                    is ApiResult.NoNetworkError -> {
                        // The retry reuses the original arguments. If the tab was null, the retry
                        // uses whichever tab is selected at retry time.
                        this@SignUpRecordListViewModel.setUiState(
                            ScreenState.NoNetworkError({ getCustomerActivitySignUps(tab,page) })
                        )
                    }

                    is ApiResult.NetworkError -> {
                        this@SignUpRecordListViewModel.setUiState(
                            ScreenState.NetworkError({ getCustomerActivitySignUps(tab,page) })
                        )
                    }

                    is ApiResult.KickedOff -> {
                        // The session is cleared before the kicked-off state reaches the UI.
                        dataStore.logout()
                        this@SignUpRecordListViewModel.setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> {
                        this@SignUpRecordListViewModel.setUiState(
                            ScreenState.TokenExpired({ getCustomerActivitySignUps(tab,page) })
                        )
                    }

                    is ApiResult.PasswordRenew -> {

                    }
                }
            }
            // This line is reached only when the flow completes normally. Cancelled loads are
            // reset by whoever cancelled them.
            job = null
        }
    }

    private fun getCustomerActivitySignUpsFlow(
        typeAry: ArrayList<Int>,
        page: Int
    ): Flow<ApiResult<SignUpRecordList>> {
        // The flow emits exactly one repository result. flowOn moves that call to IO while
        // collection stays on viewModelScope.
        return flow {
            emit(repository.getCustomerActivitySignUps(typeAry, page))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This method has no job guard, so each call sends its own cancel request.
     */
    fun cancelActivitySessionSignUp(signUpId: Int) {
        viewModelScope.launch {
            // A cancel uses the screen-wide Loading state, unlike list loads, which use
            // isContentLoading.
            setUiState(ScreenState.Loading)
            cancelActivitySessionSignUpFlow(signUpId).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Loading is cleared before the success flag is raised.
                        setUiState(ScreenState.None)
                        _showCancelSuccess.emit(true)
                    }

                    is ApiResult.ApiError -> {
                        setUiState(ScreenState.ApiError(result.error))
                    }

                    is ApiResult.NoNetworkError -> {
                        setUiState(
                            ScreenState.NoNetworkError({
                                cancelActivitySessionSignUp(
                                    signUpId
                                )
                            })
                        )
                    }

                    is ApiResult.NetworkError -> {
                        setUiState(
                            ScreenState.NetworkError({
                                cancelActivitySessionSignUp(
                                    signUpId
                                )
                            })
                        )
                    }

                    is ApiResult.KickedOff -> {
                        dataStore.logout()
                        setUiState(ScreenState.KickedOff(result.error))
                    }

                    is ApiResult.TokenExpired -> {
                        setUiState(
                            ScreenState.TokenExpired({
                                cancelActivitySessionSignUp(
                                    signUpId
                                )
                            })
                        )
                    }

                    is ApiResult.PasswordRenew -> {

                    }
                }
            }
        }
    }

    private fun cancelActivitySessionSignUpFlow(signUpId: Int): Flow<ApiResult<CancelActivitySessionSignUpResult>> {
        return flow {
            emit(repository.cancelActivitySessionSignUp(signUpId))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Hiding the success message reloads page 1 of the current tab so that the cancelled sign-up's
     * new state appears.
     */
    fun dismissCancelSuccess() {
        viewModelScope.launch {
            _showCancelSuccess.emit(false)
            refreshList()
        }
    }

    /**
     * Unlike a tab change, this does not reset the page or last-page flows directly. The next
     * successful load sets both.
     */
    fun refreshList(){
        viewModelScope.launch {
            job?.cancel()
            job = null
            _records.emit(null)
            getCustomerActivitySignUps(_selectedTab.value, page = 1)
        }
    }
}
