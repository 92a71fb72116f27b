/*
 * Shows a coupon filter with every brand, selection and tag list empty, so it starts with nothing
 * to choose.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.Composable
import com.zenlano.parklane.coupon.ui.CouponFilter

@Composable
fun BasicBottomSheetContent() {
    CouponFilter(
        filterBrandList = arrayListOf(),
        selectedBrandId = arrayListOf(),
        selectedPerkTag = arrayListOf(),
        arrayListOf(),
        resetCouponFilter = { _, _ ->

        }
    )
}
