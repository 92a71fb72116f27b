package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.zenlano.parklane.api.model.result.CouponInfo
import com.zenlano.parklane.coupon.ui.ConfirmExchangeCouponSheet

/**
 * Builds the confirmation sheet contents from current exchange state.
 *
 * @property activity Activity that owns the coupon info screen.
 * @property pointAmount Current point amount.
 * @property count Selected coupon count.
 * @property couponInfo Coupon info state.
 * @property name Coupon name.
 * @property showConfirmBottomSheet Mutable visibility for the confirmation sheet.
 */
internal class ConfirmExchangeSheetContent(
    private val activity: CouponInfoActivity,
    private val pointAmount: MutableIntState,
    private val count: MutableIntState,
    private val couponInfo: State<CouponInfo?>,
    private val name: MutableState<String>,
    private val showConfirmBottomSheet: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        // Keyed on activity only, so the handler keeps its first showConfirmBottomSheet even if a
        // different state object is passed later.
        val onConfirm = remember(activity) {
            PerkExchangeHandler(activity = activity, showConfirmBottomSheet = showConfirmBottomSheet)
        }

        // Reading the states here recomposes this on any change to points, count, coupon info or
        // name. A missing coupon info or image URL becomes an empty string.
        ConfirmExchangeCouponSheet(
            price = pointAmount.intValue,
            count = count.intValue,
            imgUrl = couponInfo.value?.perkImageUrl ?: "",
            couponName = name.value,
            exchangeAction = onConfirm
        )
    }
}
