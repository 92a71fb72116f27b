package com.zenlano.parklane.member.point.enums

import androidx.annotation.StringRes
import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil

/**
 * Tabs of the point history; typeValue is the API's PointRecordType.
 */
enum class PointHistoryTab(val typeValue: Int, @StringRes val strRes: Int) {
    All(0, R.string.all),
    Accumulated(1, R.string.accumulated_points),
    DeductOrExpired(2, R.string.deduct_or_expired_points);

    val typeName: String get() = ResourceUtil.getString(strRes)
}
