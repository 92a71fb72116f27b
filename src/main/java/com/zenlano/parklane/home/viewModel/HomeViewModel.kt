/*
 * Holds the home screen's UI state, with one MutableStateFlow per value, each exposed read-only
 * through asStateFlow; the internal ones are also written by the collectors that receive this view
 * model. Most requests go through load, which runs one suspending repository call on
 * Dispatchers.IO and emits its single result to a collector on viewModelScope. Stored flags in
 * DataStore (login, tooltips, notification permission, last session check, last toast time) are
 * read at start and written back by the setters. Paging for news and shops keeps a next-page
 * counter and a last-page flag, and both are reset before a first-page load.
 */
package com.zenlano.parklane.home.viewModel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.ActivityInfo
import com.zenlano.parklane.api.model.result.ActivityThemeCategory
import com.zenlano.parklane.api.model.result.AdditionalBagdes
import com.zenlano.parklane.api.model.result.BusinessType
import com.zenlano.parklane.api.model.result.CouponList
import com.zenlano.parklane.api.model.result.CustomerAssets
import com.zenlano.parklane.api.model.result.CustomerBarcode
import com.zenlano.parklane.api.model.result.CustomerGradeProgress
import com.zenlano.parklane.api.model.result.CustomerGrades
import com.zenlano.parklane.api.model.result.CustomerInfo
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.api.model.result.HomePageCustomerInfo
import com.zenlano.parklane.api.model.result.IGUserData
import com.zenlano.parklane.api.model.result.MySessionToday
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.api.model.result.ShopCategory
import com.zenlano.parklane.api.model.result.Shops
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.api.model.result.ToastContentJs
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ActivityPageType
import com.zenlano.parklane.base.enums.ExploreTag
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.home.enums.event.NewsTabType
import com.zenlano.parklane.home.enums.main.NavigationTab
import com.zenlano.parklane.home.enums.shop.ShopSortType
import com.zenlano.parklane.home.repository.HomeRepository
import com.zenlano.parklane.localDB.SearchRecordRepository
import com.zenlano.parklane.localDB.StoreSearchRecord
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.login.repository.LoginRepository
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.member.notification.repository.NotificationRepository
import com.zenlano.parklane.member.rights.repository.RightRepository
import com.zenlano.parklane.member.scan.enums.ScanCodeType
import com.zenlano.parklane.member.signUpRecord.repository.SignUpRecordRepository
import com.zenlano.parklane.util.DataStore
import com.zenlano.parklane.util.ResourceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * State of the home screen and its four tabs (home, news, stores, member). Each request hands its
 * result to a collector that receives this view model; collectors for one batch of requests cancel
 * [job] when the batch has to be retried as a whole.
 */
class HomeViewModel(
    val dataStore: DataStore,
    launchRepository: LaunchRepository,
    val homeRepository: HomeRepository,
    private val loginRepository: LoginRepository,
    private val rightRepository: RightRepository,
    private val notificationRepository: NotificationRepository,
    private val signUpRecordRepository: SignUpRecordRepository,
    private val searchRecordRepository: SearchRecordRepository,
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Assigned by getHomePageData, getNewsActivities and getMemberPageData. Each call replaces the
     * reference without cancelling the earlier launch, so it points only at the latest of them.
     */
    var job: Job? = null

    /**
     * Starts false and is updated by checkLogin, getHomePageData and the DataStore collector
     * started in init.
     */
    internal val _isLogin = MutableStateFlow(false)
    val isLogin: StateFlow<Boolean> = _isLogin.asStateFlow()
    private val _selectedTab = MutableStateFlow(NavigationTab.Home)
    val selectedTab: StateFlow<NavigationTab> = _selectedTab.asStateFlow()
    /**
     * No public read-only view is declared here. setTab overwrites it on every call, with null
     * when no tag is passed.
     */
    internal val _exploreTag = MutableStateFlow<ExploreTag?>(null)
    private val _showNeedLoginDialog = MutableStateFlow(false)
    val showNeedLoginDialog: StateFlow<Boolean> = _showNeedLoginDialog.asStateFlow()
    /**
     * null means the stored allowNotify value was missing when init read it, which is different
     * from a stored false.
     */
    private val _hasRequestedNotify = MutableStateFlow<Boolean?>(null)
    val hasRequestedNotify: StateFlow<Boolean?> = _hasRequestedNotify.asStateFlow()
    private val _welcomeMsg = MutableStateFlow<String?>(null)
    val welcomeMsg: StateFlow<String?> = _welcomeMsg.asStateFlow()
    private val _unReadNotifyCount = MutableStateFlow(0)
    val unReadNotifyCount: StateFlow<Int> = _unReadNotifyCount.asStateFlow()
    /**
     * null means there is no result to show. resetChangePasswordState puts it back to null.
     */
    internal val _changePasswordState = MutableStateFlow<ApiResult<*>?>(null)
    val changePasswordState: StateFlow<ApiResult<*>?> = _changePasswordState.asStateFlow()

    // Home tab
    internal val _homePageCustomerInfo = MutableStateFlow<HomePageCustomerInfo?>(null)
    val homePageCustomerInfo: StateFlow<HomePageCustomerInfo?> = _homePageCustomerInfo.asStateFlow()
    internal val _getHomePageCustomerInfoError = MutableStateFlow(false)
    val getHomePageCustomerInfoError: StateFlow<Boolean> = _getHomePageCustomerInfoError.asStateFlow()
    internal val _places = MutableStateFlow<ArrayList<PlaceListItem>>(arrayListOf())
    val places: StateFlow<ArrayList<PlaceListItem>> = _places.asStateFlow()
    /**
     * Filled from the same placeService.getPlaces call as places, but through AllPlacesCollector
     * instead of GetPlacesCollector.
     */
    internal val _allPlaces = MutableStateFlow<ArrayList<PlaceListItem>>(arrayListOf())
    val allPlaces: StateFlow<ArrayList<PlaceListItem>> = _allPlaces.asStateFlow()
    internal val _placeTags = MutableStateFlow<ArrayList<PlaceListItem>>(arrayListOf())
    val placeTags: StateFlow<ArrayList<PlaceListItem>> = _placeTags.asStateFlow()
    /**
     * -1 means no place is selected. selectedPlaceIds and getSeasonInfo turn it into null before
     * calling the services.
     */
    internal val _placeId = MutableStateFlow(-1)
    val placeId: StateFlow<Int> = _placeId.asStateFlow()
    internal val _placeName = MutableStateFlow("")
    val placeName: StateFlow<String> = _placeName.asStateFlow()
    internal val _seasonInfo = MutableStateFlow<SeasonInfo?>(null)
    val seasonInfo: StateFlow<SeasonInfo?> = _seasonInfo.asStateFlow()
    internal val _activities = MutableStateFlow<ArrayList<Activity>?>(null)
    val activities: StateFlow<ArrayList<Activity>?> = _activities.asStateFlow()
    internal val _getActivityError = MutableStateFlow(false)
    val getActivityError: StateFlow<Boolean> = _getActivityError.asStateFlow()
    internal val _coupons = MutableStateFlow<CouponList?>(null)
    val coupons: StateFlow<CouponList?> = _coupons.asStateFlow()
    internal val _getCouponsError = MutableStateFlow(false)
    val getCouponsError: StateFlow<Boolean> = _getCouponsError.asStateFlow()
    private val _showedCouponFloatBtnTooltips = MutableStateFlow(false)
    val showedCouponFloatBtnTooltips: StateFlow<Boolean> = _showedCouponFloatBtnTooltips.asStateFlow()

    // Scan gifts and favourites
    internal val _showGetGift = MutableStateFlow(false)
    val showGetGift: StateFlow<Boolean> = _showGetGift.asStateFlow()
    internal val _giftLink = MutableStateFlow<Pair<ScanCodeType, String>?>(null)
    val giftLink: StateFlow<Pair<ScanCodeType, String>?> = _giftLink.asStateFlow()
    internal val _giftCanGet = MutableStateFlow(false)
    val giftCanGet: StateFlow<Boolean> = _giftCanGet.asStateFlow()
    internal val _gifts = MutableStateFlow<ArrayList<Gift>>(arrayListOf())
    val gifts: StateFlow<ArrayList<Gift>> = _gifts.asStateFlow()
    internal val _changeCollectionType = MutableStateFlow<CollectionType?>(null)
    val changeCollectionType: StateFlow<CollectionType?> = _changeCollectionType.asStateFlow()
    internal val _showCollected = MutableStateFlow(false)
    val showCollected: StateFlow<Boolean> = _showCollected.asStateFlow()
    internal val _showRemoved = MutableStateFlow(false)
    val showRemoved: StateFlow<Boolean> = _showRemoved.asStateFlow()

    // News tab
    private val _selectedNewsTab = MutableStateFlow(NewsTabType.All)
    val selectedNewsTab: StateFlow<NewsTabType> = _selectedNewsTab.asStateFlow()
    private val _showedNewsFilterTooltips = MutableStateFlow(false)
    val showedNewsFilterTooltips: StateFlow<Boolean> = _showedNewsFilterTooltips.asStateFlow()
    internal val _themeTags = MutableStateFlow<ArrayList<ActivityThemeCategory>>(arrayListOf())
    val themeTags: StateFlow<ArrayList<ActivityThemeCategory>> = _themeTags.asStateFlow()
    /**
     * The place filter for the news list. getNewsActivities sends null instead of an empty list.
     */
    private val _placeIdAry = MutableStateFlow<ArrayList<Int>>(arrayListOf())
    val placeIdAry: StateFlow<ArrayList<Int>> = _placeIdAry.asStateFlow()
    internal val _themeIdAry = MutableStateFlow<ArrayList<Int>>(arrayListOf())
    val themeIdAry: StateFlow<ArrayList<Int>> = _themeIdAry.asStateFlow()
    internal val _newsActivities = MutableStateFlow<ArrayList<Activity>>(arrayListOf())
    val newsActivities: StateFlow<ArrayList<Activity>> = _newsActivities.asStateFlow()
    /**
     * Starts at 1. getNewsActivities resets it to 1 whenever it is called without a page.
     */
    internal val _newsDataPage = MutableStateFlow(1)
    val newsDataPage: StateFlow<Int> = _newsDataPage.asStateFlow()
    internal val _isLastPage = MutableStateFlow(false)
    val isLastPage: StateFlow<Boolean> = _isLastPage.asStateFlow()
    /**
     * Set true before each news request. LoadMoreNewsAction skips loading while it is true.
     */
    internal val _isActivityContentLoading = MutableStateFlow(false)
    val isActivityContentLoading: StateFlow<Boolean> = _isActivityContentLoading.asStateFlow()
    internal val _activityInfo = MutableStateFlow<ActivityInfo?>(null)
    val activityInfo: StateFlow<ActivityInfo?> = _activityInfo.asStateFlow()

    // Stores tab
    private val _showedShopsFilterTooltips = MutableStateFlow<Boolean?>(null)
    val showedShopsFilterTooltips: StateFlow<Boolean?> = _showedShopsFilterTooltips.asStateFlow()
    internal val _shopList = MutableStateFlow<ArrayList<Shop>?>(null)
    val shopList: StateFlow<ArrayList<Shop>?> = _shopList.asStateFlow()
    internal val _mapUrl = MutableStateFlow("")
    val mapUrl: StateFlow<String> = _mapUrl.asStateFlow()
    internal val _shopSortType = MutableStateFlow(ShopSortType.DEFAULT)
    val shopSortType: StateFlow<ShopSortType> = _shopSortType.asStateFlow()
    internal val _shopCategories = MutableStateFlow<ArrayList<ShopCategory>>(arrayListOf())
    val shopCategories: StateFlow<ArrayList<ShopCategory>> = _shopCategories.asStateFlow()
    internal val _selectedShopCategoryIds = MutableStateFlow<ArrayList<Int>>(arrayListOf())
    val selectedShopCategoryIds: StateFlow<ArrayList<Int>> = _selectedShopCategoryIds.asStateFlow()
    internal val _businessTypes = MutableStateFlow<ArrayList<BusinessType>>(arrayListOf())
    val businessTypes: StateFlow<ArrayList<BusinessType>> = _businessTypes.asStateFlow()
    internal val _selectedBusinessTypeIds = MutableStateFlow<ArrayList<Int>>(arrayListOf())
    val selectedBusinessTypeIds: StateFlow<ArrayList<Int>> = _selectedBusinessTypeIds.asStateFlow()
    /**
     * The page that getShops requests when it is called without an explicit page.
     */
    internal val _shopsPage = MutableStateFlow(1)
    val shopsPage: StateFlow<Int> = _shopsPage.asStateFlow()
    internal val _isShopLastPage = MutableStateFlow(false)
    val isShopLastPage: StateFlow<Boolean> = _isShopLastPage.asStateFlow()
    internal val _isShopContentLoading = MutableStateFlow(false)
    val isShopContentLoading: StateFlow<Boolean> = _isShopContentLoading.asStateFlow()
    internal val _searchText = MutableStateFlow("")
    val searchText: StateFlow<String> = _searchText.asStateFlow()
    internal val _searchResultList = MutableStateFlow<ArrayList<Shop>>(arrayListOf())
    val searchResultList: StateFlow<ArrayList<Shop>> = _searchResultList.asStateFlow()
    internal val _searchRecords = MutableStateFlow<ArrayList<StoreSearchRecord>>(arrayListOf())
    val searchRecords: StateFlow<ArrayList<StoreSearchRecord>> = _searchRecords.asStateFlow()
    internal val _storeInfo = MutableStateFlow<StoreInfo?>(null)
    val storeInfo: StateFlow<StoreInfo?> = _storeInfo.asStateFlow()
    internal val _igUserData = MutableStateFlow<IGUserData?>(null)
    val igUserData: StateFlow<IGUserData?> = _igUserData.asStateFlow()

    // Member tab
    private val _isMemberInitialComplete = MutableStateFlow(false)
    val isMemberInitialComplete: StateFlow<Boolean> = _isMemberInitialComplete.asStateFlow()
    internal val _customerInfo = MutableStateFlow<CustomerInfo?>(null)
    val customerInfo: StateFlow<CustomerInfo?> = _customerInfo.asStateFlow()
    internal val _customerAssets = MutableStateFlow<CustomerAssets?>(null)
    val customerAssets: StateFlow<CustomerAssets?> = _customerAssets.asStateFlow()
    internal val _customerGradeProgress = MutableStateFlow<CustomerGradeProgress?>(null)
    val customerGradeProgress: StateFlow<CustomerGradeProgress?> = _customerGradeProgress.asStateFlow()
    internal val _customerBarcode = MutableStateFlow<CustomerBarcode?>(null)
    val customerBarcode: StateFlow<CustomerBarcode?> = _customerBarcode.asStateFlow()
    internal val _isCodesReady = MutableStateFlow(false)
    val isCodesReady: StateFlow<Boolean> = _isCodesReady.asStateFlow()
    internal val _customerSessionsToday = MutableStateFlow<ArrayList<MySessionToday>>(arrayListOf())
    val customerSessionsToday: StateFlow<ArrayList<MySessionToday>> = _customerSessionsToday.asStateFlow()
    /**
     * Starts true, so no unread-session state shows before checkLogin has finished.
     */
    private val _hasCheckSessionToday = MutableStateFlow(true)
    val hasCheckSessionToday: StateFlow<Boolean> = _hasCheckSessionToday.asStateFlow()
    private val _toastContent = MutableStateFlow<ToastContentJs?>(null)
    val toastContent: StateFlow<ToastContentJs?> = _toastContent.asStateFlow()
    private val _needShowToastContent = MutableStateFlow(false)
    val needShowToastContent: StateFlow<Boolean> = _needShowToastContent.asStateFlow()
    internal val _grades = MutableStateFlow<CustomerGrades?>(null)
    val grades: StateFlow<CustomerGrades?> = _grades.asStateFlow()
    internal val _badges = MutableStateFlow<AdditionalBagdes?>(null)
    val badges: StateFlow<AdditionalBagdes?> = _badges.asStateFlow()
    /**
     * Recomputed whenever grades or badges emits. Both are StateFlows with initial values, so
     * combine emits right away. SharingStarted.Eagerly keeps it collecting for the whole life of
     * viewModelScope, and the false passed to stateIn holds only until that first emission.
     */
    val isRightsReady: StateFlow<Boolean> = combine(_grades, _badges) { grades, badges -> isRightsReady(grades, badges) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            // Each firstOrNull takes one current value from DataStore. The coupon and news tooltip
            // flags fall back to false when missing, while allowNotify and the shops tooltip flag
            // keep a missing value as null.
            _showedCouponFloatBtnTooltips.emit(dataStore.showCouponFloatBtnTooltips.firstOrNull() ?: false)
            _hasRequestedNotify.emit(dataStore.allowNotify.firstOrNull())
            _showedNewsFilterTooltips.emit(dataStore.showNewsFilterTooltips.firstOrNull() ?: false)
            _showedShopsFilterTooltips.emit(dataStore.showShopsFilterTooltips.firstOrNull())
        }
        // The greeting is picked synchronously. checkLogin then launches its own coroutine, and
        // the isLogin collector below runs for the view model's whole life.
        getNewWelcomeMsg()
        checkLogin()
        // Follows the stored flag, so a login or logout made through another instance reaches this one.
        viewModelScope.launch { dataStore.isLogin.collect { _isLogin.emit(it ?: false) } }
    }

    /**
     * Wraps one suspending call in a cold flow that emits exactly once when collected. flowOn
     * moves only the call to Dispatchers.IO, while the collector runs in the collecting
     * coroutine's context. A call that throws ends the collect with that exception, because
     * nothing here catches it.
     */
    private fun <T> load(call: suspend () -> T): Flow<T> = flow { emit(call()) }.flowOn(Dispatchers.IO)

    /**
     * Uses the device's default locale and time zone. The resulting string is compared with stored
     * dates, so both sides must use this same yyyy/MM/dd pattern.
     */
    private fun today() = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())

    /**
     * Returns the current cached value without waiting for a pending checkLogin.
     */
    fun getIsLogin() = _isLogin.value

    // Reads the stored login flag; a logged-in member whose date of last check is not today gets
    // the unread-session dot on the Member tab.
    fun checkLogin() {
        viewModelScope.launch {
            val isLogin = readLoginFlag()
            _isLogin.emit(isLogin)
            // When logged out the result is true. When logged in, a stored date equal to today's
            // string gives true, and a different or missing stored date gives false.
            _hasCheckSessionToday.emit(!isLogin || dataStore.lastCheckSessionDate.firstOrNull() == today())
        }
    }

    fun callCDP(url: String) {
        viewModelScope.launch {
            // emitCallCdp receives the flow's collector and this view model. Calling collect()
            // with no action only drives the flow, so any emitted result is discarded.
            flow<ApiResult<*>> { emitCallCdp(this@HomeViewModel, url) }.flowOn(Dispatchers.IO).collect()
        }
    }

    fun resetNotifyCount() {
        viewModelScope.launch { dataStore.resetNotifyCount() }
    }

    fun setNotifySetting(allow: Boolean) {
        viewModelScope.launch {
            // The value is persisted before the flow is updated, so the UI sees the change only
            // after the write has returned.
            dataStore.setAllowNotify(allow)
            _hasRequestedNotify.emit(allow)
        }
    }

    fun setShowNeedLoginDialog(isShow: Boolean) {
        viewModelScope.launch { _showNeedLoginDialog.emit(isShow) }
    }

    fun setShowedCouponTooltips() {
        viewModelScope.launch {
            // These three tooltip setters only ever store and emit true; no method here sets a
            // tooltip flag back to false.
            dataStore.setShowCouponFloatBtnTooltips(true)
            _showedCouponFloatBtnTooltips.emit(true)
        }
    }

    fun setNewsFilterTooltips() {
        viewModelScope.launch {
            dataStore.setShowNewsFilterTooltips(true)
            _showedNewsFilterTooltips.emit(true)
        }
    }

    fun setShopsFilterTooltips() {
        viewModelScope.launch {
            dataStore.setShowShopsFilterTooltips(true)
            _showedShopsFilterTooltips.emit(true)
        }
    }

    // Picks a greeting at random from the array for the current time of day.
    fun getNewWelcomeMsg() {
        // The hour runs from 0 to 23 in the device's time zone. For example, 5 picks early
        // morning, 6 picks morning, 12 picks noon and 18 picks night.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val ary = when {
            hour < 6 -> R.array.welcome_msg_early_morning
            hour < 12 -> R.array.welcome_msg_morning
            hour < 18 -> R.array.welcome_msg_noon
            else -> R.array.welcome_msg_night
        }
        // randomOrNull returns null for an empty array, so welcomeMsg can become null.
        _welcomeMsg.value = ResourceUtil.getStringArray(ary).randomOrNull()
    }

    /**
     * Switches the bottom tab. A News or Stores tab reached from an explore tag loads the theme
     * categories first, so their collectors can preselect the tag's category before the list loads.
     */
    fun setTab(newTab: NavigationTab, tag: ExploreTag? = null, sharedLatLng: String? = null) {
        viewModelScope.launch {
            // The tab and the tag are emitted before any loading, so the UI switches tabs even
            // while the requests are still running.
            _selectedTab.emit(newTab)
            _exploreTag.emit(tag)
            when (newTab) {
                NavigationTab.News -> {
                    // A tag clears the theme filter, so only the category chosen by the collector
                    // applies to the list that follows.
                    if (tag != null) _themeIdAry.emit(arrayListOf())
                    // All places are fetched only while that list is empty. The fetch runs in its
                    // own coroutine, alongside the categories request.
                    if (_allPlaces.value.isEmpty()) getAllPlaces()
                    // collect suspends until GetActivityThemeCategoriesCollector has handled the
                    // result, so getNewsActivities starts only after that.
                    load { homeRepository.activityService.getActivityThemeCategories() }.collect(GetActivityThemeCategoriesCollector(this@HomeViewModel))
                    getNewsActivities()
                }

                NavigationTab.Stores -> {
                    // Business types are fetched only once, as long as that list stays empty.
                    if (_businessTypes.value.isEmpty()) getBusinessTypes()
                    load { homeRepository.shopService.getShopThemeCategories() }.collect(ShopThemeCategoriesCollector(this@HomeViewModel))
                    // Page 1 resets shop paging. sharedLatLng is passed on as the location.
                    getShops(1, sharedLatLng)
                }

                else -> {}
            }
        }
    }

    fun refreshDataByTab() {
        when (_selectedTab.value) {
            NavigationTab.Home -> getHomePageData()
            NavigationTab.News -> getNewsActivities()
            // A refresh of Stores reloads page 1 without a location argument.
            NavigationTab.Stores -> getShops(1)
            NavigationTab.Member -> getMemberPageData()
        }
    }

    // ---------- Home tab ----------

    fun getHomePageData() {
        // The login flag is refreshed before HomePageDataLoader runs. The loader is given this
        // view model and then invoked with the launched coroutine's scope.
        job = viewModelScope.launch {
            _isLogin.emit(readLoginFlag())
            HomePageDataLoader(this@HomeViewModel)(this)
        }
    }

    fun getHeaderData() {
        // Uses the cached login flag. A guest gets only places and season info.
        if (_isLogin.value) {
            getHomePageCustomerInfo()
            getUnReadNotifyCount()
        }
        getPlaces()
        getSeasonInfo()
    }

    fun resetHomPageCustomerInfo() {
        viewModelScope.launch { _homePageCustomerInfo.emit(null) }
    }

    fun getHomePageCustomerInfo() {
        viewModelScope.launch {
            // Each call launches its own independent request.
            load { homeRepository.getHomePageCustomerInfo() }.collect(HomePageCustomerInfoCollector(this@HomeViewModel))
        }
    }

    fun getUnReadNotifyCount() {
        viewModelScope.launch {
            // Only a Success with non-null data updates the count. Any other result leaves the
            // previous count in place.
            load { notificationRepository.getCustomerUnReadNotifyCont() }.collect { result ->
                if (result is ApiResult.Success) result.data?.let { _unReadNotifyCount.emit(it.unReadCount) }
            }
        }
    }

    fun getPlaces() {
        viewModelScope.launch {
            load { homeRepository.placeService.getPlaces() }.collect(GetPlacesCollector(this@HomeViewModel))
        }
    }

    fun getAllPlaces() {
        viewModelScope.launch {
            load { homeRepository.placeService.getPlaces() }.collect(AllPlacesCollector(this@HomeViewModel))
        }
    }

    // Selects a place for the home page (null for all places) and reloads what depends on it.
    fun setPlaceId(placeId: Int?) {
        viewModelScope.launch {
            _placeId.emit(placeId ?: -1)
            // When no entry in placeTags matches the new id (for example -1), placeName keeps its
            // previous value.
            _placeTags.value.firstOrNull { it.placeId == _placeId.value }?.let { _placeName.emit(it.placeName) }
            // These three calls each launch their own request and read _placeId after the emit
            // above, so all of them use the new place.
            getSeasonInfo()
            getActivities(ActivityPageType.HomePage.code)
            getCoupons()
        }
    }

    /**
     * Turns the selected place into a filter list: -1 gives null, and 5 gives [5].
     */
    private fun selectedPlaceIds() = _placeId.value.takeIf { it != -1 }?.let { arrayListOf(it) }

    fun getSeasonInfo() {
        viewModelScope.launch {
            load { homeRepository.seasonService.getSeasonInfo(_placeId.value.takeIf { it != -1 }) }
                .collect(GetSeasonInfoCollector(this@HomeViewModel))
        }
    }

    fun getActivities(
        activityPageType: Int,
        themeCategoryIds: ArrayList<Int>? = null,
        startAt: String? = null,
        endAt: String? = null,
        activityIds: ArrayList<Int>? = null,
        page: Int? = null,
        pageSize: Int? = null,
    ) {
        viewModelScope.launch {
            load {
                // The place filter always comes from the current placeId, not from a parameter.
                homeRepository.activityService.getActivities(activityPageType, selectedPlaceIds(), themeCategoryIds, startAt, endAt, activityIds, page, pageSize)
            }.collect(GetActivitiesCollector(this@HomeViewModel, activityPageType, themeCategoryIds, startAt, endAt, activityIds, page, pageSize))
        }
    }

    fun getCoupons() {
        viewModelScope.launch {
            load { homeRepository.getPerks(selectedPlaceIds()) }.collect(CouponsCollector(this@HomeViewModel))
        }
    }

    fun scanCode(qrCodeString: String) {
        // The loading state is set synchronously, before the request starts.
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            load { homeRepository.scanCode(qrCodeString) }.collect(ScanCodeCollector(this@HomeViewModel, qrCodeString))
        }
    }

    fun hideGetGift() {
        viewModelScope.launch { _showGetGift.emit(false) }
    }

    fun getActivityExchangeUTKCoupon(perkId: String) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            load { homeRepository.getActivityExchangeUTKCoupon(perkId) }.collect(ActivityExchangeUTKCouponCollector(this@HomeViewModel, perkId))
        }
    }

    fun updateCustomerCollection(id: Int, collectionType: CollectionType, isAdd: Boolean) {
        viewModelScope.launch {
            // Only collectionType.typeCode is sent to the repository, while the collector receives
            // the full enum along with the id and isAdd.
            load { homeRepository.updateCustomerCollection(id, collectionType.typeCode, isAdd) }
                .collect(CustomerCollectionCollector(this@HomeViewModel, id, collectionType, isAdd))
        }
    }

    fun refreshCollectionData(id: Int, collectionType: CollectionType, isAdd: Boolean) {
        // Calls a suspending overload whose parameters come in a different order (type, id,
        // isAdd).
        viewModelScope.launch { refreshCollectionData(collectionType, id, isAdd) }
    }

    fun closeUpdateResultToast() {
        viewModelScope.launch {
            // The collected and removed toast flags are cleared together.
            _showCollected.emit(false)
            _showRemoved.emit(false)
        }
    }

    fun changePassword(originPwd: String, newPwd: String, checkPwd: String) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            load { loginRepository.changePassword(originPwd, newPwd, checkPwd) }
                .collect(ChangePasswordCollector<Any>(this@HomeViewModel, originPwd, newPwd, checkPwd))
        }
    }

    fun resetChangePasswordState() {
        viewModelScope.launch { _changePasswordState.emit(null) }
    }

    // ---------- News tab ----------

    fun setNewsActivitiesDuration(tab: NewsTabType) {
        viewModelScope.launch {
            // The tab is emitted first, so newsDuration in getNewsActivities reads the new tab.
            _selectedNewsTab.emit(tab)
            getNewsActivities()
        }
    }

    fun setNewsActivitiesFilter(placeIds: ArrayList<Int>, themeIds: ArrayList<Int>) {
        viewModelScope.launch {
            _placeIdAry.emit(placeIds)
            // Both filters are stored before the reload from page 1, which is the page
            // getNewsActivities loads when no page is given.
            _themeIdAry.emit(themeIds)
            getNewsActivities()
        }
    }

    // Date range of a news tab in "yyyy/MM/dd": today, the coming (or current) weekend, or from
    // tomorrow on; All has none.
    private fun newsDuration(tab: NewsTabType): Pair<String?, String?> {
        val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        return when (tab) {
            // All sends no dates, so the list isn't limited by date.
            NewsTabType.All -> Pair(null, null)
            // Today sends the same date as both start and end.
            NewsTabType.Today -> format.format(calendar.time).let { Pair(it, it) }
            NewsTabType.Weekend -> {
                if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                    // Calendar counts Sunday as 1 and Saturday as 7. On a Wednesday (4) this adds
                    // 3 days to reach Saturday, and on a Saturday it adds 0.
                    calendar.add(Calendar.DAY_OF_YEAR, Calendar.SATURDAY - calendar.get(Calendar.DAY_OF_WEEK))
                }
                val start = format.format(calendar.time)
                // Saturday gives Saturday to Sunday. On a Sunday the calendar isn't moved, so the
                // range is that Sunday alone.
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) calendar.add(Calendar.DAY_OF_YEAR, 1)
                Pair(start, format.format(calendar.time))
            }
            NewsTabType.Forecast -> {
                // Forecast starts tomorrow and sends no end date.
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                Pair(format.format(calendar.time), null)
            }
        }
    }

    /**
     * Without a page the list is reloaded from page 1; with one, that page is appended. newsDataPage
     * holds the next page to load.
     */
    fun getNewsActivities(activityIds: ArrayList<Int> = arrayListOf(), page: Int? = null, pageSize: Int? = 10) {
        // Replaces job with this load, without cancelling any earlier one.
        job = viewModelScope.launch {
            // A reload clears the page counter, the last-page flag and the list before the
            // request, so the old items are gone while it runs.
            if (page == null) {
                _newsDataPage.emit(1)
                _isLastPage.emit(false)
                _newsActivities.emit(arrayListOf())
            }
            _isActivityContentLoading.emit(true)
            val (startAt, endAt) = newsDuration(_selectedNewsTab.value)
            load {
                // The activity page type is 0 here. Empty filter lists become null through
                // ifEmpty, and a missing page becomes 1.
                homeRepository.activityService.getActivities(
                    0,
                    _placeIdAry.value.ifEmpty { null },
                    _themeIdAry.value.ifEmpty { null },
                    startAt,
                    endAt,
                    activityIds.ifEmpty { null },
                    page ?: 1,
                    pageSize,
                )
            }.collect(HomeViewModelGetNewsActivitiesCollector(this@HomeViewModel, page, activityIds, pageSize))
        }
    }

    fun getActivityThemeCategories() {
        viewModelScope.launch {
            load { homeRepository.activityService.getActivityThemeCategories() }.collect(GetActivityThemeCategoriesCollector(this@HomeViewModel))
        }
    }

    fun getActivityInfo(activityId: Int) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // Clears the previous activity before loading, so a failed load doesn't leave another
            // activity's details showing.
            _activityInfo.emit(null)
            load { homeRepository.getActivityInfo(activityId) }.collect(GetActivityInfoCollector(this@HomeViewModel, activityId))
        }
    }

    // ---------- Stores tab ----------

    fun getBusinessTypes() {
        viewModelScope.launch {
            load { homeRepository.shopService.getBusinessTypes() }.collect(BusinessTypesCollector(this@HomeViewModel))
        }
    }

    fun getBusinessTypes_2() = getBusinessTypes() // as BusinessTypesLambda1 calls it

    fun getShopThemeCategories() {
        viewModelScope.launch {
            load { homeRepository.shopService.getShopThemeCategories() }.collect(ShopThemeCategoriesCollector(this@HomeViewModel))
        }
    }

    fun getShopsFlow(
        shopSortType: Int,
        categoryIds: ArrayList<Int>?,
        businessTypeIds: ArrayList<Int>?,
        search: String?,
        location: String?,
        page: Int?,
        pageSize: Int?,
    ): Flow<ApiResult<Shops>> = load {
        // Empty lists and blank strings become null. For example, a search of spaces only and a
        // category list of [] are both sent as null.
        homeRepository.shopService.getShops(
            shopSortType, categoryIds?.ifEmpty { null }, businessTypeIds?.ifEmpty { null },
            search?.ifBlank { null }, location?.ifBlank { null }, page, pageSize,
        )
    }

    // The page defaults to the next one to load, so a retry repeats the page that failed.
    fun getShops(page: Int = _shopsPage.value, location: String? = null) {
        viewModelScope.launch {
            // Page 1 resets the counter and the last-page flag but leaves _shopList as it is,
            // unlike the news reload.
            if (page == 1) {
                _shopsPage.emit(1)
                _isShopLastPage.emit(false)
            }
            // ShopsLoader is given the page, this view model, the location and a page size of 10.
            ShopsLoader(page, this@HomeViewModel, location, 10).load()
        }
    }

    fun setShopFilter(sortType: ShopSortType, categoryIds: ArrayList<Int>, businessTypeIds: ArrayList<Int>, location: String?) {
        // The filter is written synchronously with value, so it is already set when getShops(1,
        // location) launches.
        setShopFilterNoCallApi(sortType, categoryIds, businessTypeIds, location)
        getShops(1, location)
    }

    fun setShopFilterNoCallApi(sortType: ShopSortType, categoryIds: ArrayList<Int>?, businessTypeIds: ArrayList<Int>?, location: String?) {
        _shopSortType.value = sortType
        _selectedShopCategoryIds.value = categoryIds ?: arrayListOf()
        _selectedBusinessTypeIds.value = businessTypeIds ?: arrayListOf()
        // A null location leaves the previously stored location unchanged.
        location?.let { setUserLocationString(it) }
    }

    fun setSearchText(text: String, location: String?) {
        viewModelScope.launch { applySearchText(text, location) }
    }

    fun getShopsBySearch(location: String?) {
        viewModelScope.launch {
            // A search uses the default sort without category, business-type or paging arguments,
            // and reads the search text at the moment of the call.
            getShopsFlow(ShopSortType.DEFAULT.code, null, null, _searchText.value, location, null, null)
                .collect(SearchResultCollector(this@HomeViewModel))
        }
    }

    fun clearSearch() {
        viewModelScope.launch {
            // Clears the text and the results but keeps the stored search records.
            _searchText.emit("")
            _searchResultList.emit(arrayListOf())
        }
    }

    fun loadSearchRecords() {
        viewModelScope.launch {
            load { searchRecordRepository.getShopRecords() }.collect(GetSearchRecordsCollector(this@HomeViewModel))
        }
    }

    fun clearSearchRecord() {
        viewModelScope.launch {
            // The records are deleted from the database first, and only then is the in-memory list
            // emptied.
            searchRecordRepository.clearAllRecords()
            _searchRecords.emit(arrayListOf())
        }
    }

    fun checkRecordExisted(storeId: Int, name: String, type: Int) {
        viewModelScope.launch {
            load { searchRecordRepository.checkRecordExisted(storeId, name, type) }
                .collect(RecordExistedCollector<Any>(this, this@HomeViewModel, storeId, name, type))
        }
    }

    fun updateRecord(record: StoreSearchRecord) {
        viewModelScope.launch { searchRecordRepository.updateRecord(record) }
    }

    fun addSearchRecord(storeId: Int, name: String, type: Int) {
        viewModelScope.launch { searchRecordRepository.insertShopRecord(storeId, name, type) }
    }

    fun getPlaceInfo(placeId: Int) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // IG data and store info are cleared first, so details from a previous place or shop
            // don't show during the load.
            _igUserData.emit(null)
            _storeInfo.emit(null)
            load { homeRepository.getPlaceInfo(placeId) }.collect(HomeViewModelGetPlaceInfoCollector(this@HomeViewModel, placeId))
        }
    }

    fun getShopInfo(shopId: Int) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            _igUserData.emit(null)
            _storeInfo.emit(null)
            load { homeRepository.getShopInfo(shopId) }.collect(ShopInfoCollector(this@HomeViewModel, shopId))
        }
    }

    fun getIGUserInfo(accessToken: String) {
        viewModelScope.launch {
            // The collector receives the access token along with the result.
            load { homeRepository.getIGUserInfo(accessToken) }.collect(IGUserInfoCollector(this@HomeViewModel, accessToken))
        }
    }

    fun getIGUserMedia(userId: String, accessToken: String) {
        viewModelScope.launch {
            load { homeRepository.getIGUserMedia(userId, accessToken) }.collect(IGUserMediaCollector(this@HomeViewModel))
        }
    }

    // ---------- Member tab ----------

    /**
     * Loads the member page one request after another, so the page counts as initialised only when
     * all of them ran. Opening it marks today's sessions as checked. A visitor's page loads nothing.
     */
    fun getMemberPageData() {
        job = viewModelScope.launch {
            // The login flag is read again here. A guest returns early, so isMemberInitialComplete
            // keeps its current value.
            if (!readLoginFlag()) return@launch
            // The check date is stored before any request, so the dot stays cleared even if a
            // later request fails.
            dataStore.setLastCheckSessionDate(today())
            _hasCheckSessionToday.emit(true)
            // Each collect suspends until its single result is handled, so these six requests run
            // one after another in this order.
            load { homeRepository.getCustomerInfo() }.collect(GetCustomerInfoCollector(this@HomeViewModel))
            load { homeRepository.getCustomerAssets() }.collect(CustomerAssetsCollector(this@HomeViewModel))
            load { homeRepository.getCustomerGradeProgress() }.collect(CustomerGradeProgressCollector<Any>(this@HomeViewModel))
            load { homeRepository.getCustomerBarcode() }.collect(CustomerBarcodeCollector(this@HomeViewModel))
            load { rightRepository.getCustomerAdditionals() }.collect(CustomerAdditionalsCollector(this@HomeViewModel))
            load { signUpRecordRepository.getCustomerSessionSignUpInProgress() }.collect(GetCustomerSessionSignUpInProgressCollector(this@HomeViewModel))
            // Both of these calls launch their own coroutines, so isMemberInitialComplete turns
            // true without waiting for them.
            getUnReadNotifyCount()
            getToastContent()
            _isMemberInitialComplete.emit(true)
        }
    }

    fun getCustomerInfo() {
        viewModelScope.launch { load { homeRepository.getCustomerInfo() }.collect(GetCustomerInfoCollector(this@HomeViewModel)) }
    }

    fun getCustomerAssets() {
        viewModelScope.launch { load { homeRepository.getCustomerAssets() }.collect(CustomerAssetsCollector(this@HomeViewModel)) }
    }

    fun getCustomerGradeProgress() {
        viewModelScope.launch {
            load { homeRepository.getCustomerGradeProgress() }.collect(CustomerGradeProgressCollector<Any>(this@HomeViewModel))
        }
    }

    fun getCustomerBarcode() {
        viewModelScope.launch { load { homeRepository.getCustomerBarcode() }.collect(CustomerBarcodeCollector(this@HomeViewModel)) }
    }

    fun refreshBarcode() {
        viewModelScope.launch {
            // The ready flag is cleared before the new request is launched. getCustomerBarcode
            // returns right away, so this coroutine ends before the barcode arrives.
            _isCodesReady.emit(false)
            getCustomerBarcode()
        }
    }

    fun getCustomerAdditionals() {
        viewModelScope.launch {
            load { rightRepository.getCustomerAdditionals() }.collect(CustomerAdditionalsCollector(this@HomeViewModel))
        }
    }

    fun getCustomerGrade() {
        viewModelScope.launch { load { rightRepository.getCustomerGrade() }.collect(CustomerGradeCollector<Any>(this@HomeViewModel)) }
    }

    fun getCustomerSessionSignUpInProgress() {
        viewModelScope.launch {
            load { signUpRecordRepository.getCustomerSessionSignUpInProgress() }.collect(GetCustomerSessionSignUpInProgressCollector(this@HomeViewModel))
        }
    }

    // Clears grades and badges first, so isRightsReady turns true again once both are loaded.
    fun getMemberRight() {
        // The loading state is set synchronously, before the grades and badges are cleared.
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            _grades.emit(null)
            _badges.emit(null)
            // Both requests run in their own coroutines at the same time, and either one may
            // finish first.
            getCustomerGrade()
            getCustomerAdditionals()
        }
    }

    // The cumulative toast is shown at most once a day; the day it was shown is stored.
    fun getToastContent() {
        viewModelScope.launch {
            load { homeRepository.getToastContent() }.collect { result ->
                if (result !is ApiResult.Success) return@collect
                // A missing or blank JSON string stops processing before any parsing.
                val content = result.data?.jsonContent?.takeIf { it.isNotBlank() } ?: return@collect
                _toastContent.emit(Gson().fromJson(content, ToastContentJs::class.java))
                val shownAt = dataStore.cumulativeToastShowTime.firstOrNull()
                // If nothing is stored, the toast is shown. A time stored earlier today formats to
                // today's string, so show becomes false; a time from an earlier day gives true.
                val show = shownAt == null || SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(shownAt)) != today()
                // The current time is stored only when the toast is shown, so a second call on the
                // same day gives false.
                if (show) dataStore.setCumulativeToastShowTime(System.currentTimeMillis())
                _needShowToastContent.emit(show)
            }
        }
    }

    fun getCoupons_2() = getCoupons() // as CouponsLambda0–2 call it
}
