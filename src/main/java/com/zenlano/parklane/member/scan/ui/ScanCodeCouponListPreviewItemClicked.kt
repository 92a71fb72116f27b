/*
 * Accepts a gift type and token for a clicked preview item and ignores both.
 */
package com.zenlano.parklane.member.scan.ui

import com.zenlano.parklane.member.scan.enums.GiftType

class ScanCodeCouponListPreviewItemClicked : Function2<GiftType, String, Unit> {
    override fun invoke(giftType: GiftType, token: String) {
    }
}
