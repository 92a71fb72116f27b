package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.CouponInfo
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.coupon.enums.CouponExchangeStatus
import com.zenlano.parklane.util.ResourceUtil
import kotlinx.coroutines.delay

/** Coupon-info data sync: populates state from response, manages button text/enable, and ready delay. */
internal suspend fun couponInfoViewEffect(
    couponInfo: State<CouponInfo?>,
    activity: CouponInfoActivity,
    limit: MutableState<String>,
    rest: MutableState<Int>,
    name: MutableState<String>,
    title: MutableState<String>,
    activityStartDate: MutableState<String>,
    activityEndDate: MutableState<String>,
    intro: MutableState<String>,
    location: MutableState<String>,
    notice: MutableState<String>,
    showPoint: MutableState<Boolean>,
    count: MutableIntState,
    canAdd: MutableState<Boolean>,
    isFree: MutableState<Boolean>,
    couponPoint: MutableIntState,
    perkLimit: MutableIntState,
    exchangeLimit: MutableIntState,
    userPointAmount: MutableIntState,
    btnText: MutableState<String>,
    btnEnable: MutableState<Boolean>,
    isLogin: State<Boolean>,
    exchangeEndDate: MutableState<String>,
    isReady: MutableState<Boolean>
) {
    // Each call rebuilds every field from the latest response; a null value means the request has
    // not finished yet.
    val data = couponInfo.value
    if (data == null) {
        // No data yet: show loading, do NOT mark ready.
        activity.mViewModel.setUiState(ScreenState.Loading)
        isReady.value = false
        return
    }

    // Join the qualifications into the limit text, separated by commas.
    limit.value = ""
    val qualifications = data.qualifications
    if (qualifications != null && qualifications.size > 0) {
        for (index in 0 until qualifications.size) {
            // This appends to limit, which is cleared above. For
            // ["A", "B"], the result is "A", then the comma string, then "B".
            limit.value += qualifications[index]
            if (index != qualifications.lastIndex) {
                limit.value += ResourceUtil.getString(R.string.comma)
            }
        }
    }
    rest.value = data.perkLimitBalance
    name.value = data.perkName
    data.perkTile?.let { title.value = it }
    activityStartDate.value = data.activityStartAt
    activityEndDate.value = data.activityEndAt
    data.perkSubTile?.let { intro.value = it }
    data.location?.let { location.value = it }
    data.note?.let { notice.value = it }

    // Points are shown only when exchange is currently possible.
    if (data.perkExchangeStatus == CouponExchangeStatus.CAN_EXCHANGE.code) {
        showPoint.value = true
        // Only ever raises count to 1; if this condition fails, count keeps its previous value.
        if (data.pointQuantity >= data.points && data.exchangeLimitBalance > 0) {
            count.intValue = 1
        }
        canAdd.value = if (count.intValue < data.perkLimitBalance
            && count.intValue < data.exchangeLimitBalance
        ) {
            // True only if the points cover one more unit. With points 30, count 1 and
            // quantity 60, 60 >= 60 gives true; quantity 59 gives false.
            data.pointQuantity >= data.points * (count.intValue + 1)
        } else false
        isFree.value = data.points == 0
        // couponPoint and isFree are updated only in this branch. Other statuses leave them
        // unchanged.
        couponPoint.intValue = data.points
    } else {
        showPoint.value = false
    }
    perkLimit.intValue = data.perkLimitBalance
    exchangeLimit.intValue = data.exchangeLimitBalance
    userPointAmount.intValue = data.pointQuantity

    // btnEnable is reset to false here and set to true only where exchange or login is possible.
    btnEnable.value = false
    when (data.perkExchangeStatus) {
        CouponExchangeStatus.UP_TO_SELF_LIMIT.code -> {
            btnText.value = ResourceUtil.getString(R.string.up_to_user_limit)
        }
        CouponExchangeStatus.OUT_OF_STOCK.code -> {
            btnText.value = ResourceUtil.getString(R.string.exchange_finished)
        }
        CouponExchangeStatus.NOT_START.code -> {
            btnText.value = ResourceUtil.getString(R.string.start_exchange_date, data.exchangeStartAt)
        }
        CouponExchangeStatus.NOT_FIT_QUALIFICATION.code -> {
            btnText.value = ResourceUtil.getString(R.string.not_fit_qualification)
        }
        CouponExchangeStatus.NOT_LOGIN.code -> {
            if (data.perkLimitBalance == 0) {
                btnText.value = ResourceUtil.getString(R.string.exchange_finished)
            } else if (!data.isExchangeStarted()) {
                btnText.value = ResourceUtil.getString(R.string.start_exchange_date, data.exchangeStartAt)
            } else {
                btnText.value = ResourceUtil.getString(R.string.login_or_register_to_exchange)
                // Reaching this branch already means balance != 0 and exchange has started, so
                // this is false only for a negative balance.
                btnEnable.value = data.perkLimitBalance > 0 && data.isExchangeStarted()
            }
        }
        else -> {
            // Covers CAN_EXCHANGE and any unlisted code. Having exactly enough points passes this
            // check.
            if (data.pointQuantity < data.points) {
                btnText.value = ResourceUtil.getString(R.string.point_not_enough)
            } else if (isLogin.value) {
                btnEnable.value = true
                exchangeEndDate.value = ResourceUtil.getString(R.string.end_exchange_date, data.exchangeEndAt)
                btnText.value = ResourceUtil.getString(R.string.exchange)
            } else {
                btnText.value = ResourceUtil.getString(R.string.login_or_register_to_exchange)
            }
        }
    }

    // Data is loaded: clear the loading state, then mark ready after a short delay.
    activity.mViewModel.setUiState(ScreenState.None)
    // If the coroutine is cancelled during this delay, isReady stays false.
    delay(100)
    isReady.value = true
}
