/*
 * Handles the result of a UTK coupon exchange request by pushing gift state into
 * FavoriteViewModel's flows or setting its screen state. On success it drops voucher gifts and
 * puts receivable gifts ahead of the rest. It then emits whether any gift is receivable, the
 * ordered list and finally a flag to show the gift view. Network, no-network and token-expired
 * errors attach a retry that repeats the request with the same perkId.
 */
package com.zenlano.parklane.member.favorite.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.ActivityExchangeUTKCoupon
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.member.scan.enums.CouponReceiveStatus
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.enums.PointReceiveStatus

import kotlinx.coroutines.flow.FlowCollector

class ActivityExchangeUtkCouponCollector(val viewModel: FavoriteViewModel, val perkId: String) :
    FlowCollector<ApiResult<ActivityExchangeUTKCoupon>> {
    override suspend fun emit(result: ApiResult<ActivityExchangeUTKCoupon>) {
        when (result) {
            is ApiResult.Success -> {
                // A success whose data is null emits nothing and leaves the UI state unchanged.
                val data = result.data ?: return
                // Non-voucher gifts, split into those that can still be received and the rest
                val temp = data.gifts.filter { it.giftType != GiftType.Voucher }
                    .partition {
                        (it.pointReceiveStatus != null &&
                                it.pointReceiveStatus == PointReceiveStatus.CanGet) ||
                                (it.couponReceiveStatus != null &&
                                        it.couponReceiveStatus != CouponReceiveStatus.AlreadySent)
                    }
                // True only when at least one non-voucher gift passed the receivable test above.
                viewModel._giftCanGet.emit(temp.first.isNotEmpty())
                // Receivable gifts come first; for example, a partition of ([A], [B, C]) emits [A,
                // B, C], and ([], [B]) emits [B].
                if (temp.first.isEmpty())
                    viewModel._gifts.emit(ArrayList(temp.second))
                else
                    viewModel._gifts.emit(ArrayList(temp.first + temp.second))
                // Emitted after the flag and the list, so both are already set when the gift view
                // is requested.
                viewModel._showGetGift.emit(true)
            }

            is ApiResult.ApiError -> {
                // API errors carry the server error into the screen state and attach no retry.
                viewModel.setUiState(ScreenState.ApiError(result.error))
            }

            is ApiResult.NoNetworkError -> {
                viewModel.setUiState(ScreenState.NoNetworkError {
                    viewModel.getActivityExchangeUTKCoupon(perkId)
                })
            }

            is ApiResult.NetworkError -> {
                viewModel.setUiState(ScreenState.NetworkError {
                    viewModel.getActivityExchangeUTKCoupon(perkId)
                })
            }

            is ApiResult.KickedOff -> {
                // The stored session is logged out before the kicked-off state is shown, and no
                // retry is attached.
                viewModel.dataStore.logout()
                viewModel.setUiState(ScreenState.KickedOff(result.error))
            }

            is ApiResult.TokenExpired -> {
                viewModel.setUiState(ScreenState.TokenExpired {
                    viewModel.getActivityExchangeUTKCoupon(perkId)
                })
            }

            is ApiResult.PasswordRenew -> {}
        }
    }
}
