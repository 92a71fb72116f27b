/*
 * Two-argument callback that forwards phone and points to previewTransfer.
 */
package com.zenlano.parklane.member.point.ui

class TransactionInfoPreviewLambda2 : Function2<String, Long, Unit> {
    override fun invoke(phone: String, points: Long) = previewTransfer(phone, points)
}
