/*
 * Turns each result of a scan-code request into view-model state. A success clears the screen
 * state, then either publishes a sorted gift list with a "can get" flag or publishes a (scan type,
 * url) link. Each failure becomes a matching ScreenState, and its retry lambda runs scanCode again
 * with the same QR string. KickedOff logs the user out first, and PasswordRenew changes nothing.
 */
package com.zenlano.parklane.member.scan.viewModel

import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.api.model.result.Gift
import com.zenlano.parklane.api.model.result.ScanCodeResult
import com.zenlano.parklane.base.enums.ScreenState
import com.zenlano.parklane.member.scan.enums.CouponReceiveStatus
import com.zenlano.parklane.member.scan.enums.GiftType
import com.zenlano.parklane.member.scan.enums.PointReceiveStatus
import com.zenlano.parklane.member.scan.enums.ScanCodeType
import kotlinx.coroutines.flow.FlowCollector

class ScanCodeCollector(
    private val viewModel: ScanQrCodeViewModel,
    private val qrCodeString: String
) : FlowCollector<ApiResult<ScanCodeResult>> {
    override suspend fun emit(result: ApiResult<ScanCodeResult>) {
        when (result) {
            is ApiResult.Success -> {
                // A Success with null data is ignored, so the UI state is not reset to None
                // either.
                result.data?.let { data ->
                    viewModel.setUiState(ScreenState.None)
                    when (data.scanType) {
                        ScanCodeType.GetGifts -> {
                            data.gifts?.let { list ->
                                // Split non-voucher gifts into those still receivable and the rest
                                var itemList = list.filter {
                                    // Vouchers are dropped here, so they appear in neither list.
                                    it.giftType != GiftType.Voucher
                                }.groupBy {
                                    // A point status counts only when it is exactly CanGet.
                                    val pointOK =
                                        it.pointReceiveStatus != null && it.pointReceiveStatus == PointReceiveStatus.CanGet
                                    // Any non-null coupon status other than AlreadySent counts, so
                                    // a gift with a null point status and an AlreadySent coupon
                                    // falls into the false group.
                                    val couponOK =
                                        it.couponReceiveStatus != null && it.couponReceiveStatus != CouponReceiveStatus.AlreadySent
                                    pointOK || couponOK
                                }
                                // groupBy creates no key for an empty group, so a missing group
                                // falls back to an empty list.
                                val canGetList = ArrayList(itemList[true] ?: emptyList())
                                val notGetList = ArrayList(itemList[false] ?: emptyList())
                                // The flag is emitted before the list, so collectors of _gifts may
                                // already see the new flag.
                                viewModel._giftCanGet.emit(canGetList.isNotEmpty())

                                if (canGetList.isEmpty()) {
                                    viewModel._gifts.emit(notGetList)
                                } else {
                                    // Receivable gifts come first, then the rest, each group
                                    // keeping its input order.
                                    viewModel._gifts.emit(ArrayList(canGetList + notGetList))
                                }
                            }
                        }

                        else -> {
                            // Scan types other than GetGifts publish a link only when the url is
                            // non-null.
                            data.url?.let { url ->
                                viewModel._giftLink.emit(Pair(data.scanType, url))
                            }
                        }
                    }
                }
            }

            is ApiResult.ApiError -> {
                viewModel.setUiState(ScreenState.ApiError(result.error))

            }

            is ApiResult.NoNetworkError -> {

                viewModel.setUiState(
                    ScreenState.NoNetworkError({ viewModel.scanCode(qrCodeString) })
                )
            }

            is ApiResult.NetworkError -> {

                viewModel.setUiState(
                    ScreenState.NetworkError({ viewModel.scanCode(qrCodeString) })
                )
            }

            is ApiResult.KickedOff -> {
                // The session is cleared before the KickedOff screen state is shown.
                viewModel.dataStore.logout()
                viewModel.setUiState(
                    ScreenState.KickedOff(result.error)
                )
            }


            is ApiResult.TokenExpired -> {

                viewModel.setUiState(
                    ScreenState.TokenExpired({ viewModel.scanCode(qrCodeString) })
                )
            }

            is ApiResult.PasswordRenew -> {

            }
        }
    }
}
