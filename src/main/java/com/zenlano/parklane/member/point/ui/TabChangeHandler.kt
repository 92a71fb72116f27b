/*
 * Forwards each PointHistoryTab it receives straight to changeTabAction, adding no logic of its
 * own.
 */
package com.zenlano.parklane.member.point.ui

import com.zenlano.parklane.member.point.enums.PointHistoryTab

class TabChangeHandler(val changeTabAction : (PointHistoryTab) -> Unit): Function1<PointHistoryTab, Unit> {
    override fun invoke(newTab: PointHistoryTab) {
        changeTabAction.invoke(newTab)
    }

}
