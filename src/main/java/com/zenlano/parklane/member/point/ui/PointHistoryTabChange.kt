/*
 * Forwards each tab it receives, unchanged, to the wrapped changeTabAction.
 */
package com.zenlano.parklane.member.point.ui

import com.zenlano.parklane.member.point.enums.PointHistoryTab

class PointHistoryTabChange(
    val changeTabAction: (PointHistoryTab) -> Unit
) : (PointHistoryTab) -> Unit {
    override fun invoke(tab: PointHistoryTab) {
        changeTabAction(tab)
    }
}
