/*
 * Moves the coupon page forward by one, for example from 3 to 4, or on reset returns to page 1 and
 * clears the list state.
 */
package com.zenlano.parklane.member.coupon.viewModel

internal suspend fun MyCouponViewModel.addPageCoroutine(isReset: Boolean){
    if(!isReset){
        _page.emit(_page.value+1)
    }else {
        _page.emit(1)
        _isLastPage.emit(false)
        _coupons.emit(arrayListOf())
        _initialComplete.emit(false)
    }
}
