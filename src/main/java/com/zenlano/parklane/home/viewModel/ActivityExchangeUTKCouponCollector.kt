/*
 * Consumes the result of the activity coupon exchange request and feeds its outcome into
 * HomeViewModel's flows. On success the non-voucher gifts are ordered receivable-first, a flag
 * says whether any can be received, and the gift view is shown. Failures become screen states
 * whose retry calls getActivityExchangeUTKCoupon again with the same perkId.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ActivityExchangeUTKCoupon
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.member.scan.enums.CouponReceiveStatus
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.enums.PointReceiveStatus
import kotlinx.coroutines.flow.FlowCollector

class ActivityExchangeUTKCouponCollector(private val viewModel: HomeViewModel, private val perkId: String): FlowCollector<ApiResult<ActivityExchangeUTKCoupon>> {
    override suspend fun emit(value: ApiResult<ActivityExchangeUTKCoupon>) {
        when(value) {
            is ApiResult.Success -> {
                // A success without data ends here, so no gift state is emitted and the gift view
                // is not shown.
                val data = value.data ?: return
                // Vouchers never reach the list; for example, gifts A (point CanGet), B (coupon
                // AlreadySent) and V (voucher) leave only A and B.
                val list = data.gifts.filter {
                    it.giftType != GiftType.Voucher
                }
                // Split gifts into those that can still be received and the rest
                val source = list.groupBy { gift ->
                    (gift.pointReceiveStatus == PointReceiveStatus.CanGet) || (gift.couponReceiveStatus != null && gift.couponReceiveStatus != CouponReceiveStatus.AlreadySent)
                }
                // A gift with a null coupon status and a point status other than CanGet goes to
                // the false group, so with A and B above canGet is [A] and alreadyGet is [B].
                val canGet: ArrayList<Gift> = ArrayList(source[true].orEmpty())
                val alreadyGet: ArrayList<Gift> = ArrayList(source[false].orEmpty())
                viewModel._giftCanGet.emit(canGet.isNotEmpty())
                // Both branches publish receivable gifts ahead of the rest, giving [A, B] in the
                // example.
                if (canGet.isEmpty()) {
                    viewModel._gifts.emit(alreadyGet)
                } else {
                    viewModel._gifts.emit(ArrayList<Gift>().apply {
                        addAll(canGet)
                        addAll(alreadyGet)
                    })
                }
                viewModel._showGetGift.emit(true)
            }
            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NoNetworkError -> {
                // Only the no-network and token-expired cases cancel the view model's job before
                // replacing the screen state; a network error leaves it running.
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.getActivityExchangeUTKCoupon(perkId)
                })
            }
            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.getActivityExchangeUTKCoupon(perkId)
                })
            }
            is ApiResult.TokenExpired -> {
                viewModel.job?.cancel()
                viewModel.setUiState(ScreenState.TokenExpired {
                    viewModel.getActivityExchangeUTKCoupon(perkId)
                })
            }
            is ApiResult.KickedOff -> {
                // Being kicked off marks the user as logged out and calls logout on the data store
                // before showing the kicked-off screen.
                viewModel._isLogin.emit(false)
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.PasswordRenew -> {}
        }
    }
}
