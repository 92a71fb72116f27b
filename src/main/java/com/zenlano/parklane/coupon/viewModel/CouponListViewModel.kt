/*
 * Holds the coupon list screen's state as private or internal mutable flows, each exposed
 * read-only through a StateFlow getter. Construction calls initData, which loads places and theme
 * tags, and loads member assets only when the stored login flag is true; it also reads the tooltip
 * and login preferences. Each load wraps one repository or service call in a flow run on
 * Dispatchers.IO and collects it with a collector object that receives this view model. Filters
 * are kept in state, so later pages reuse them; setFilterCondition resets paging and the list
 * before reloading page 1.
 */
package com.zenlano.parklane.coupon.viewModel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.PerkTag
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.coupon.repository.CouponRepository
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CouponListViewModel(
    internal val dataStore: DataStore,
    internal val launchRepository: LaunchRepository,
    private val repository: CouponRepository
) : BaseViewModel(dataStore, launchRepository) {

    // 是否顯示篩選浮動告示
    private val _showFilterTooltips = MutableStateFlow(value = true)

    val showFilterTooltips get() = _showFilterTooltips.asStateFlow()

    // 據點清單
    internal val _places = MutableStateFlow(arrayListOf<PlaceListItem>())
    val places get() = _places.asStateFlow()

    // 厭世人篩選清單
    internal val _themeTags = MutableStateFlow(arrayListOf<PerkTag>())
    val themeTags get() = _themeTags.asStateFlow()

    // 據點篩選-據點 ID列表（用於load更多時不用再做篩選）
    private val _placeIdAry = MutableStateFlow(arrayListOf<Int>())
    val placeIdAry get() = _placeIdAry.asStateFlow()

    // 據點篩選-厭世人類型代碼列表（用於load更多時不用再做篩選）
    private val _tagCodeAry = MutableStateFlow(arrayListOf<String>())
    val tagCodeAry get() = _tagCodeAry.asStateFlow()

    /**
     * Stays null unless getCustomerAssets is called, which initData does only for a logged-in
     * user.
     */
    internal val _assets = MutableStateFlow<CustomerAssets?>(null)
    val assets get() = _assets.asStateFlow()

    /**
     * Null means no load has run yet; setFilterCondition sets an empty list instead.
     */
    internal val _coupons = MutableStateFlow<ArrayList<Coupon>?>(null)
    val coupons get() = _coupons.asStateFlow()

    internal val _isLastPage = MutableStateFlow(false)
    val isLastPage get() = _isLastPage.asStateFlow()

    /**
     * Starts at 1, and setFilterCondition puts it back to 1.
     */
    internal val _page = MutableStateFlow(1)
    val page get() = _page.asStateFlow()

    internal val _isContentLoading = MutableStateFlow(false)
    val isContentLoading get() = _isContentLoading.asStateFlow()

    private val _isLogin = MutableStateFlow(false)
    val isLogin get() = _isLogin.asStateFlow()

    init {
        initData()
        viewModelScope.launch {
            // The flow starts as true until this read finishes, and a missing preference becomes
            // false.
            _showFilterTooltips.emit(dataStore.getPreferenceValue(dataStore.showCouponFilterTooltipsKey).firstOrNull() ?: false)
            _isLogin.emit(dataStore.getPreferenceValue(dataStore.isLoginKey).firstOrNull() ?: false)
        }
    }

    // load優惠券list
    fun getCoupons(page: Int) {
        viewModelScope.launch {
            _isContentLoading.emit(true)

            // Reads the filters from stored state rather than taking them as arguments, so loading
            // page 2 or later uses the same filter as page 1.
            getCouponsFlow(placeIdAry.value, tagCodeAry.value, page).collect(CouponsCollector(this@CouponListViewModel, page))
        }
    }

    private fun getCouponsFlow(placeIdAry: ArrayList<Int>, tagCodeAry: ArrayList<String>, page: Int): Flow<ApiResult<CouponList>> {
        return flow {
            // Asks for the given page with a fixed page size of 10.
            emit(repository.couponService.getPerks(placeIdAry, tagCodeAry, page, 10))
        }.flowOn(Dispatchers.IO)
    }

    // load 據點下拉選單
    fun getPlaces() {
        viewModelScope.launch {
            getPlacesFlow().collect(PlacesCollector(this@CouponListViewModel))
        }
    }

    private fun getPlacesFlow(): Flow<ApiResult<ArrayList<PlaceListItem>>> {
        return flow {
            emit(repository.getPlaces())
        }.flowOn(Dispatchers.IO)
    }

    // load 厭世人下拉選單
    fun getThemeTags() {
        viewModelScope.launch {
            getThemeTagsFlow().collect(ThemeTagsCollector(this@CouponListViewModel))
        }
    }

    private fun getThemeTagsFlow(): Flow<ApiResult<ArrayList<PerkTag>>> {
        return flow {
            emit(repository.couponService.getPerksTags())
        }.flowOn(Dispatchers.IO)
    }

    // 取得會員資產
    fun getCustomerAssets() {
        viewModelScope.launch {
            getCustomerAssetsFlow().collect(CustomerAssetsCollector(this@CouponListViewModel))
        }
    }

    private fun getCustomerAssetsFlow(): Flow<ApiResult<CustomerAssets>> {
        return flow {
            emit(repository.service.getCustomerAssets())
        }.flowOn(Dispatchers.IO)
    }

    // 呼叫CDP網址
    fun callCDP(url: String) {
        Log.d("pkl", "CouponListViewModel.callCDP")

        viewModelScope.launch {
            // The result is collected and dropped, so the call runs only for its side effects.
            callCDPFlow(url).flowOn(Dispatchers.IO).collect()
        }
    }

    /**
     * The filters are emitted before getCoupons is called, because getCoupons reads
     * placeIdAry.value and tagCodeAry.value when it starts.
     */
    fun setFilterCondition(placeIdAry: ArrayList<Int>, tagCodeAry: ArrayList<String>) {
        viewModelScope.launch {
            _placeIdAry.emit(placeIdAry)
            _tagCodeAry.emit(tagCodeAry)
            _isLastPage.emit(false)
            _page.emit(1)
            _coupons.emit(arrayListOf())
            getCoupons(page = 1)
        }
    }

    /**
     * Reloads page 1 with empty place and tag lists.
     */
    fun clearTagAndPlace() = setFilterCondition(arrayListOf(), arrayListOf())

    fun initData() {
        viewModelScope.launch {
            // Reads the preference directly because _isLogin is still false here: init calls
            // initData before its own coroutine fills that flow.
            if (dataStore.getPreferenceValue(dataStore.isLoginKey).firstOrNull() == true) {
                getCustomerAssets()
            }
        }

        // Places and tags load whether or not the user is logged in.
        getPlaces()
        getThemeTags()
    }

    fun showedCouponFilterTooltips() {
        viewModelScope.launch {
            // Writes the preference first, so a later init reads the same value that is emitted
            // next.
            dataStore.setShowCouponFilterTooltips(true)
            _showFilterTooltips.emit(true)
        }
    }
}
