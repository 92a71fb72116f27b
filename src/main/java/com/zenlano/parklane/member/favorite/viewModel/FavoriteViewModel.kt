/*
 * Loads and updates a member's favorites: saved activities (news) and shops, fetched ten at a time
 * from FavoriteRepository, plus gift coupon, place, shop and Instagram details. Each request
 * builds a flow that emits one ApiResult and hands it to a dedicated collector object that
 * receives this view model, and in most cases extra arguments such as the id. The mutable state
 * flows are internal rather than private, so code in the same module can update them, while the UI
 * observes the read-only views. loadMore picks shop or activity paging from favoriteType, and
 * refreshCollectionData patches a changed collected flag into data that is already loaded.
 */
package com.zenlano.parklane.member.favorite.viewModel

import androidx.lifecycle.viewModelScope
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.api.model.result.ActivityExchangeUTKCoupon
import com.zenlano.parklane.api.model.result.CustomerActivityCollections
import com.zenlano.parklane.api.model.result.CustomerShopCollections
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.api.model.result.IGUserData
import com.zenlano.parklane.api.model.result.IGUserInfo
import com.zenlano.parklane.api.model.result.IGUserMedia
import com.zenlano.parklane.api.model.result.PropertyInfo
import com.zenlano.parklane.api.model.result.Shop
import com.zenlano.parklane.api.model.result.ShopInfo
import com.zenlano.parklane.api.model.result.StoreInfo
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.member.favorite.enums.FavoriteType
import com.zenlano.parklane.member.favorite.repo.FavoriteRepository
import com.zenlano.parklane.member.scan.enums.ScanCodeType
import com.zenlano.parklane.util.DataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

class FavoriteViewModel(
    val dataStore: DataStore,
    val launchRepository: LaunchRepository,
    private val repo: FavoriteRepository
) : BaseViewModel(dataStore, launchRepository) {

    /**
     * Stays null until a type is applied; loadMore and refreshCollectionData treat null the same
     * as any non-STORE type, so it selects activities.
     */
    internal val _favoriteType = MutableStateFlow<FavoriteType?>(null)
    val favoriteType = _favoriteType.asStateFlow()

    /**
     * Set to true as soon as a page request starts, so loadMore rejects further calls while that
     * request is running.
     */
    internal val _isSmartLoading = MutableStateFlow(false)
    val isSmartLoading = _isSmartLoading.asStateFlow()
    internal val _isLastPage = MutableStateFlow(false)
    val isLastPage = _isLastPage.asStateFlow()
    /**
     * One-based page number, read when a page request runs, with a fixed page size of 10.
     */
    internal val _page = MutableStateFlow(1)
    val page = _page.asStateFlow()

    /**
     * Null means no activity page has been stored yet; refreshCollectionData does nothing until a
     * list exists.
     */
    internal val _newsAry = MutableStateFlow<ArrayList<Activity>?>(null)
    val newsAry = _newsAry.asStateFlow()
    internal val _storeAry = MutableStateFlow<ArrayList<Shop>?>(null)
    val storeAry = _storeAry.asStateFlow()

    internal val _showCollected = MutableStateFlow(false)
    val showCollected = _showCollected.asStateFlow()
    internal val _showRemoved = MutableStateFlow(false)
    val showRemoved = _showRemoved.asStateFlow()

    internal val _giftCanGet = MutableStateFlow(false)
    val giftCanGet: StateFlow<Boolean> = _giftCanGet

    private val _giftLink = MutableStateFlow<Pair<ScanCodeType, String>?>(null)
    val giftLink = _giftLink.asStateFlow()

    internal val _gifts = MutableStateFlow(arrayListOf<Gift>())
    val gifts = _gifts.asStateFlow()

    internal val _showGetGift = MutableStateFlow(false)
    val showGetGift = _showGetGift.asStateFlow()

    internal val _storeInfo = MutableStateFlow<StoreInfo?>(null)
    val storeInfo = _storeInfo.asStateFlow()

    internal val _igUserData = MutableStateFlow<IGUserData?>(null)
    val igUserData = _igUserData.asStateFlow()

    /**
     * Hides both collection result toasts, emitting false only for a flag that is currently true.
     */
    fun closeUpdateResultToast() {
        viewModelScope.launch {
            if (_showCollected.value) {
                _showCollected.emit(false)
            }
            if (_showRemoved.value) {
                _showRemoved.emit(false)
            }
        }
    }

    /**
     * Emits exactly one result; flowOn moves the service call to the IO dispatcher, while
     * collection stays in viewModelScope.
     */
    private fun getActivityExchangeUTKCouponFlow(perkId: String): Flow<ApiResult<ActivityExchangeUTKCoupon>> = flow {
        emit(repo.activityService.getActivityExchangeUTKCoupon(perkId))
    }.flowOn(Dispatchers.IO)

    fun getActivityExchangeUTKCoupon(perkId: String) {
        // Loading is set synchronously before the coroutine starts, so the screen changes state
        // even before the request is dispatched.
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            getActivityExchangeUTKCouponFlow(perkId).collect(ActivityExchangeUtkCouponCollector(this@FavoriteViewModel, perkId))
        }
    }

    fun getCustomerActivityCollections() {
        viewModelScope.launch {
            // Raising the flag inside the coroutine, before collection, closes the loadMore guard
            // for the whole length of the request.
            _isSmartLoading.emit(true)
            getCustomerActivityCollectionsFlow().collect(CustomerActivityCollectionsCollector(this@FavoriteViewModel))
        }
    }

    fun getCustomerActivityCollectionsFlow(): Flow<ApiResult<CustomerActivityCollections>> = flow {
        // page.value is read when the flow is collected, not when it is created, so page 2 with
        // size 10 requests items 11 to 20.
        emit(repo.service.getCustomerActivityCollections(page.value, 10))
    }.flowOn(Dispatchers.IO)

    fun getCustomerShopCollections() {
        viewModelScope.launch {
            _isSmartLoading.emit(true)
            getCustomerShopCollectionsFlow().collect(CustomerShopCollectionsCollector(this@FavoriteViewModel))
        }
    }

    fun getCustomerShopCollectionsFlow(): Flow<ApiResult<CustomerShopCollections>> = flow {
        // Sends the current userLocation from the base view model along with the page number and a
        // page size of 10.
        emit(repo.service.getCustomerShopCollections(userLocation.value, page.value, 10))
    }.flowOn(Dispatchers.IO)

    private fun getIGUserInfoFlow(accessToken: String): Flow<ApiResult<IGUserInfo>> = flow {
        emit(repo.getIGUserInfo(accessToken))
    }.flowOn(Dispatchers.IO)

    fun getIGUserInfo(accessToken: String) {
        viewModelScope.launch {
            getIGUserInfoFlow(accessToken).collect(IGUserInfoCollector(this@FavoriteViewModel, accessToken))
        }
    }

    private fun getIGUserMediaFlow(userId: String, accessToken: String): Flow<ApiResult<IGUserMedia>> = flow {
        emit(repo.getIGUserMedia(userId, accessToken))
    }.flowOn(Dispatchers.IO)

    fun getIGUserMedia(userId: String, accessToken: String) {
        viewModelScope.launch {
            getIGUserMediaFlow(userId, accessToken).collect(IGUserMediaCollector(this@FavoriteViewModel))
        }
    }

    private fun getPlaceInfoFlow(placeId: Int): Flow<ApiResult<PropertyInfo>> = flow {
        emit(repo.placeService.getPlaceInfo(placeId))
    }.flowOn(Dispatchers.IO)

    fun getPlaceInfo(placeId: Int) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // Clears both the Instagram data and the store details before fetching, so a previous
            // place's details are not shown while the new one loads.
            _igUserData.emit(null)
            _storeInfo.emit(null)
            getPlaceInfoFlow(placeId).collect(PlaceInfoCollector(this@FavoriteViewModel, placeId))
        }
    }

    private fun getShopInfoFlow(shopId: Int): Flow<ApiResult<ShopInfo>> = flow {
        emit(repo.shopService.getShopInfo(shopId))
    }.flowOn(Dispatchers.IO)

    fun getShopInfo(shopId: Int) {
        setUiState(ScreenState.Loading)
        viewModelScope.launch {
            // Only storeInfo is cleared here; any Instagram data already loaded stays in place.
            _storeInfo.emit(null)
            getShopInfoFlow(shopId).collect(ShopInfoCollector(this@FavoriteViewModel, shopId))
        }
    }

    fun hideGetGift() {
        viewModelScope.launch {
            _showGetGift.emit(false)
        }
    }

    fun loadMore() {
        // Nothing is requested while a page is loading or after the last page is reached; for
        // example, type STORE loads shops, and any other type, including null, loads activities.
        if (!isSmartLoading.value && !isLastPage.value) {
            when (favoriteType.value) {
                FavoriteType.STORE -> {
                    getCustomerShopCollections()
                }
                else -> {
                    getCustomerActivityCollections()
                }
            }
        }
    }

    // Applies a changed collected state to the already loaded data without reloading it
    fun refreshCollectionData(id: Int, isAdd: Boolean) {
        viewModelScope.launch {
            if (favoriteType.value == FavoriteType.STORE) {
                // The open store detail is updated only when its id matches the changed
                // collection.
                storeInfo.value?.let {
                    if (id == it.id) {
                        _storeInfo.emit(it.copy(isCollected = isAdd))
                    }
                }
                storeAry.value?.let {
                    // Works on a copy and emits a new list, so the list already held by the flow
                    // is never changed in place; if no shop has the id, nothing is emitted.
                    val tempAry = ArrayList(it)
                    // indexOf finds the first element equal to the matched shop; for example, if
                    // shopId 7 sits at index 2, tempAry[2] becomes its copy with isCollected set
                    // to isAdd.
                    it.firstOrNull { store ->
                        id == store.shopId
                    }?.let { store ->
                        tempAry[it.indexOf(store)] = store.copy(isCollected = isAdd)
                        _storeAry.getAndUpdate {
                            ArrayList(tempAry)
                        }
                    }
                }
            } else {
                // Same patching as for shops, matched on activityId; this branch also runs when
                // favoriteType is null.
                newsAry.value?.let {
                    val tempAry = ArrayList(it)
                    it.firstOrNull { news ->
                        id == news.activityId
                    }?.let { news ->
                        tempAry[it.indexOf(news)] = news.copy(isCollected = isAdd)
                        _newsAry.getAndUpdate {
                            ArrayList(tempAry)
                        }
                    }
                }
            }
        }
    }

    fun setType(type: FavoriteType) {
        // The type is applied inside a coroutine, so favoriteType may still hold the old value
        // right after this call returns.
        viewModelScope.launch { applyFavoriteType(type) }
    }

    /**
     * Unlike the other request flows this one has no flowOn, so the repository call runs in the
     * context of the collecting coroutine in viewModelScope.
     */
    private fun updateCustomerCollectionFlow(id: Int, type: Int, isAdd: Boolean): Flow<ApiResult<Any>> {
        return flow {
            emit(repo.updateCustomerCollection(id, type, isAdd))
        }
    }

    fun updateCustomerCollection(id: Int, collectionType: CollectionType, isAdd: Boolean) {
        viewModelScope.launch {
            // The collector receives the id, isAdd and collection type together with the API
            // result, while the repository is sent only the type's numeric typeCode.
            updateCustomerCollectionFlow(id, collectionType.typeCode, isAdd).collect(UpdateCollectionCollector(this@FavoriteViewModel, id, isAdd, collectionType))
        }
    }
}
