/*
 * Wraps one Preferences DataStore file in typed accessors: each stored setting has a typed key
 * whose name comes from a constant in the companion object, a getter that exposes it as a Flow,
 * and a suspend setter that writes it. All reads and writes go through the three generic helpers,
 * which run on the DataStore created lazily from the constructor's Context. The notify counter
 * also has reset and increment operations, and logout removes the session-related entries while
 * leaving device identity and user preferences in place.
 */
package com.zenlano.parklane.util

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class DataStore(private val context: Context) {

    /**
     * Declared as a member extension, so it is reachable only inside this class; the delegate
     * builds the DataStore for the file named by DATA_STORE on first access through the injected
     * context.
     */
    val Context.dataStore by preferencesDataStore(name = DATA_STORE)

    /**
     * Each key pairs a name string with a value type; reading a name with a key of a different
     * type than it was written with fails, so a stored name should keep one type.
     */
    val deviceKeyKey = stringPreferencesKey(DEVICE_KEY)
    val fcmTokenKey = stringPreferencesKey(FCM_TOKEN_KEY)
    val allowAnalyticsKey = booleanPreferencesKey(ALLOW_ANALYTICS_KEY)
    val isLoginKey = booleanPreferencesKey(IS_LOGIN_KEY)
    val allowScreenShotKey = booleanPreferencesKey(ALLOW_SCREENSHOT_KEY)
    val allowNotifyKey = booleanPreferencesKey(ALLOW_NOTIFY_KEY)
    val allowCameraKey = booleanPreferencesKey(ALLOW_CAMERA_KEY)
    val deviceTokenKey = stringPreferencesKey(DEVICE_TOKEN)
    val refreshTokenKey = stringPreferencesKey(REFRESH_TOKEN)
    /**
     * Expiry time and the last session check date are kept as plain strings; this class does no
     * parsing or comparison of them.
     */
    val tokenExpiredTimeKey = stringPreferencesKey(TOKEN_EXPIRED_TIME)
    val readOOBEKey = booleanPreferencesKey(READ_OOBE)
    val forceUpdatePasswordKey = booleanPreferencesKey(FORCE_UPDATE_PASSWORD)
    val lastCheckSessionDateKey = stringPreferencesKey(LAST_CHECK_SESSION_DATE)
    val showCouponFloatBtnTooltipsKey = booleanPreferencesKey(SHOW_COUPON_FLOAT_BTN_TOOLTIPS)
    val showCouponFilterTooltipsKey = booleanPreferencesKey(SHOW_COUPON_FILTER_TOOLTIPS)
    val showNewsFilterTooltipsKey = booleanPreferencesKey(SHOW_NEWS_FILTER_TOOLTIPS)
    val showShopsFilterTooltipsKey = booleanPreferencesKey(SHOW_SHOPS_FILTER_TOOLTIPS)
    val notifyCountKey = intPreferencesKey(NOTIFY_COUNT)
    val cumulativeToastShowTimeKey = longPreferencesKey(CUMULATIVE_TOAST_SHOW_TIME)

    companion object{
        //Data Store
        const val DATA_STORE = "DATA_STORE"
        const val DEVICE_KEY = "DEVICE_KEY"
        const val FCM_TOKEN_KEY = "FCM_TOKEN_KEY"
        const val IS_LOGIN_KEY = "IS_LOGIN_KEY"
        const val ALLOW_ANALYTICS_KEY = "ALLOW_ANALYTICS_KEY"
        const val ALLOW_SCREENSHOT_KEY = "ALLOW_SCREENSHOT_KEY"
        const val ALLOW_NOTIFY_KEY = "ALLOW_NOTIFY_KEY"
        const val ALLOW_CAMERA_KEY = "ALLOW_CAMERA_KEY"
        const val DEVICE_TOKEN = "DEVICE_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val TOKEN_EXPIRED_TIME = "TOKEN_EXPIRED_TIME"
        const val READ_OOBE = "READ_OOBE"
        const val FORCE_UPDATE_PASSWORD = "FORCE_UPDATE_PASSWORD"
        const val LAST_CHECK_SESSION_DATE = "LAST_CHECK_SESSION_DATE"
        const val SHOW_COUPON_FLOAT_BTN_TOOLTIPS = "SHOW_COUPON_FLOAT_BTN_TOOLTIPS"
        const val SHOW_COUPON_FILTER_TOOLTIPS = "SHOW_COUPON_FILTER_TOOLTIPS"
        const val SHOW_NEWS_FILTER_TOOLTIPS = "SHOW_NEWS_FILTER_TOOLTIPS"
        const val SHOW_SHOPS_FILTER_TOOLTIPS = "SHOW_SHOPS_FILTER_TOOLTIPS"
        const val NOTIFY_COUNT = "NOTIFY_COUNT"
        const val CUMULATIVE_TOAST_SHOW_TIME = "CUMULATIVE_TOAST_SHOW_TIME"
    }

    /**
     * Passing null removes the entry rather than storing anything, so a later read emits null just
     * as if the key had never been set. The edit block runs as one transaction and the call
     * suspends until DataStore has committed it.
     */
    suspend fun <T> setPreferenceValue(key: Preferences.Key<T>, value: T?) {
        context.dataStore.edit { preferences ->
            value?.let {
                preferences[key] = it
            } ?: preferences.remove(key)
        }
    }

    /**
     * Emits the current value first and then again whenever any entry in the file changes, not
     * only this key, because the whole preferences snapshot is mapped on each update; an absent
     * key maps to null.
     */
    fun <T> getPreferenceValue(key: Preferences.Key<T>): Flow<T?> {
        return context.dataStore.data.map { preferences ->
            preferences[key]
        }
    }

    /**
     * Has the same effect as setPreferenceValue with a null value.
     */
    suspend fun <T> clearPreferenceValue(key: Preferences.Key<T>) {
        context.dataStore.edit { preferences ->
            preferences.remove(key)
        }
    }

    /**
     * Each property access builds a new Flow over the data stream, so collectors should keep the
     * returned Flow instead of reading the property repeatedly.
     */
    val isLogin get() = getPreferenceValue(isLoginKey)

    suspend fun setIsLogin(isLogin: Boolean?) {
        setPreferenceValue(isLoginKey, isLogin)
    }

    val deviceToken get() = getPreferenceValue(deviceTokenKey)

    suspend fun setDeviceToken(deviceToken: String?) {
        setPreferenceValue(deviceTokenKey, deviceToken)
    }

    val refreshToken get() = getPreferenceValue(refreshTokenKey)

    suspend fun setRefreshToken(refreshToken: String?) {
        setPreferenceValue(refreshTokenKey, refreshToken)
    }

    val tokenExpiredTime get() = getPreferenceValue(tokenExpiredTimeKey)

    suspend fun setTokenExpiredTime(tokenExpiredTime: String?) {
        setPreferenceValue(tokenExpiredTimeKey, tokenExpiredTime)
    }

    val deviceKey get() = getPreferenceValue(deviceKeyKey)

    suspend fun setDeviceKey(deviceKey: String?) {
        setPreferenceValue(deviceKeyKey, deviceKey)
    }

    val fcmToken get() = getPreferenceValue(fcmTokenKey)

    suspend fun setFcmToken(fcmToken: String?) {
        setPreferenceValue(fcmTokenKey, fcmToken)
    }

    val allowNotify get() = getPreferenceValue(allowNotifyKey)

    suspend fun setAllowNotify(allowNotify: Boolean?) {
        setPreferenceValue(allowNotifyKey, allowNotify)
    }

    val allowCamera get() = getPreferenceValue(allowCameraKey)

    suspend fun setAllowCamera(allowCamera: Boolean?) {
        setPreferenceValue(allowCameraKey, allowCamera)
    }

    val readOOBE get() = getPreferenceValue(readOOBEKey)

    suspend fun setReadOOBE(readOOBE: Boolean?) {
        setPreferenceValue(readOOBEKey, readOOBE)
    }

    val forceUpdatePassword get() = getPreferenceValue(forceUpdatePasswordKey)

    suspend fun setForceUpdatePassword(forceUpdatePassword: Boolean?) {
        setPreferenceValue(forceUpdatePasswordKey, forceUpdatePassword)
    }

    val lastCheckSessionDate get() = getPreferenceValue(lastCheckSessionDateKey)

    suspend fun setLastCheckSessionDate(lastCheckSessionDate: String?) {
        setPreferenceValue(lastCheckSessionDateKey, lastCheckSessionDate)
    }

    val showCouponFloatBtnTooltips get() = getPreferenceValue(showCouponFloatBtnTooltipsKey)

    suspend fun setShowCouponFloatBtnTooltips(showCouponFloatBtnTooltips: Boolean?) {
        setPreferenceValue(showCouponFloatBtnTooltipsKey, showCouponFloatBtnTooltips)
    }

    val allowAnalytics get() = getPreferenceValue(allowAnalyticsKey)

    suspend fun setAllowAnalytics(allowAnalytics: Boolean?) {
        setPreferenceValue(allowAnalyticsKey, allowAnalytics)
    }

    val allowScreenShot get() = getPreferenceValue(allowScreenShotKey)

    suspend fun setAllowScreenShot(allowScreenShot: Boolean?) {
        setPreferenceValue(allowScreenShotKey, allowScreenShot)
    }

    val showCouponFilterTooltips get() = getPreferenceValue(showCouponFilterTooltipsKey)

    suspend fun setShowCouponFilterTooltips(showCouponFilterTooltips: Boolean?) {
        setPreferenceValue(showCouponFilterTooltipsKey, showCouponFilterTooltips)
    }

    val showNewsFilterTooltips get() = getPreferenceValue(showNewsFilterTooltipsKey)

    suspend fun setShowNewsFilterTooltips(showNewsFilterTooltips: Boolean?) {
        setPreferenceValue(showNewsFilterTooltipsKey, showNewsFilterTooltips)
    }

    val showShopsFilterTooltips get() = getPreferenceValue(showShopsFilterTooltipsKey)

    suspend fun setShowShopsFilterTooltips(showShopsFilterTooltips: Boolean?) {
        setPreferenceValue(showShopsFilterTooltipsKey, showShopsFilterTooltips)
    }

    val notifyCount get() = getPreferenceValue(notifyCountKey)

    /**
     * Stores 0 instead of removing the key, so notifyCount then emits 0 rather than null.
     */
    suspend fun resetNotifyCount() {
        setPreferenceValue(notifyCountKey, 0)
    }

    /**
     * The read and the write are two separate steps: the first emission is taken, then a new edit
     * is issued. For example, a stored 3 becomes 4, and a missing key reads as null and so falls
     * to the branch that writes 1.
     */
    suspend fun addNotifyCount() {
        val count = getPreferenceValue(notifyCountKey).firstOrNull()
        count?.let {
            setPreferenceValue(notifyCountKey, count + 1)
        }?:setPreferenceValue(notifyCountKey, 1)
    }

    val cumulativeToastShowTime get() = getPreferenceValue(cumulativeToastShowTimeKey)

    /**
     * The Long passed in is written unchanged under the cumulative toast key.
     */
    suspend fun setCumulativeToastShowTime(userId: Long) {
        setPreferenceValue(cumulativeToastShowTimeKey, userId)
    }

    /**
     * Removes only the login flag and the three token entries, each in its own edit, so collectors
     * may see the intermediate states between edits; the device key, FCM token, permission flags,
     * tooltip flags, notify count and the other entries stay as they were.
     */
    suspend fun logout() {
        clearPreferenceValue(isLoginKey)
        clearPreferenceValue(deviceTokenKey)
        clearPreferenceValue(refreshTokenKey)
        clearPreferenceValue(tokenExpiredTimeKey)
    }

}
