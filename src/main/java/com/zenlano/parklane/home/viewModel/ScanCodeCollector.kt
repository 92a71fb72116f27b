/*
 * Turns the result of a QR scan request into HomeViewModel state. Failures become screen states,
 * and the network and token failures carry a retry that calls model.scanCode again with the same
 * QR string. A gift scan splits the non-voucher gifts into claimable and unclaimable ones. It
 * emits whether any gift is claimable, then the list with claimable gifts first, then the flag
 * that shows the gifts. Other scan types emit the scan type paired with the returned URL.
 */
package com.zenlano.parklane.home.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.api.model.result.ScanCodeResult
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.member.scan.enums.CouponReceiveStatus
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.enums.PointReceiveStatus
import com.zenlano.parklane.member.scan.enums.ScanCodeType
import kotlinx.coroutines.flow.FlowCollector

internal class ScanCodeCollector(private val model: HomeViewModel, private val qrCodeString: String): FlowCollector<ApiResult<ScanCodeResult>> {

    override suspend fun emit(value: ApiResult<ScanCodeResult>) {
        when (value) {
            is ApiResult.ApiError -> {
                model.setUiState(ScreenState.ApiError(value.error))
            }
            is ApiResult.NetworkError -> {
                // The retry needs the stored qrCodeString, which is why the collector keeps it.
                model.setUiState(ScreenState.NetworkError { model.scanCode(qrCodeString) })
            }
            is ApiResult.NoNetworkError -> {
                model.setUiState(ScreenState.NoNetworkError { model.scanCode(qrCodeString) })
            }
            is ApiResult.Success -> {
                val data = value.data
                // A success without data, or a gift scan without gifts, returns with no state
                // change.
                if (data == null) return
                when (data.scanType) {
                    ScanCodeType.GetGifts -> {
                        val gifts = data.gifts
                        if (gifts == null) return
                        // Vouchers are dropped before grouping, so they appear in neither list.
                        val giftsWithoutVouchers = gifts.filterNot { it.giftType == GiftType.Voucher }
                        // A gift is claimable if its point status is CanGet, or if it has a coupon
                        // status other than AlreadySent. For example, a gift with a null point
                        // status and a non-AlreadySent coupon status goes under true.
                        val giftResultMap = giftsWithoutVouchers.groupBy { gift ->
                            (gift.pointReceiveStatus != null && gift.pointReceiveStatus == PointReceiveStatus.CanGet)
                                    || (gift.couponReceiveStatus != null && gift.couponReceiveStatus != CouponReceiveStatus.AlreadySent)
                        }
                        // A group with no gifts defaults to an empty list.
                        val giftsThatCanGet = giftResultMap[true]?.let { ArrayList(it) } ?: ArrayList()
                        val giftsThatCannotGet = giftResultMap[false]?.let { ArrayList(it) } ?: ArrayList()
                        model._giftCanGet.emit(giftsThatCanGet.isNotEmpty())
                        if (giftsThatCanGet.isEmpty()) {
                            model._gifts.emit(giftsThatCannotGet)
                        } else {
                            val mergedGiftList = ArrayList<Gift>()
                            mergedGiftList.addAll(giftsThatCanGet)
                            mergedGiftList.addAll(giftsThatCannotGet)
                            model._gifts.emit(mergedGiftList)
                        }
                        // This is emitted even when no gift is claimable.
                        model._showGetGift.emit(true)
                    }
                    else -> {
                        val link = data.url
                        if (link != null) {
                            // Nothing is emitted when the URL is null.
                            model._giftLink.emit(Pair(data.scanType, link))
                        }
                    }
                }
            }
            is ApiResult.TokenExpired -> {
                model.setUiState(ScreenState.TokenExpired { model.scanCode(qrCodeString) })
            }
            is ApiResult.KickedOff -> {
                model.setUiState(ScreenState.KickedOff(value.error))
            }
            is ApiResult.PasswordRenew -> {}
        }
    }

}
